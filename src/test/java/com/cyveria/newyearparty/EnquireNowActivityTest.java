/*
 * Checks the enquiry form: the nationality picker, the form's field checks, the enquiry that is
 * sent and its confirmation screen, all against the stub server under Robolectric. Most tests
 * reach the form as a user does: openForm goes from splash to home through Host and taps "Inquire
 * Now", so the form gets the extras home puts on it. The visa test instead launches the form
 * directly with VisaId and CountryId. After a send, the reference number is cut from the
 * confirmation screen and looked up with AccountApi.enquiry, so what the stub stored can be
 * compared with what was typed.
 */
package com.cyveria.newyearparty;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cyveria.newyearparty.toast.ActivityToast;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.AccountApi;

/** "Inquire Now" from the home drawer: nationality picker, the form's checks, the enquiry and its confirmation. */
@RunWith(RobolectricTestRunner.class)
public class EnquireNowActivityTest {

    /**
     * The full path: pick a nationality through the picker's search, fill and send, check the
     * confirmation and the stored record, then go home.
     */
    @Test
    public void enquiryIsSentAndConfirmedWithItsReference() throws Exception {
        Activity form = openForm();
        form.findViewById(R.id.spinner_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView nationalities = picker.findViewById(R.id.listViewSpinner);
        // Unfiltered, the picker lists every entry of R.array.nationality.
        assertEquals(form.getResources().getStringArray(R.array.nationality).length, nationalities.getAdapter().getCount());
        ((EditText) picker.findViewById(R.id.edtPopupSearch)).setText("IND");
        // Typing "IND" leaves exactly one row, which the lines below show is "Indian".
        assertEquals(1, nationalities.getAdapter().getCount());
        // Picking a row is expected to close the picker and put the nationality on the form.
        nationalities.performItemClick(nationalities.getAdapter().getView(0, null, nationalities), 0, 0);
        assertFalse(picker.isShowing());
        assertEquals("Indian", text(form, R.id.txtSpinnerInquiryNow));

        fill(form, "Ana", "Lee", "ana.lee@example.com", "5550100999", "A desert safari for four in March");
        form.findViewById(R.id.inquire_now_send__button).performClick();
        Activity toast = Host.next(form);
        assertEquals(ActivityToast.class, toast.getClass());
        assertEquals("Hey Ana,", text(toast, R.id.txtToastName));
        // The reference shows as "Reference No: <ref>"; removing the prefix leaves the bare value
        // that AccountApi.enquiry looks up.
        String reference = text(toast, R.id.txtToastRefNo).replace("Reference No: ", "");
        JsonObject stored = AccountApi.enquiry(reference);
        assertNotNull(stored);
        assertEquals("Indian", stored.get("CountryName").getAsString());
        assertEquals("A desert safari for four in March", stored.get("Message").getAsString());
        assertEquals("Thank you for your enquiry. Your reference number is " + reference + ". Our team will contact you shortly.",
                text(toast, R.id.txtToasData));

        toast.findViewById(R.id.btnToastHome).performClick();
        assertTrue(toast.isFinishing());
        Intent home = shadowOf(toast).getNextStartedActivity();
        assertEquals(CyveRiaActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP is checked by bit mask, since other flags may be set as well.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** On a tablet held in landscape the form is shown and sends the enquiry. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletInLandscapeShowsTheForm() throws Exception {
        // These qualifiers choose the landscape and wide-screen resources, so this checks that the
        // views used by fill and send exist in that layout as well.
        Activity form = openForm();
        fill(form, "Ana", "Lee", "ana.lee@example.com", "5550100999", "A desert safari for four in March");
        form.findViewById(R.id.inquire_now_send__button).performClick();
        assertEquals(ActivityToast.class, Host.next(form).getClass());
    }

    /** Opened for a visa (VisaId and CountryId, no ISFROMHOME): the enquiry is sent with them and confirmed as a visa enquiry. */
    @Test
    public void visaEnquiryIsSentWithItsIds() throws Exception {
        Host.start();
        // Launched directly, with no ISFROMHOME, the form is expected to store EnquiryType "1"
        // along with the given ids.
        Activity form = Host.launch(new Intent(RuntimeEnvironment.getApplication(), EnquireNowActivity.class)
                .putExtra("VisaId", 12).putExtra("CountryId", 13063));
        fill(form, "Ana", "Lee", "ana.lee@example.com", "5550100999", "A 30-day tourist visa for two");
        form.findViewById(R.id.inquire_now_send__button).performClick();
        Activity toast = Host.next(form);
        assertEquals(ActivityToast.class, toast.getClass());
        assertEquals("Visa Enquiry Sent", text(toast, R.id.toolbar_text));
        JsonObject stored = AccountApi.enquiry(text(toast, R.id.txtToastRefNo).replace("Reference No: ", ""));
        assertEquals(12, stored.get("VisaId").getAsInt());
        assertEquals(13063, stored.get("CountryId").getAsInt());
        assertEquals("1", stored.get("EnquiryType").getAsString());
    }

    /** The form stops at its first bad field; a form the backend refuses gets the code's toast. */
    @Test
    public void badFieldsAreMarkedAndARefusalIsToasted() throws Exception {
        Activity form = openForm();
        // "ana.lee@example" fails the email check. The mobile "555" and the empty remarks are
        // never checked, because the form stops at the email, as the null mobile error shows.
        fill(form, "Ana", "Lee", "ana.lee@example", "555", "");
        form.findViewById(R.id.inquire_now_send__button).performClick();
        assertEquals("please enter valid email id", ((EditText) form.findViewById(R.id.inquire_now_email)).getError().toString());
        assertNull(((EditText) form.findViewById(R.id.inquire_now_mobile)).getError());

        fill(form, "Ana", "Lee", "ana.lee@example.com", "555-0100-999", "A desert safari");
        form.findViewById(R.id.inquire_now_send__button).performClick();
        // The refusal toast comes after the request, so the test polls for it instead of reading
        // it once.
        assertTrue(Host.waitFor(() -> "There is some problem ,please try again later".equals(ShadowToast.getTextOfLatestToast())));
        // No confirmation screen is started after a refusal.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    private static Activity openForm() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        Host.tapDrawer(home, "Inquire Now");
        return Host.next(home);
    }

    /**
     * Every field is set on each call, so a second fill fully replaces the first.
     */
    private static void fill(Activity form, String first, String last, String email, String mobile, String remarks) {
        ((EditText) form.findViewById(R.id.inquire_now_first_name)).setText(first);
        ((EditText) form.findViewById(R.id.inquire_now_last_name)).setText(last);
        ((EditText) form.findViewById(R.id.inquire_now_email)).setText(email);
        ((EditText) form.findViewById(R.id.inquire_now_mobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.inquire_now_remarks)).setText(remarks);
    }
}
