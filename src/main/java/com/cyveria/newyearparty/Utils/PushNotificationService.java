/*
 * Receives Firebase Cloud Messaging messages and turns each one into a SetterNotification that is
 * posted as a notification opening ActivitySplash. onMessageReceived takes the title and text from
 * the notification payload when one is present. Otherwise it takes them from the data map, from a
 * JSON "message" entry or from the "nt" and "nm" entries. In both cases it maps the data's
 * NotificationType string to one of the int type constants and copies the tour, city, country and
 * combo ids and names. sendRemoteNotification then puts those values on the launch intent as
 * extras, downloads the image and, on JELLY_BEAN and later, shows a custom collapsed and expanded
 * layout. sendNotification and sendBigNotification build standard and big-picture notifications in
 * a similar way. All three post under id 1, so each new notification replaces the one before.
 */
package com.cyveria.newyearparty.Utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyveria.newyearparty.ActivitySplash;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.settersnotification.SetterNotification;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationService extends FirebaseMessagingService {
    private static final String TAG = "PushNotificationService";
    /**
     * These type codes are stored in SetterNotification and reach ActivitySplash as the
     * NotificationType extra in decimal string form; for example, VISA_NOTIFICATION travels as
     * "2".
     */
    private final int NORMAL_NOTIFICATION = 0;
    private final int TOUR_NOTIFICATION = 1;
    private final int VISA_NOTIFICATION = 2;
    private final int COMBO_NOTIFICATION = 3;
    private final int SHOPPINGCART_NOTIFICATION = 4;
    private final int PASSENGER_PAYMENT_INFO = 5;
    private final int TOUR_CITY_LIST = 6;
    private final int ALL_TOUR_CATEGORRY = 7;
    private final int LAST_VISITED_TOUR_DETAIL = 8;
    private final int LAST_VISITED_HOLIDAY_DETAIL = 9;
    private final int LAST_VISITED_VISA_DETAIL = 10;
    private String Time;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "Called when message is received :: "+remoteMessage.getData());
        SetterNotification setterNotification;
        // When the message has a notification payload, the title and body come from that payload,
        // and the data map supplies only the type, ids and names.
        if (remoteMessage.getNotification() != null){
            setterNotification = new SetterNotification();
            setterNotification.setTitle(remoteMessage.getNotification().getTitle());
            setterNotification.setSubTitel(remoteMessage.getNotification().getBody());
            Log.d("test","not title:"+remoteMessage.getNotification().getTitle());
            Log.d("test", "not sub title:"+remoteMessage.getNotification().getBody());
            // Matching ignores case, so "tour" and "TOUR" both give TOUR_NOTIFICATION; a string
            // matching none of these branches leaves the type unset here.
            if(remoteMessage.getData().containsKey("NotificationType")){
                String notType = remoteMessage.getData().get("NotificationType");
                if(notType.equalsIgnoreCase("Tour")){
                    setterNotification.setNotificationType(TOUR_NOTIFICATION);
                }else if (notType.equalsIgnoreCase("Combo")) {
                    setterNotification.setNotificationType(COMBO_NOTIFICATION);
                }else if (notType.equalsIgnoreCase("Visa")) {
                    setterNotification.setNotificationType(VISA_NOTIFICATION);
                }else if (notType.equalsIgnoreCase("ShoppingCart")) {
                    setterNotification.setNotificationType(SHOPPINGCART_NOTIFICATION);
                }else if (notType.equalsIgnoreCase("PassangerPaymentInfo")) {
                    setterNotification.setNotificationType(PASSENGER_PAYMENT_INFO);
                }
                else if (notType.equalsIgnoreCase("TourCityList")) {
                    setterNotification.setNotificationType(TOUR_CITY_LIST);
                }
                else if (notType.equalsIgnoreCase("AllTourAndCatList")) {
                    setterNotification.setNotificationType(ALL_TOUR_CATEGORRY);
                }
                else if (notType.equalsIgnoreCase("LastVisitedTourDetail")) {
                    setterNotification.setNotificationType(LAST_VISITED_TOUR_DETAIL);
                }
                else if (notType.equalsIgnoreCase("LastVisitedHolidaysDetail")) {
                    setterNotification.setNotificationType(LAST_VISITED_HOLIDAY_DETAIL);
                }
                else if (notType.equalsIgnoreCase("LastVisitedVisaDetail")) {
                    setterNotification.setNotificationType(LAST_VISITED_VISA_DETAIL);
                }
                // These ids and names are copied only inside the NotificationType check, so a
                // message that has ids but no type carries none of them; the same holds in the
                // data-only branch below.
                if (remoteMessage.getData().containsKey("TourId")) {
                    setterNotification.setTourId(remoteMessage.getData().get("TourId"));
                }
                if (remoteMessage.getData().containsKey("CityId")) {
                    setterNotification.setCityid(remoteMessage.getData().get("CityId"));
                }
                if (remoteMessage.getData().containsKey("CountryId")) {
                    setterNotification.setCountryId(remoteMessage.getData().get("CountryId"));
                }
                if (remoteMessage.getData().containsKey("ComboId")) {
                    setterNotification.setComboId(remoteMessage.getData().get("ComboId"));
                }
                if (remoteMessage.getData().containsKey("TourName")) {
                    setterNotification.setTourName(remoteMessage.getData().get("TourName"));
                }
                if (remoteMessage.getData().containsKey("CountryName")) {
                    setterNotification.setCountryName(remoteMessage.getData().get("CountryName"));
                }
            }

            sendRemoteNotification(setterNotification);
        }
        //silent background notification
        else {
            // In a data-only message the title and text must come from the data map itself, and
            // three possible sources are checked below.
            setterNotification = new SetterNotification();
            if(remoteMessage.getData().containsKey("NotificationType")){
                String notType = remoteMessage.getData().get("NotificationType");
                if(notType.equalsIgnoreCase("Tour")){
                    setterNotification.setNotificationType(TOUR_NOTIFICATION);
                }else if (notType.equalsIgnoreCase("Combo")) {
                    setterNotification.setNotificationType(COMBO_NOTIFICATION);
                }else if (notType.equalsIgnoreCase("Visa")) {
                    setterNotification.setNotificationType(VISA_NOTIFICATION);
                }
                else if (notType.equalsIgnoreCase("ShoppingCart")) {
                    setterNotification.setNotificationType(SHOPPINGCART_NOTIFICATION);
                }  else if (notType.equalsIgnoreCase("PassangerPaymentInfo")) {
                    setterNotification.setNotificationType(PASSENGER_PAYMENT_INFO);
                }
                else if (notType.equalsIgnoreCase("TourCityList")) {
                    setterNotification.setNotificationType(TOUR_CITY_LIST);
                }
                else if (notType.equalsIgnoreCase("AllTourAndCatList")) {
                    setterNotification.setNotificationType(ALL_TOUR_CATEGORRY);
                }
                else if (notType.equalsIgnoreCase("LastVisitedTourDetail")) {
                    setterNotification.setNotificationType(LAST_VISITED_TOUR_DETAIL);
                }
                else if (notType.equalsIgnoreCase("LastVisitedHolidaysDetail")) {
                    setterNotification.setNotificationType(LAST_VISITED_HOLIDAY_DETAIL);
                }
                else if (notType.equalsIgnoreCase("LastVisitedVisaDetail")) {
                    setterNotification.setNotificationType(LAST_VISITED_VISA_DETAIL);
                }
                if (remoteMessage.getData().containsKey("TourId")) {
                    setterNotification.setTourId(remoteMessage.getData().get("TourId"));
                }
                if (remoteMessage.getData().containsKey("CityId")) {
                    setterNotification.setCityid(remoteMessage.getData().get("CityId"));
                }
                if (remoteMessage.getData().containsKey("CountryId")) {
                    setterNotification.setCountryId(remoteMessage.getData().get("CountryId"));
                }
                if (remoteMessage.getData().containsKey("ComboId")) {
                    setterNotification.setComboId(remoteMessage.getData().get("ComboId"));
                }
                if (remoteMessage.getData().containsKey("TourName")) {
                    setterNotification.setTourName(remoteMessage.getData().get("TourName"));
                }
                if (remoteMessage.getData().containsKey("CountryName")) {
                    setterNotification.setCountryName(remoteMessage.getData().get("CountryName"));
                }
            }
            else if(remoteMessage.getData().containsKey("message")){
                Log.d("test", "data:"+remoteMessage.getData().get("message"));

                JSONObject jsonObject = null;
                try {
                    // The value is parsed as a JSON object string. getString throws on the first
                    // missing key, and the catch keeps whatever was set before that; for example,
                    // with no ImageUrl the title and message are set but the image URL is not.
                    jsonObject = new JSONObject(remoteMessage.getData().get("message"));
                    setterNotification.setTitle(jsonObject.getString("NotificationTitle"));
                    setterNotification.setSubTitel(jsonObject.getString("NotificationMessage"));
                    setterNotification.setImagUrl(jsonObject.getString("ImageUrl"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("test", "image url present"+setterNotification.getImagUrl());
            }
            // This check is separate from the branches above, so when "nm" is present, its "nt"
            // title and "nm" text overwrite any title and text taken from the JSON message.
            if(remoteMessage.getData().containsKey("nm")){
                Log.d("test", "notification:"+remoteMessage.getData().get("nm")+"body::"+remoteMessage.getData().get("nt"));

                setterNotification.setTitle(remoteMessage.getData().get("nt"));
                setterNotification.setSubTitel(remoteMessage.getData().get("nm"));
                // wzrk_bp replaces the image URL only when it is non-null; otherwise any ImageUrl
                // from the JSON message stays.
                if(remoteMessage.getData().get("wzrk_bp")!=null)
                    setterNotification.setImagUrl(remoteMessage.getData().get("wzrk_bp"));
            }
            // Reached in every data-only case, even when none of the sources above set a title or
            // text.
            sendRemoteNotification(setterNotification);
        }

    }

    /**
     * Builds a standard notification and switches to a big-picture style only when the image URL
     * is set and the download decodes to a bitmap; tapping it sends the same extras that
     * sendRemoteNotification uses.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void sendNotification(SetterNotification setterNotification) {
        Intent intent = new Intent(this, ActivitySplash.class);
        // The int type is appended to an empty string so the extra is a String; for example, 3
        // becomes "3".
        intent.putExtra("NotificationType", setterNotification.getNotificationType()+"");
        intent.putExtra("CityId", setterNotification.getCityid());
        intent.putExtra("CountryId", setterNotification.getCountryId());
        intent.putExtra("TourId", setterNotification.getTourId());
        intent.putExtra("ComboId", setterNotification.getComboId());
        intent.putExtra("TourName", setterNotification.getTourName());
        intent.putExtra("CountryName", setterNotification.getCountryName());

        Log.i("NextActivity", "startNotification");
        int mNotificationId = 1;

        Bitmap remote_picture = null;

        if (setterNotification.getImagUrl()!=null) {
            NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
            // Downloads synchronously through getBitmapfromUrl, which returns null on any failure;
            // a null picture selects the plain builder below.
            remote_picture = getBitmapfromUrl(setterNotification.getImagUrl());
            Log.d("test", "Bit map:"+remote_picture);
            if(remote_picture!=null)
                notiStyle.bigPicture(remote_picture);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means every tap intent built here shares one
        // PendingIntent, and each call replaces its extras with the newest message's values.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notif = null;

        if (remote_picture==null) {
            notif = new Notification.Builder(this)
                    .setContentTitle(setterNotification.getTitle())
                    .setContentText(setterNotification.getSubTitel())
                    .setSmallIcon(getNotificationIcon())
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.mipmap.ic_launcher))
                    .setContentIntent(contentIntent)
                    .build();
        }else {
            notif = new Notification.Builder(this)
                    .setContentTitle(setterNotification.getTitle())
                    .setContentText(setterNotification.getSubTitel())
                    .setSmallIcon(getNotificationIcon())
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.mipmap.ic_launcher))
                    .setStyle(new Notification.BigPictureStyle().bigPicture(remote_picture))
                    .setContentIntent(contentIntent)
                    .build();
        }

        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Every notify call in this class uses id 1, so a new message replaces whatever
        // notification is showing.
        mNotifyMgr.notify(mNotificationId, notif);
    }

    /**
     * Picks one drawable on LOLLIPOP and later and the other on older releases.
     */
    private int getNotificationIcon() {
        boolean whiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return whiteIcon ? R.drawable.rayna : R.drawable.raynalogo_new_rayna;
    }

    /**
     * Opens an HttpURLConnection, decodes the whole response body into a Bitmap and returns it.
     * Any exception, such as a malformed URL or a failed connection, returns null instead, and the
     * finally block disconnects in both cases. BitmapFactory also returns null when the bytes are
     * not a decodable image.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        Bitmap bitmap =null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Posts a big-picture notification with hard-coded texts and an image fetched from one fixed
     * address; if the fetch fails, the picture stays null and the notification is still posted.
     */
    public void sendBigNotification() {
        Bitmap remote_picture = null;
        NotificationCompat.BigPictureStyle notiStyle;
        notiStyle = new NotificationCompat.BigPictureStyle();
        notiStyle.setBigContentTitle("Big Picture Expanded");
        notiStyle.setSummaryText("Nice big picture.");

        try {
            InputStream input = (InputStream) new URL(
                    "https://banner.travel.example/Uploads/Banners/AI138.jpg")
                    .getContent();
            remote_picture = BitmapFactory.decodeStream(input);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        notiStyle.bigPicture(remote_picture);

        Intent resultIntent = new Intent(this, ActivitySplash.class);

        // Adds any parent activities declared for ActivitySplash beneath it, so Back from the
        // opened screen walks that parent chain.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(ActivitySplash.class);
        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this);
        // The downloaded picture, possibly null, is used both as the large icon and in the style,
        // whose title and summary appear only when the notification is expanded.
        Notification myNotification = mBuilder.setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setLargeIcon(remote_picture)
                .setContentIntent(resultPendingIntent)
                .setContentTitle("Big Picture Normal")
                .setContentText("This is an example of a Big Picture Style.")
                .setStyle(notiStyle).build();

        int mNotificationId = 1;
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotifyMgr.notify(mNotificationId, myNotification);
    }

    /**
     * Builds the notification for every received message: it puts the extras on the launch intent,
     * downloads the image, and fills a collapsed view with title and message and an expanded view
     * that adds the picture and the current time.
     */
    public void sendRemoteNotification(SetterNotification setterNotification){

        Intent intent = new Intent(this, ActivitySplash.class);
        intent.putExtra("NotificationType", setterNotification.getNotificationType()+"");
        Log.d("test", " send noti notification type:"+setterNotification.getNotificationType());
        intent.putExtra("CityId", setterNotification.getCityid());
        intent.putExtra("CountryId", setterNotification.getCountryId());
        intent.putExtra("TourId", setterNotification.getTourId());
        intent.putExtra("ComboId", setterNotification.getComboId());
        intent.putExtra("TourName", setterNotification.getTourName());
        intent.putExtra("CountryName", setterNotification.getCountryName());

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap remote_picture = null;
        try {
            // getContent is cast to InputStream. An IOException, including one from a malformed or
            // unreachable URL, is only logged and leaves remote_picture null, and the notification
            // is still built.
            InputStream input = (InputStream) new URL(
                    setterNotification.getImagUrl())
                    .getContent();
            remote_picture = BitmapFactory.decodeStream(input);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The collapsed layout shows only the title and message.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification);
        Log.d("test", "Title:"+setterNotification.getTitle());
        Log.d("test", "message:"+setterNotification.getSubTitel());

        contentView.setTextViewText(R.id.title,setterNotification.getTitle());
        contentView.setTextViewText(R.id.message, setterNotification.getSubTitel());

        // Below JELLY_BEAN no notification is posted at all, because building it and calling
        // notify both sit inside this check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            RemoteViews views = new RemoteViews(getPackageName(), R.layout.item_remote_notification);
            views.setImageViewBitmap(R.id.big_picture, remote_picture);
            views.setTextViewText(R.id.title,setterNotification.getTitle());
            views.setTextViewText(R.id.message, setterNotification.getSubTitel());
            // Formats the posting time as 12-hour time with an AM/PM marker in the default locale;
            // for example, 14:05 shows as 02:05 PM.
            SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
            String currentTime = df.format(Calendar.getInstance().getTime());
            views.setTextViewText(R.id.titleTime, currentTime);
            // The two custom views take the place of the standard title and text, so everything
            // the user sees comes from them; auto-cancel removes the notification once it is
            // tapped.
            Notification notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setCustomContentView(contentView)
                    .setCustomBigContentView(views)
                    .build();

            int mNotificationId = 1;
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotifyMgr.notify(mNotificationId, notification);
        }
    }
}
