package com.cyveria.newyearparty.thread;

import android.content.Context;
import android.os.Handler;

/**
 * POSTs a search or enquiry body off the UI thread and hands the reply's body, or null on failure,
 * to the handler as msg.obj, exactly as ThreadGetResponsePost does.
 */
public class ThreadLoadHotelFromSearch extends ThreadGetResponsePost {

    public ThreadLoadHotelFromSearch(Context context, Handler handler, String url, String body) {
        super(context, handler, url, body);
    }
}
