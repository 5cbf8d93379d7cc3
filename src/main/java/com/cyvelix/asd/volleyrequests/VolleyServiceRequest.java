/*
 * Builds Volley JSON object requests without a progress dialog and tags them all with one
 * constant, so cancelRequest drops every pending request from this class at once. A "status_code"
 * equal to failure_status shows an update dialog whose button opens this app's store page. Any
 * other reply goes to the caller's JsonResponse with a null dialog, and so does every error. The
 * returned request must be queued by the caller. The store link uses the context saved by the
 * latest initiateRequest call, so that call must happen before the dialog's button is clicked.
 */
package com.cyvelix.asd.volleyrequests;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.customdialogutils.CustomDialog;

import interfaces.JsonResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class VolleyServiceRequest {

    private static VolleyServiceRequest volleyServiceRequest;
    /**
     * One tag shared by every request built here, whatever screen created it.
     */
    private static final String CANCEL_TAG = "cancel_service_request";
    private Context context;

    private VolleyServiceRequest() {

    }


    /**
     * This method is used to create singleton pattern
     */
    public static VolleyServiceRequest getInstance() {
        if (volleyServiceRequest == null) {
            volleyServiceRequest = new VolleyServiceRequest();
        }
        return volleyServiceRequest;
    }

    public JsonObjectRequest initiateRequest(final Context ctx,int method, JSONObject inputJsonObject,
                                             final JsonResponse jsonResponse, String url) {

        // Stored for the listener below, which opens the store from this context. A later call
        // replaces it. The application context, so a destroyed screen is not kept.
        context = ctx.getApplicationContext();
        // A local, so the singleton keeps no request whose listeners hold the caller.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url,
                inputJsonObject, new Response.Listener<JSONObject>() {


            @Override
            public void onResponse(JSONObject response) {
              System.out.println("////////////////////VolleyServiceRequest initiateRequest  response//////////////////////////////////////");
                    System.out.println("" + response);
                System.out.println("///////////////////VolleyServiceRequest initiateRequest  response//////////////////////////////////////");
                // Unlike JsonRequest there is no deactivation branch: any code other than
                // failure_status reaches the caller.
                if (response.optString("status_code").equalsIgnoreCase(ctx.getString(R.string.failure_status))) {

                    CustomDialog.showUpdateDialog(ctx, listener, response.optString("message"));

                } else {

                    //method for calculating the service timings
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                    String formattedDate = df.format(new Date());
                    System.out.println("_____Service response TIme in Volley Service Request______ : " + formattedDate);
                    long startTime = System.currentTimeMillis();
                    System.out.println("_____Service hiiting TIme in MS______ : " + startTime);
                    // Null takes the place of the dialog, so the caller's jsonObjectResponse must
                    // accept a null dialog.
                    jsonResponse.jsonObjectResponse(response, null);

                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog argument is null here too, so errorResponse must handle a null
                // dialog.
                jsonResponse.errorResponse(error, null);


            }
        });

        // Each attempt waits 75 000 ms, with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(75 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setTag(CANCEL_TAG);


        return jsonObjectRequest;
    }

    /**
     * Method to cancel the request
     */
    public void cancelRequest(RequestQueue requestQueue) {
        if (requestQueue != null) {
            // Cancels every pending request built by this class on that queue, including requests
            // from other screens.
            requestQueue.cancelAll(CANCEL_TAG);
        }
    }


    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            final String appPackageName = context.getApplicationContext().getPackageName();
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

}
