package com.cyveria.newyearparty.thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

/**
 * POSTs a search or enquiry body off the UI thread and hands the reply's body, or null on failure,
 * to the handler as msg.obj.
 */
public class ThreadLoadHotelFromSearch extends AsyncTask<Object, Object, String> {

    private Context context;
    private Handler handler;
    private String url;
    private String body;

    public ThreadLoadHotelFromSearch(Context context, Handler handler, String url, String body) {
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.body = body;
    }

    @Override
    protected String doInBackground(Object... params) {
        return ThreadGetResponsePost.post(url, body);
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        Message message = new Message();
        message.obj = response;
        handler.sendMessage(message);
    }
}
