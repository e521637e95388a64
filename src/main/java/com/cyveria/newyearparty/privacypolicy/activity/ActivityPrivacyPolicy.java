/*
 * Shows the privacy policy in a list. onCreate binds the views and sets up the toolbar, then
 * callServer posts a JSON payload of the stored token and an api name. The reply comes back to
 * HandlerPrivacyPolicyResponse, which parses it with ParserPrivacyPolicy and binds the result
 * through AdapterPrivacyPolicy. The connectivity check runs after initViews, so the request has
 * already started before an offline device is sent to ActivityConnectionFailed.
 */
package com.cyveria.newyearparty.privacypolicy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyveria.newyearparty.ActivityConnectionFailed;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.Utility;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.privacypolicy.adapter.AdapterPrivacyPolicy;
import com.cyveria.newyearparty.privacypolicy.parser.ParserPrivacyPolicy;
import com.cyveria.newyearparty.privacypolicy.setter.SetterPrivacyPolicy;
import com.cyveria.newyearparty.privacypolicy.setter.SetterPrivacyPolicyPayload;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;

import java.util.ArrayList;

public class ActivityPrivacyPolicy extends AppCompatActivity {

	private ListView privacyPolicyListView;
	private Toolbar toolbar;
	private ProgressBar progressBar;
	private ImageView backArrowImage;
	private String TAG = ActivityPrivacyPolicy.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide toolbar, terms_listview and privacyPolicy_progress, because
		// initViews looks up each of them.
		setContentView(R.layout.activity_checkout_terms);
		initViews();
		// finish() only marks the activity to close, so startActivity below still runs and opens
		// the failure screen.
		if (!Utility.isInternet(this)) {
			Utility.showMessage(this, "No Internet Access");
			finish();
			Intent intent = new Intent(this, ActivityConnectionFailed.class);
			startActivity(intent);
		}
	}

	private void initViews() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView titleTextView = (TextView) toolbar
				.findViewById(R.id.toolbar_text);
		titleTextView.setText("Privacy Policy");
		// The toolbar's sliding_drawer image is shown as a back arrow, and tapping it closes the
		// screen.
		backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
		backArrowImage.setVisibility(View.VISIBLE);
		backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
		backArrowImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		privacyPolicyListView = (ListView) findViewById(R.id.terms_listview);
		progressBar = (ProgressBar) findViewById(R.id.privacyPolicy_progress);
		Fonts.getInstance().setTextViewFont(titleTextView, 2);
		// This must come after the findViewById calls, because callServer shows progressBar at
		// once.
		callServer();
	}

	private void callServer() {
		String url = getString(R.string.urlPrivacyPolicy);
		progressBar.setVisibility(View.VISIBLE);
		SetterPrivacyPolicyPayload setterPrivacyPolicyPayload = new SetterPrivacyPolicyPayload();
		// The token from Pref (an empty string if never stored) and the api name are serialised by
		// Gson into the request body.
		setterPrivacyPolicyPayload.setToken(Pref.getInstance(this).getToken());
		setterPrivacyPolicyPayload.setApiname("getprivacypolicy");
		Gson gson = new Gson();
		String payload = gson.toJson(setterPrivacyPolicyPayload);
		new ThreadGetResponsePost(ActivityPrivacyPolicy.this,
				new HandlerPrivacyPolicyResponse(), url, payload).execute();
	}

	/**
	 * The Handler is built in callServer on the thread running onCreate, so handleMessage runs
	 * there too and can update the views.
	 */
	private class HandlerPrivacyPolicyResponse extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The progress bar is hidden for every reply, including a null one.
			progressBar.setVisibility(View.GONE);
			String response = (String) msg.obj;
			// A null reply leaves the list empty with no message. Any other reply replaces the
			// adapter with the parsed list.
			if (response != null) {
				ArrayList<SetterPrivacyPolicy> list = ParserPrivacyPolicy
						.getListPrivacyPolicy(response);
				AdapterPrivacyPolicy adapter = new AdapterPrivacyPolicy(
						ActivityPrivacyPolicy.this, list);
				privacyPolicyListView.setAdapter(adapter);
			}
		}
	}
}
