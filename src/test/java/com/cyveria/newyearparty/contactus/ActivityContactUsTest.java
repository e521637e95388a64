/*
 * Opens Contact Us from the home drawer and checks the two listed contacts by the second row's
 * name and number. Tapping that row must start a dial intent carrying the number.
 */
package com.cyveria.newyearparty.contactus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contact Us from the home drawer: the white-label contacts, and a tap dials one. */
@RunWith(RobolectricTestRunner.class)
public class ActivityContactUsTest {

    @Test
    public void listsTheSiteContactsAndDialsTheTappedOne() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        Host.tapDrawer(home, "Contact Us");
        Activity contact = Host.next(home);
        ListView list = contact.findViewById(R.id.contact_us_listview);
        assertEquals(2, list.getAdapter().getCount());
        View support = list.getAdapter().getView(1, null, list);
        assertEquals("Support", ((TextView) support.findViewById(R.id.txtContactName)).getText().toString());
        assertEquals("+1 555 0101", ((TextView) support.findViewById(R.id.txtContactNumber)).getText().toString());

        // Clicking position 1 must start an ACTION_DIAL intent whose URI scheme-specific part is
        // the number as listed, spaces included.
        list.performItemClick(support, 1, 1);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+1 555 0101", dial.getData().getSchemeSpecificPart());
    }
}
