/*
 * Drives the Rate Us dialog from the home drawer along its two buttons, each test starting the app
 * afresh with Host.splashToHome so that the stub server and the shared static state are reset. One
 * test follows the comment button to the feedback form, fills in and sends the form, then reads
 * the thank-you screen it leads to. The other reads the intent the rate button fires. The helper
 * openRateUs taps the drawer row and returns the dialog Robolectric last showed.
 */
package com.cyveria.newyearparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyveria.newyearparty.toast.ActivityToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home drawer's "Rate Us" dialog: its comment button leads to the feedback form, its rate button to the store page. */
@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {

    @Test
    public void commentButtonOpensFeedbackWhichIsSavedAndThanked() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        Dialog rateUs = openRateUs(home);
        rateUs.findViewById(R.id.dialogButtonComment).performClick();
        // The dialog must already be closed here. Host.next then runs the looper until the home
        // screen asks for the feedback screen, and starts it.
        assertFalse(rateUs.isShowing());
        Activity feedback = Host.next(home);
        assertEquals(ActivityFeedBack.class, feedback.getClass());

        ((EditText) feedback.findViewById(R.id.feedback_name)).setText("Ana Lee");
        ((EditText) feedback.findViewById(R.id.feedback_email)).setText("ana.lee@example.com");
        ((EditText) feedback.findViewById(R.id.feedback_message)).setText("Booking took two minutes. Lovely.");
        feedback.findViewById(R.id.feedback_send_button).performClick();
        Activity thanks = Host.next(feedback);
        assertEquals(ActivityToast.class, thanks.getClass());
        // Sending both starts the thank-you screen and finishes the form, so going back from the
        // thanks does not land on the filled-in form again.
        assertTrue(feedback.isFinishing());
        // The greeting is built from the name typed into the form above.
        assertEquals("Hey Ana Lee,", ((TextView) thanks.findViewById(R.id.txtToastName)).getText().toString());
        // A feedback has no reference number, so the thank-you screen hides that line completely.
        assertEquals(View.GONE, thanks.findViewById(R.id.txtToastRefNo).getVisibility());
        assertEquals(thanks.getString(R.string.text_toast_feedback_enquiry),
                ((TextView) thanks.findViewById(R.id.txtToasData)).getText().toString());
    }

    @Test
    public void rateButtonOpensTheStorePage() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        Dialog rateUs = openRateUs(home);
        rateUs.findViewById(R.id.dialogButtonRate).performClick();
        assertFalse(rateUs.isShowing());
        // The intent is read from the shadow rather than passed to Host.next, because Host.launch
        // can only start intents that name an activity class, and this one is checked by its
        // action and data.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.cyveria.newyearparty", store.getDataString());
    }

    private static Dialog openRateUs(CyveRiaActivity home) {
        Host.tapDrawer(home, "Rate Us");
        // getLatestDialog returns the dialog shown most recently, so it must be read right after
        // the tap and before anything else opens a dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
