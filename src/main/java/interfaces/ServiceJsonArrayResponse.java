package interfaces;

import com.android.volley.VolleyError;

import org.json.JSONArray;

/**
 * Callback used by ServiceJsonArrayRequest for a reply that is a JSON array.
 */
public interface ServiceJsonArrayResponse {

    /**
     * Called with the reply body when the request succeeded.
     *
     * @param response - the reply body
     */
    public void readJsonArrayResponse(JSONArray response);

    /**
     * Called when the request failed.
     *
     * @param error - the Volley error
     */
    public void errorResponse(VolleyError error);
}
