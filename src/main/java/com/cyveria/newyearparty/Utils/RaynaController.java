/*
 * Application subclass that stores itself in a static field on creation, so code without a Context
 * can reach it through getInstance. getRequestQueue and getImageLoader each build their object on
 * first call and hand back the same one afterwards. The image loader is built on the same queue
 * that addToRequestQueue feeds.
 */
package com.cyveria.newyearparty.Utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley request queue and image loader of the app.
 */
public class RaynaController extends Application {

    public static final String TAG = RaynaController.class.getSimpleName();
    private static RaynaController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until the system has run this onCreate.
        mInstance = this;
    }

    public static synchronized RaynaController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // The application context lets the queue outlive any single activity without holding
            // on to one.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, so all of them can be cancelled together through the
        // queue's cancelAll with this tag.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // Keeps the decoded images of about one eighth of the memory the app may use.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Sizes are counted in kilobytes to match the limit. With a 64 MB heap the
                    // limit is 65536 / 8 = 8192 KB, and a 100x100 ARGB_8888 bitmap (40000 bytes)
                    // counts as 39.
                    return bitmap.getByteCount() / 1024;
                }
            };
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }
}
