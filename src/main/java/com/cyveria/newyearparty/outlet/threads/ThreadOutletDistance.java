/*
 * Looks up the travel distance from one origin coordinate to each outlet in the given list, off
 * the main thread, with one HTTP request per outlet to the Google Distance Matrix API. Each
 * distance text is written onto its outlet item in place, so the caller's list itself carries the
 * results. When the background work ends, whether it succeeded or not, an empty Message is sent to
 * the supplied Handler as the signal that the list can be read again.
 */
package com.cyveria.newyearparty.outlet.threads;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyveria.newyearparty.outlet.setters.SetterRaynaOutletItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadOutletDistance extends AsyncTask<Object, Object, String> {
    private  ArrayList<SetterRaynaOutletItem> setterRaynaOutletItems;
    private Double lat;
    private Double longitude;
    private Handler handler;
    private Context context;
    private String mUrl;



    /**
     * lat and longitude are the origin and are sent in the form produced by Double's toString.
     * Each destination uses the outlet's own latitude and longitude strings as they are.
     */
    public ThreadOutletDistance(Context context, ArrayList<SetterRaynaOutletItem> setterRaynaOutletItems,Handler handler,Double lat,Double longitude)
    {
        this.context=context;
        this.setterRaynaOutletItems=setterRaynaOutletItems;
        this.handler=handler;
        this.lat=lat;
        this.longitude=longitude;
    }
    @Override
    protected String doInBackground(Object... objects) {
        HttpURLConnection urlConnection = null;
        try { URL url;
            // query the distance matrix for each outlet and store the distance text on the item
            for (int i=0;i<setterRaynaOutletItems.size();i++){
            // units=imperial asks the API to phrase the distance text in miles.
            url = new URL("https://maps.googleapis.com/maps/api/distancematrix/json?units=imperial&origins="+lat+","+longitude+"&destinations="+setterRaynaOutletItems.get(i).getLattitude()+","+setterRaynaOutletItems.get(i).getLongitude()+"&key=YOUR_GOOGLE_API_KEY");
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // The whole response body is read into one string before any parsing.
            BufferedReader rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuffer response = new StringBuffer();
            String line = "";
            while ((line = rd.readLine()) != null) {
                response.append(line + '\n');
            }
            if (response != null) {
                JSONObject json = new JSONObject(response.toString());
                JSONArray rows = json.getJSONArray("rows");
                // Only the first row and its first element are read, matching the single origin
                // and single destination in the request.
                JSONObject jsonrow = rows.getJSONObject(0);
                JSONArray elements = jsonrow.getJSONArray("elements");
                JSONObject jsonElement = elements.getJSONObject(0);
                // An element with no distance leaves that item's distance unchanged, and the list
                // adapter hides the distance of an item whose distance is still null.
                if(jsonElement.has("distance"))
                {
                    JSONObject jsonDisatnce = elements.getJSONObject(0).getJSONObject("distance");
                    setterRaynaOutletItems.get(i).setDistance(jsonDisatnce.getString("text"));
                }

               }
            rd.close();
            urlConnection.disconnect();
            Log.d("test" ,"response:" + response.toString());
        } }catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // A failure leaves the current outlet's reader open; disconnecting closes it.
            if (urlConnection != null) urlConnection.disconnect();
        }
        return null;
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Message message = new Message();
        // Runs on the main thread after doInBackground returns. The message carries no data and is
        // sent even when every lookup failed.
        handler.sendMessage(message);
    }

}
