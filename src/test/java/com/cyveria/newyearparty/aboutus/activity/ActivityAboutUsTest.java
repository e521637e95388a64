package com.cyveria.newyearparty.aboutus.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About Us from the home drawer. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAboutUsTest {

    @Test
    public void showsTheCompanyText() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        Host.tapDrawer(home, "About Us");
        Activity about = Host.next(home);
        assertEquals(ActivityAboutUs.class, about.getClass());
        assertEquals("About Us", ((TextView) about.findViewById(R.id.toolbar_text)).getText().toString());
        assertEquals(about.getString(R.string.about_us_text), ((TextView) about.findViewById(R.id.txtAboutUs)).getText().toString());
    }
}
