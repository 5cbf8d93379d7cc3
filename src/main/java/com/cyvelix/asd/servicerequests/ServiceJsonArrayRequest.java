/*
 * Builds Volley GET requests that expect a JSON array and send the result to a
 * ServiceJsonArrayResponse: the parsed array goes to readJsonArrayResponse and any failure goes to
 * errorResponse. The caller must add the returned request to its own RequestQueue, and
 * cancelRequest later drops the requests in that queue that carry this class's tag.
 */
package com.cyvelix.asd.servicerequests;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import interfaces.ServiceJsonArrayResponse;

import org.json.JSONArray;

public final class ServiceJsonArrayRequest {

  private static final String CANCEL_TAG = "cancel_json_array";

  private JsonArrayRequest jsonArrayRequest;

  private static ServiceJsonArrayRequest serviceJsonArrayRequest;

  private ServiceJsonArrayRequest() {
  }

  /**
   * Creates the single instance on the first call; the null check is not synchronized.
   */
  public static ServiceJsonArrayRequest getInstance() {

    if (serviceJsonArrayRequest == null) {
      serviceJsonArrayRequest = new ServiceJsonArrayRequest();
    }
    return serviceJsonArrayRequest;
  }

  /**
   * Each call replaces the stored jsonArrayRequest, so the field holds only the latest request;
   * the body is null because this is a GET.
   */
  public JsonArrayRequest initiateRequest(final Context ctx,
                                          final ServiceJsonArrayResponse jsonArrayResponse, String uri) {

    jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, uri, null,
            new Response.Listener<JSONArray>() {

              @Override
              public void onResponse(JSONArray jsonArray) {
                jsonArrayResponse.readJsonArrayResponse(jsonArray);
              }
            },

            new Response.ErrorListener() {

              @Override
              public void onErrorResponse(VolleyError volleyError) {
                jsonArrayResponse.errorResponse(volleyError);
              }
            });

    // Sets a first timeout of 0 ms, one retry and a backoff multiplier of 1; Volley adds timeout ×
    // multiplier on each retry, so the timeout stays 0.
    jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
    jsonArrayRequest.setTag(CANCEL_TAG);
    return jsonArrayRequest;
  }


  /**
   * Ignores a null queue instead of throwing.
   */
  public void cancelRequest(RequestQueue requestQueue) {
    if (requestQueue != null) {
      requestQueue.cancelAll(CANCEL_TAG);
    }
  }
}
