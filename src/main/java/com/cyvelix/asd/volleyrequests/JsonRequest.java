/*
 * Builds Volley JSON object requests that carry a progress dialog and route each reply by its
 * "status_code" field. The caller receives the request and must add it to a RequestQueue itself;
 * the dialog from CommonMethods.getProgressDialog goes to the caller's JsonResponse. A failure
 * status shows an update dialog. A deactivate status clears the stored login and returns to the
 * login screen. Any other status reaches jsonObjectResponse. Each request is tagged with the
 * context passed in, so cancelRequest with that same context cancels only that screen's requests.
 */
package com.cyvelix.asd.volleyrequests;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.LoginActivity_New;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.customdialogutils.CustomDialog;

import interfaces.JsonResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Singleton pattern applied.
 */

public class JsonRequest {

    //JsonRequest instance declaration
    private static JsonRequest jsonRequest;

    /**
     * Replaced by the application context on every initiateRequest call; the listeners below read
     * the ctx parameter of that call.
     */
    private Context ctx;


    /**
     * Constructor should be a private to avoid instantiation of class from outside
     */
    private JsonRequest() {

    }


    /**
     * One shared instance is created on first use and reused. ctx holds the application context
     * of the most recent initiateRequest call.
     */
    public static JsonRequest getInstance() {
        if (jsonRequest == null) {
            jsonRequest = new JsonRequest();
        }
        return jsonRequest;
    }


    /**
     * This method is used to make json object request
     */
    public JsonObjectRequest initiateRequest(int method, final Context ctx, JSONObject inputJsonObject,
                                             final JsonResponse jsonResponse, String url,
                                             String progressMessage) {


        // Obtained before the request is built so both listeners can dismiss it or pass it on; it
        // is made from the caller's context, not the application context.
        final Dialog dialog = CommonMethods.getProgressDialog(ctx, progressMessage);
        this.ctx = ctx.getApplicationContext();

        // A local, so the singleton keeps no request whose listeners hold the caller.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, inputJsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                System.out.println("===========================response===========================");
                System.out.println("" + response);
                System.out.println("===========================response===========================");

                if (!response.equals("")) {
                    // Codes are compared case-insensitively against string resources; optString
                    // returns an empty string for a missing key rather than throwing.
                    if (response.optString("status_code").equalsIgnoreCase(ctx.getString(R.string.failure_status))) {
                        dialog.dismiss();
                        // The listener passed here has an empty onClick, so a click handed to it
                        // performs no action of its own.
                        CustomDialog.showUpdateDialog(ctx, listener, response.optString("message"));
                    } else if (response.optString("status_code").equalsIgnoreCase(ctx.getString(R.string.deActivate_status))) {
                        // Deactivated account: the stored user name and password are blanked, the
                        // start flag is set false, all notifications are cancelled, and the login
                        // screen is started.
                        dialog.dismiss();
                        CommonMethods.getToastMessage(ctx, response.optString("message"));
                        /* clear the shared preferences */
                        PreferenceConnector.writeString(ctx, ctx.getResources().getString(R.string.login_user_name), "");
                        PreferenceConnector.writeString(ctx, ctx.getResources().getString(R.string.login_password), "");
                        PreferenceConnector.writeBoolean(ctx, ctx.getString(R.string.start_status), false);


                        NotificationManager notificationManager = (NotificationManager) ctx
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancelAll();
                        }

                        Intent in = new Intent(ctx, LoginActivity_New.class);
                        // NEW_TASK lets startActivity work when ctx is not an Activity; CLEAR_TASK
                        // drops the existing task's back stack, so Back cannot return to the
                        // signed-in screens.
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ctx.startActivity(in);
                    } else {
                        //method for calculating the service timings
                        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                        String formattedDate = df.format(new Date());
                        System.out.println("_____Service response TIme______ : " + formattedDate);
                        // This is only the clock reading at response time, printed for logs; it is
                        // not a difference from when the request was sent.
                        long startTime = System.currentTimeMillis();
                        System.out.println("_____Service hiiting TIme in MS______ : " + startTime);

                        // The caller's handler receives the dialog before this code dismisses it.
                        jsonResponse.jsonObjectResponse(response, dialog);
                        dialog.dismiss();

                        System.out.println("=========================== status_code else ===========================" + response.optString("status_code"));
                    }
                }


            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On errors the dialog is not dismissed here; closing it is left to the caller's
                // errorResponse.
                jsonResponse.errorResponse(error, dialog);
            }
        });

        // Each attempt waits 75 000 ms, with Volley's default retry count and backoff multiplier;
        // with the defaults of one retry and multiplier 1, a slow call waits 75 s, then 150 s on
        // the retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(75 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagged with its screen, so that screen's cancelRequest leaves other screens' requests on
        // the shared queue alone.
        jsonObjectRequest.setTag(ctx);

        return jsonObjectRequest;
    }


    /**
     * Method to cancel the requests made with ctx.
     */
    public void cancelRequest(RequestQueue requestQueue, Context ctx) {
        // A null queue is ignored; otherwise every queued request whose tag is this same context
        // object is cancelled.
        if (requestQueue != null) {
            requestQueue.cancelAll(ctx);
        }
    }

    /**
     * Click handler given to the failure dialog; its body is empty.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };

}
