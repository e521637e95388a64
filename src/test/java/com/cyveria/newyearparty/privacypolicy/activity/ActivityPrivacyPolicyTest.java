/*
 * Runs Robolectric tests of the Privacy Policy screen that home's drawer opens. Online, the screen
 * lists four sections from the backend and hides its progress bar. When the connectivity shadow
 * has no active network, the screen shows a "No Internet Access" toast, finishes, and starts
 * ActivityConnectionFailed, whose OK button closes it.
 */
package com.cyveria.newyearparty.privacypolicy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.ActivityConnectionFailed;
import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Privacy Policy from the home drawer: the backend's sections, or the offline notice. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPrivacyPolicyTest {

    @Test
    public void listsThePolicySections() throws Exception {
        Activity policy = open(Host.splashToHome());
        ListView sections = policy.findViewById(R.id.terms_listview);
        // The sections load asynchronously, so the adapter is awaited before counting.
        assertTrue(Host.waitFor(() -> sections.getAdapter() != null));
        assertEquals(View.GONE, policy.findViewById(R.id.privacyPolicy_progress).getVisibility());
        assertEquals(4, sections.getAdapter().getCount());
        // Position 2 is the third of the four sections.
        View location = sections.getAdapter().getView(2, null, sections);
        assertEquals("Location", ((TextView) location.findViewById(R.id.txtPrivacyPolicyTitle)).getText().toString());
        assertTrue(((TextView) location.findViewById(R.id.txtPrivacyPolicyDescription)).getText().toString().startsWith("Outlets near me uses"));
    }

    @Test
    public void offlineShowsTheConnectionNotice() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        // Clearing the active network before the drawer tap makes the screen find no connection as
        // it starts.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity policy = open(home);
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
        // The policy screen closes itself and starts the notice screen.
        assertTrue(policy.isFinishing());
        Activity notice = Host.next(policy);
        assertEquals(ActivityConnectionFailed.class, notice.getClass());
        notice.findViewById(R.id.btnConnectionFailedOk).performClick();
        assertTrue(notice.isFinishing());
    }

    private static Activity open(CyveRiaActivity home) {
        Host.tapDrawer(home, "Privacy Policy");
        return Host.next(home);
    }
}
