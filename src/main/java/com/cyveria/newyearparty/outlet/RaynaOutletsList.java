/*
 * Loads the outlet list for the stored agent, shows it, and then adds distances in a second step.
 * callServer hands the request to ThreadGetResponsePost, which reports back through
 * HandlerOutletListResponse; that handler refills listOutlets and sets a new adapter. When the
 * list is not empty, findDistances checks the location permission, picks the newest last-known fix
 * and starts ThreadOutletDistance on the same listOutlets, and HandlerOutletDistance refreshes the
 * rows when it reports. A permission that is granted from the dialog re-enters findDistances
 * through onRequestPermissionsResult.
 */
package com.cyveria.newyearparty.outlet;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.outlet.adapters.AdpaterRaynaOutlets;
import com.cyveria.newyearparty.outlet.setters.SetterRaynaOutletItem;
import com.cyveria.newyearparty.outlet.threads.ThreadOutletDistance;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outlets near me: fetches the outlets ("GetOutletList"), lists them, and, once the device's last
 * known location is available, fills in each outlet's distance from it (ThreadOutletDistance) and
 * refreshes the list. Without the location permission or a known location the list shows no
 * distances.
 */
public class RaynaOutletsList extends AppCompatActivity {

    /**
     * Request code for the location permission dialog; onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    private static final int REQUEST_LOCATION = 1;
    private final String TAG = RaynaOutletsList.class.getSimpleName();
    private ListView outletListView;
    private ProgressBar progressBar;
    private TextView emptyText;
    /**
     * This one list object is handed both to the adapter and to ThreadOutletDistance, and it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<SetterRaynaOutletItem> listOutlets = new ArrayList<>();
    private AdpaterRaynaOutlets adpaterRaynaOutlets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rayna_outlets_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("Outlets Near Me");
        ImageView backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);

        outletListView = (ListView) findViewById(R.id.outlet_listview);
        progressBar = (ProgressBar) findViewById(R.id.outlet_progress);
        emptyText = (TextView) findViewById(R.id.txtOutletEmpty);
        Fonts.getInstance().setTextViewFont(titleTextView, 3);
        Fonts.getInstance().setTextViewFont(emptyText, 2);
        callServer();
    }

    private void callServer() {
        try {
            JSONObject payload = new JSONObject();
            // The request nests the agent id under payload, beside the api name and token:
            // {"apiname":"GetOutletList","token":...,"payload":{"AgentId":...}}.
            payload.put("AgentId", Pref.getInstance(this).getAgentId());
            JSONObject request = new JSONObject();
            request.put("apiname", "GetOutletList");
            request.put("token", Pref.getInstance(this).getToken());
            request.put("payload", payload);
            // The spinner stays up until HandlerOutletListResponse hides it, which that handler
            // does first on every reply.
            progressBar.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // The Handler is built here on the UI thread, so its handleMessage runs on that thread
            // and may touch the views.
            new ThreadGetResponsePost(this, new HandlerOutletListResponse(),
                    getString(R.string.commonApiDetail), request.toString()).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is a JSON array of outlets. The list is shown at once; distances follow.
     */
    private class HandlerOutletListResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            // A null obj is taken to mean no reply arrived; it is still handled so the spinner and
            // empty message are set.
            String response = (String) msg.obj;
            Log.d(TAG, "outlets:" + response);
            // Cleared before parsing, so a reply that fails to parse leaves an empty list rather
            // than older rows.
            listOutlets.clear();
            if (response != null) {
                try {
                    // Gson returns null for an empty reply and throws JsonSyntaxException for text
                    // that is not a JSON array of outlets; both leave the list empty.
                    SetterRaynaOutletItem[] outlets = new Gson().fromJson(response, SetterRaynaOutletItem[].class);
                    if (outlets != null) {
                        listOutlets.addAll(Arrays.asList(outlets));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            adpaterRaynaOutlets = new AdpaterRaynaOutlets(RaynaOutletsList.this, listOutlets);
            outletListView.setAdapter(adpaterRaynaOutlets);
            if (listOutlets.isEmpty()) {
                // No reply at all reads as a connection problem; a reply that gave no outlets,
                // whether empty or unparseable, reads as no outlets found.
                emptyText.setText(response == null ? "No Internet Connection" : "No outlets found");
                emptyText.setVisibility(View.VISIBLE);
            } else {
                // Distances are only sought when there are rows to show them on.
                findDistances();
            }
        }
    }

    /**
     * Starts the distance lookup from the last known location, asking for the location permission
     * first when it has not been granted.
     */
    private void findDistances() {
        // The dialog is shown only when neither fine nor coarse location is granted; either one
        // alone is enough to go on. After asking, the method returns, and
        // onRequestPermissionsResult calls it again on a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        Location location = getLastKnownLocation();
        // When no provider holds a fix, the distance step is skipped and the rows keep showing no
        // distance.
        if (location == null) {
            Log.d(TAG, "no known location, outlets shown without distance");
            return;
        }
        new ThreadOutletDistance(this, listOutlets, new HandlerOutletDistance(),
                location.getLatitude(), location.getLongitude()).execute();
    }

    /**
     * The most recent fix any enabled provider has, or null.
     */
    private Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location bestLocation = null;
        if (locationManager == null) {
            return null;
        }
        try {
            // getProviders(true) lists only enabled providers, and the fix with the largest
            // getTime wins: a gps fix at 1000 ms and a network fix at 1500 ms give the network
            // one.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (bestLocation == null || location.getTime() > bestLocation.getTime())) {
                    bestLocation = location;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return bestLocation;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_LOCATION) {
            return;
        }
        // The dialog asked for two permissions, so a single grant is enough to retry; an empty
        // result array, as when the dialog is dismissed, leaves the list without distances.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                findDistances();
                return;
            }
        }
    }

    /**
     * The distance thread has filled in what it could; the rows now show it.
     */
    private class HandlerOutletDistance extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only refreshes the rows; the list object is the one already given to the adapter, so
            // no new adapter is built.
            adpaterRaynaOutlets.notifyDataSetChanged();
        }
    }
}
