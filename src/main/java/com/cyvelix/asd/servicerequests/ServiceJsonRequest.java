/*
 * Builds Volley JSON object requests for any HTTP method and ties each one to two dialogs: a
 * progress dialog made on every call and, when loading is true, a loading indicator. A successful
 * body is passed to the ServiceJsonResponse unless its status-code field equals 201; the progress
 * dialog is then dismissed, and the loading dialog is dismissed a millisecond later. On error, the
 * progress dialog is handed to errorResponse. The caller adds the returned request to its queue.
 * The application context kept on the singleton backs a click listener that opens the app's store
 * page.
 */
package com.cyvelix.asd.servicerequests;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.DialogBuilder_iFive;
import com.cyvelix.asd.utils.LoadingIndicator;

import interfaces.ServiceJsonResponse;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public final class ServiceJsonRequest {

  private static final String CANCEL_TAG = "cancel_json_object";

  private static ServiceJsonRequest serviceJsonRequest;

  private Context ctx;

  private ServiceJsonRequest() {
  }

  public static ServiceJsonRequest getInstance() {
    if (serviceJsonRequest == null) {
      serviceJsonRequest = new ServiceJsonRequest();
    }
    return serviceJsonRequest;
  }

  public JsonObjectRequest initiateRequest(final Context ctx,
                                           final ServiceJsonResponse objectResponse, String uri, JSONObject jsonObject, int methodType, final boolean loading) {

    // Keeps the application context rather than the caller's, so the long-lived singleton does not
    // hold an Activity; the click listener below reads this field.
    this.ctx = ctx.getApplicationContext();

    final Dialog dialog = CommonMethods.getProgressDialog(ctx, "Loading Please Wait......");

    final Dialog finalLoadingDialog;
    // When loading is false, finalLoadingDialog is null, and that null is still passed to both
    // dismiss calls below.
    if(loading)
    {
      finalLoadingDialog = LoadingIndicator.getLoadingInstance().getLoadingDialog(ctx);
    }
    else {
      finalLoadingDialog = null;
    }

    // A local, so the singleton keeps no request whose listeners hold the caller.
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(methodType, uri, jsonObject,
            new Response.Listener<JSONObject>() {

              @Override
              public void onResponse(JSONObject jsonObject) {

                // ctx here is the method's parameter, which shadows the field. A body whose
                // status-code field is 201 only closes the dialog and never reaches
                // objectResponse; a missing field or any other code is forwarded first and then
                // the dialog is closed.
                if(jsonObject.has(ctx.getString(R.string.status_code))){
                  if (jsonObject.optInt(ctx.getString(R.string.status_code)) == HttpURLConnection.HTTP_CREATED){
                    //HTTP Status-Code 201: Created
                    dialog.dismiss();
                  }else {
                    objectResponse.jsonObjectResponse(jsonObject);
                    dialog.dismiss();
                  }
                }else {
                  objectResponse.jsonObjectResponse(jsonObject);
                  dialog.dismiss();
                }

                // new Handler() binds to the current thread's Looper. Volley delivers responses on
                // the main thread, so the loading dialog is dismissed there 1 ms later, after this
                // callback returns.
                final Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    LoadingIndicator.getLoadingInstance().dismissDialog(finalLoadingDialog);
                    handler.removeCallbacks(this);
                  }
                }, 1);
              }
            },

            new Response.ErrorListener() {

              @Override
              public void onErrorResponse(VolleyError volleyError) {

                // Passes the progress dialog on instead of dismissing it here, so closing it on
                // error is left to the ServiceJsonResponse implementation.
                objectResponse.errorResponse(volleyError, dialog);

                DialogBuilder_iFive.getDialogBuilderInstance().dismissDialog(finalLoadingDialog);
              }
            });

    jsonObjectRequest.setTag(ctx.getString(R.string.cancel_tag));
    // Sets a first timeout of 45000 ms, one retry and a multiplier of 1; Volley adds timeout ×
    // multiplier on a retry, so the retry waits 90000 ms.
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(45000, 1, 1));
    return jsonObjectRequest;
  }

  /**
   * Cancels the queued requests tagged CANCEL_TAG and ignores a null queue.
   */
  public void cancelRequest(RequestQueue requestQueue) {
    if (requestQueue != null) {
      requestQueue.cancelAll(CANCEL_TAG);
    }
  }

  /**
   * Opens this app's page with the market: scheme and falls back to the web store URL when no
   * installed app handles that scheme. FLAG_ACTIVITY_NEW_TASK is needed because ctx is an
   * application context, not an Activity. initiateRequest must have run first, since it is what
   * sets ctx.
   */
  View.OnClickListener listener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      final String appPackageName = ctx.getApplicationContext().getPackageName();
      try {
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      } catch (ActivityNotFoundException anfe) {
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      }
    }
  };
}
