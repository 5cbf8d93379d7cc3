package interfaces;

import android.app.Dialog;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Callback pair used by ServiceJsonRequest. On success the request closes its own dialog, so only
 * the reply body is passed on.
 */
public interface ServiceJsonResponse {

    /**
     * Called with the reply body when the request succeeded.
     *
     * @param response - the reply body
     */
    public void jsonObjectResponse(JSONObject response);

    /**
     * Called when the request failed. The dialog is handed over undismissed.
     *
     * @param error  - the Volley error
     * @param dialog - the progress dialog of the request
     */
    public void errorResponse(VolleyError error, Dialog dialog);
}
