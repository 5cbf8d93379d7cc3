package com.cyvelix.asd.volleyrequests;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Singleton pattern applied. Holds the one Volley RequestQueue of the application; every screen
 * adds the requests built by JsonRequest, VolleyServiceRequest and ServiceJsonRequest to it.
 */
public class VolleyInstance {

    //VolleyInstance instance declaration
    private static VolleyInstance volleyInstance;

    private RequestQueue requestQueue;

    private final Context context;

    /**
     * Constructor should be a private to avoid instantiation of class from outside
     */
    private VolleyInstance(Context context) {
        this.context = context;
        requestQueue = getRequestQueue();
    }

    /**
     * The queue is bound to the application context, never to the activity passed in, so no
     * activity is kept alive by it. A new application (as in tests) gets a new queue and the old
     * one is stopped.
     */
    public static synchronized VolleyInstance getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (volleyInstance == null || volleyInstance.context != appContext) {
            if (volleyInstance != null) {
                volleyInstance.requestQueue.stop();
            }
            volleyInstance = new VolleyInstance(appContext);
        }
        return volleyInstance;
    }

    /**
     * The queue is created and started on first use.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    /**
     * Adds the request to the queue, which sends it on a background thread and delivers its
     * reply on the main thread.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
