package com.alnotro.yottomanager.application;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The application class named in the manifest. It owns the single Volley request queue that every
 * screen adds its requests to, and remembers the tag of the fragment currently shown.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private RequestQueue mRequestQueue;
    private String mCurrentFragmentTag;

    /**
     * The queue is created on first use, set up as Volley.newRequestQueue does (HttpURLConnection
     * stack, disk cache in cache/volley). Volley.newRequestQueue itself is not called because its
     * class also refers to the Apache HttpClient stack, which this runtime does not have.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            File cacheDir = new File(getApplicationContext().getCacheDir(), "volley");
            mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    /**
     * Tags the request so that cancelNetworkRequests can find it. An empty tag falls back to TAG.
     */
    public void addToRequestQueue(Request<?> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * Cancels every queued or running request with this tag; their listeners are not called.
     */
    public void cancelNetworkRequests(String tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TextUtils.isEmpty(tag) ? TAG : tag);
        }
    }

    public void setCurrentFragmentTag(String currentFragmentTag) {
        this.mCurrentFragmentTag = currentFragmentTag;
    }
}
