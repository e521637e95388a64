/*
 * Hands Firebase messages straight to the app's PushNotificationService and inspects the
 * notification it posts, with no real push connection involved. deliver builds the service with
 * Robolectric, calls onMessageReceived on the test thread, and reads the notification posted under
 * id 1 from the shadow NotificationManager. Host.start must run first, because it installs the URL
 * content handler that returns image URLs as a stream, and the service needs that to load the big
 * picture. Each check renders bigContentView into real views to read the title, the message and
 * the picture, and it reads the tap intent that the PendingIntent holds.
 */
package com.cyveria.newyearparty.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveria.newyearparty.ActivitySplash;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {

    /** A message with a notification payload: its title and body, and a tap that opens the tour it names. */
    @Test
    public void notificationPayloadPostsATapThatOpensTheTour() throws Exception {
        Host.start();
        Map<String, String> data = new HashMap<>();
        data.put("NotificationType", "Tour");
        data.put("TourId", "101");
        data.put("CityId", "13668");
        data.put("CountryId", "13063");
        data.put("TourName", "Evening Desert Safari");
        // Giving a title and a body puts a notification payload on the message, and the data map
        // travels alongside it.
        Notification notification = deliver(new RemoteMessage(data, "New tour", "Book the desert safari"));

        // Applying the RemoteViews inflates the expanded layout, so the texts checked are the ones
        // the user would see.
        View shown = notification.bigContentView.apply(context(), null);
        assertEquals("New tour", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("Book the desert safari", ((TextView) shown.findViewById(R.id.message)).getText().toString());
        // contentIntent is a PendingIntent whose shadow keeps the Intent it wraps, which is the
        // intent a tap would send.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivitySplash.class.getName(), tap.getComponent().getClassName());
        // The type arrives as the word "Tour" but the tap carries it as the code "1". In the same
        // way, "ShoppingCart" becomes "4" further down.
        assertEquals("1", tap.getStringExtra("NotificationType"));
        assertEquals("101", tap.getStringExtra("TourId"));
        assertEquals("13668", tap.getStringExtra("CityId"));
        assertEquals("Evening Desert Safari", tap.getStringExtra("TourName"));
    }

    /** Data-only messages: the texts and picture from the "message" JSON, or from nt/nm/wzrk_bp; no type opens home. */
    @Test
    public void dataOnlyMessagesPostTheirTextsAndPicture() throws Exception {
        Host.start();
        Map<String, String> data = new HashMap<>();
        // First form: the title, the message and the picture URL all sit in one JSON string under
        // "message". There is no notification payload, which is why the title and body passed are
        // null.
        data.put("message", "{\"NotificationTitle\":\"Sale\",\"NotificationMessage\":\"Half price today\","
                + "\"ImageUrl\":\"https://banner.travel.example/Uploads/Banners/sale.png\"}");
        Notification notification = deliver(new RemoteMessage(data, null, null));
        View shown = notification.bigContentView.apply(context(), null);
        assertEquals("Sale", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("Half price today", ((TextView) shown.findViewById(R.id.message)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) shown.findViewById(R.id.big_picture)).getDrawable()).getBitmap());
        // With no NotificationType in the data, the code on the tap comes out as "0".
        assertEquals("0", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("NotificationType"));

        // The same map is reused, and clearing it keeps the "message" key of the first message out
        // of the second.
        data.clear();
        // Second form: the flat keys nt, nm and wzrk_bp carry the title, the message and the
        // picture URL.
        data.put("nt", "Your cart");
        data.put("nm", "Finish your booking");
        data.put("wzrk_bp", "https://banner.travel.example/Uploads/Banners/cart.png");
        data.put("NotificationType", "ShoppingCart");
        notification = deliver(new RemoteMessage(data, null, null));
        shown = notification.bigContentView.apply(context(), null);
        assertEquals("Your cart", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("Finish your booking", ((TextView) shown.findViewById(R.id.message)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) shown.findViewById(R.id.big_picture)).getDrawable()).getBitmap());
        assertEquals("4", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("NotificationType"));
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The host's part: hands the message to the app's service, then returns what it posted. */
    private static Notification deliver(RemoteMessage message) {
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
        service.onMessageReceived(message);
        // Both messages are posted under id 1, so the second delivery replaces the first, and this
        // lookup returns the newest notification.
        Notification posted = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertNotNull("no notification posted", posted);
        return posted;
    }
}
