package interfaces;

import android.app.Dialog;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Callback pair used by JsonRequest and VolleyServiceRequest. Exactly one method fires per request.
 */
public interface JsonResponse {

    /**
     * Called with the reply body when the request succeeded.
     *
     * @param response - the reply body
     * @param dialog   - the progress dialog of the request; it may be null
     */
    public void jsonObjectResponse(JSONObject response, Dialog dialog);

    /**
     * Called when the request failed. The dialog is handed over undismissed; it may be null.
     *
     * @param error  - the Volley error
     * @param dialog - the progress dialog of the request
     */
    public void errorResponse(VolleyError error, Dialog dialog);
}
