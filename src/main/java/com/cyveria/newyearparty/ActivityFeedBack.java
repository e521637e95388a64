/*
 * Collects three fields and checks them in order, stopping at the first bad one. It then wraps
 * them with the stored user id and session token into one JSON envelope and hands that to
 * ThreadGetResponsePost with an inner Handler. The progress bar and send button are the state
 * shared between sending and the reply: sending shows the bar and disables the button, and the
 * handler undoes both before it parses the reply. The confirmation screen opens only on a zero
 * Status.
 */
package com.cyveria.newyearparty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.Utils.Utility;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.toast.ActivityToast;
import com.cyveria.newyearparty.toast.ToastConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback form: name, e-mail and message. Send posts them as a "SaveFeedback" request; on success
 * the feedback confirmation (ActivityToast, type TOAST_FEEDBACK) opens and this screen closes.
 */
public class ActivityFeedBack extends AppCompatActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText emailEdit;
    private EditText messageEdit;
    private Button sendButton;
    private ProgressBar progressBar;
    /**
     * Log tag for the request and response lines written below.
     */
    private final String TAG = ActivityFeedBack.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("Feed Back");
        ImageView backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setOnClickListener(this);
        setSupportActionBar(toolbar);

        TextView headerText = (TextView) findViewById(R.id.feedback_header_text);
        nameEdit = (EditText) findViewById(R.id.feedback_name);
        emailEdit = (EditText) findViewById(R.id.feedback_email);
        messageEdit = (EditText) findViewById(R.id.feedback_message);
        sendButton = (Button) findViewById(R.id.feedback_send_button);
        progressBar = (ProgressBar) findViewById(R.id.feedback_progress);
        // The send button and the toolbar back image both use this activity as listener, so
        // onClick tells them apart by view id.
        sendButton.setOnClickListener(this);


        Fonts.getInstance().setTextViewFont(titleTextView, 3);
        Fonts.getInstance().setTextViewFont(headerText, 3);
        Fonts.getInstance().setEditTextFont(nameEdit, 2);
        Fonts.getInstance().setEditTextFont(emailEdit, 2);
        Fonts.getInstance().setEditTextFont(messageEdit, 2);
        Fonts.getInstance().setButtonFont(sendButton, 3);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sliding_drawer) {
            finish();
        } else if (v.getId() == R.id.feedback_send_button) {
            // Nothing is sent when a check fails; the error marker stays on the field that failed.
            if (isValidate()) {
                sendFeedBack();
            }
        }
    }

    /**
     * Stops at the first empty or wrong field and marks it with an error.
     */
    private boolean isValidate() {
        // The text is trimmed first, so a name of only spaces counts as empty.
        if (nameEdit.getText().toString().trim().length() == 0) {
            nameEdit.setError("please enter your name");
            return false;
        }
        // The e-mail is checked after trimming, and the same trimmed value is the one sent.
        if (!Utility.isValidEmail(emailEdit.getText().toString().trim())) {
            emailEdit.setError("please enter valid email id");
            return false;
        }
        if (messageEdit.getText().toString().trim().length() == 0) {
            messageEdit.setError("please enter your feedback");
            return false;
        }
        return true;
    }

    private void sendFeedBack() {
        try {
            JSONObject payload = new JSONObject();
            // The payload is filled first and then nested under "payload" in an envelope that
            // names the API and carries the token.
            payload.put("UserId", new AppPreference(this).getUserId());
            payload.put("Name", nameEdit.getText().toString().trim());
            payload.put("EmailId", emailEdit.getText().toString().trim());
            payload.put("Message", messageEdit.getText().toString().trim());
            JSONObject request = new JSONObject();
            request.put("apiname", "SaveFeedback");
            request.put("token", Pref.getInstance(this).getToken());
            request.put("payload", payload);
            // The bar is shown and the button disabled only after the JSON is built, so a
            // JSONException leaves the button usable. While a request is pending, the disabled
            // button stops a second tap from sending a duplicate.
            progressBar.setVisibility(View.VISIBLE);
            sendButton.setEnabled(false);
            Log.d(TAG, "feedback request:" + request.toString());
            // The handler is created on the main thread, so handleMessage runs there and may touch
            // the views.
            new ThreadGetResponsePost(this, new HandlerFeedBackResponse(),
                    getString(R.string.commonApiDetail), request.toString()).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A "Status" of 0 means the feedback was saved. Any other reply shows the server's
     * "Description"; no reply at all shows a connection message.
     */
    private class HandlerFeedBackResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The button is re-enabled before any parsing, so every outcome, including a null or
            // unparsable reply, lets the user send again.
            progressBar.setVisibility(View.GONE);
            sendButton.setEnabled(true);
            String response = (String) msg.obj;
            Log.d(TAG, "feedback response:" + response);
            // A null msg.obj is taken to mean the request got no reply at all.
            if (response == null) {
                Utility.showMessage(ActivityFeedBack.this, "No Internet Connection");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws if "Status" is missing or not a number; that lands in the catch
                // below and shows the generic message.
                if (jsonObject.getInt("Status") == 0) {
                    Intent intent = new Intent(ActivityFeedBack.this, ActivityToast.class);
                    intent.putExtra(ToastConstant.TOAST_TYPE, ToastConstant.TOAST_FEEDBACK);
                    // The name is read from the field when the reply arrives, not when the request
                    // was sent.
                    intent.putExtra(ToastConstant.TOAST_USER_NAME, nameEdit.getText().toString().trim());
                    startActivity(intent);
                    // Closing here means Back from the confirmation does not return to the
                    // filled-in form.
                    finish();
                } else {
                    // optString falls back to the generic text when the reply has no
                    // "Description".
                    Utility.showMessage(ActivityFeedBack.this, jsonObject.optString("Description",
                            "There is some problem ,please try again later"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Utility.showMessage(ActivityFeedBack.this, "There is some problem ,please try again later");
            }
        }
    }
}
