/*
 * doInBackground runs post on a worker thread. onPostExecute then wraps the result in a Message on
 * the UI thread. post is static, so it can also be called directly, which blocks the calling
 * thread.
 */
package com.cyveria.newyearparty.thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs a JSON body off the UI thread and hands the reply's body to the handler as msg.obj, or
 * null when the request fails or the server answers with an error status.
 */
public class ThreadGetResponsePost extends AsyncTask<Object, Object, String> {

    private Handler handler;
    private String url;
    private String body;

    public ThreadGetResponsePost(Context context, Handler handler, String url, String body) {
        this.handler = handler;
        this.url = url;
        this.body = body;
    }

    @Override
    protected String doInBackground(Object... params) {
        // Runs off the UI thread, so the blocking connect, write and read in post do not freeze
        // the screen.
        return post(url, body);
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // msg.what stays 0, so the handler tells replies apart only by msg.obj, or by the handler
        // instance itself.
        Message message = new Message();
        message.obj = response;
        handler.sendMessage(message);
    }

    /**
     * The reply's body as text, or null on a network failure or a status other than 2xx.
     */
    public static String post(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // The connect timeout is 30 s and the read timeout is 60 s. Either one expiring throws
            // an IOException, and the catch below turns that into null.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            // Needed before getOutputStream, or the body could not be written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream outputStream = connection.getOutputStream();
            // A null body is sent as an empty body, not the text "null".
            outputStream.write((body == null ? "" : body).getBytes("UTF-8"));
            outputStream.close();
            int code = connection.getResponseCode();
            // Only 200 to 299 pass. For example, 404 or 500 returns null, while 204 reads an empty
            // stream and returns "".
            if (code < 200 || code > 299) {
                Log.d("test", "url:" + url + " status:" + code);
                return null;
            }
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            // Copies the reply in chunks until read returns -1. This handles bodies of any length,
            // including replies with no Content-Length.
            while ((read = inputStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            inputStream.close();
            return buffer.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including both early returns and the catch, so the connection is
            // always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
