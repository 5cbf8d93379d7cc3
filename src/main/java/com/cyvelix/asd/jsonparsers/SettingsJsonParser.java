/*
 * Handles responses for a password check and for plan-card sync, changing views and session state
 * directly from the parsed flags. settingsJsonParser and managerSettingsJsonParser branch on
 * status. When it is true they act on the first non-empty value of data, message or details,
 * setting error text, showing a toast or logging the user out. When it is false they fall through
 * to the sync branch, which FFSyncdataJsonParser runs on its own. The sync branch refreshes
 * favourites, clears dataTable and returns one DTO per plan card; otherwise null is returned.
 */
package com.cyvelix.asd.jsonparsers;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.LoginActivity_New;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FavouritesManager;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsJsonParser {


    /**
     * Must run on the main thread, since it sets view text and visibility and may click
     * buttonSubmitPassword.
     */
    public static ArrayList<ServiceDetailsDTO> settingsJsonParser(JSONObject responseJsonObj, AppCompatActivity context,
                                                                  TextView textViewErrorMessage, ImageButton buttonSubmitPassword,
                                                                  EditText editTextPassword, String dataTable) {
        ArrayList<ServiceDetailsDTO> serviceDetailsDTOS = null;
        try {

            // optBoolean yields false for a missing or unparseable status, which sends the
            // response to the sync branch.
            if (responseJsonObj.optBoolean("status")) {
                // optString returns an empty string for an absent key, so each test means the key
                // is present with a non-empty value. The first match wins: a response with both
                // data and message only takes the data branch.
                if (!responseJsonObj.optString("data").equalsIgnoreCase("")) {
                    CommonMethods.getToastMessage(context, context.getResources().getString(R.string.password_changed));
                    textViewErrorMessage.setText(context.getResources().getString(R.string.valid_old_password));
                    // performClick runs the button's own click listener synchronously, so whatever
                    // that listener does happens before this method returns.
                    buttonSubmitPassword.performClick();

                } else if (!responseJsonObj.optString("message").equalsIgnoreCase("")) {
                    editTextPassword.setText("");
                    textViewErrorMessage.setText(context.getResources().getString(R.string.incorrect_password));
                    textViewErrorMessage.setVisibility(View.VISIBLE);

                } else if (!responseJsonObj.optString("details").equalsIgnoreCase("")) {
                    try {

                        Intent logout = new Intent(context, LoginActivity_New.class);
                        // These flags start LoginActivity_New in a fresh task and clear the
                        // existing one. finish() then also closes the current activity.
                        logout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(logout);
                        // startActivity only queues the launch, so the login flag and stored
                        // preferences are reset before the new screen is created.
                        PreferenceConnector.writeBoolean(context, context.getResources().getString(R.string.login_status), false);
                        PreferenceConnector.clearData(context);
                        context.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {

                // Reached only when status is false. If sync_status is also false, nothing happens
                // and null is returned.
                if (responseJsonObj.optBoolean("sync_status")) {

                    serviceDetailsDTOS = new ArrayList<ServiceDetailsDTO>();
                    // Favourites are updated and dataTable is cleared before plan_cards is read.
                    // Both side effects happen even when plan_cards is absent, in which case an
                    // empty list is returned.
                    FavouritesManager.manageFavourites(context, responseJsonObj);
                    CommonMethods.deleteData(context, dataTable);

                    JSONArray loginDataArray = responseJsonObj.optJSONArray("plan_cards");
                    if (loginDataArray != null) {
                        for (int index = 0; index < loginDataArray.length(); index++) {
                            // The per-card try means a card that is not an object is skipped, and
                            // the loop goes on with the next index.
                            try {
                                JSONObject cardJsonObject = loginDataArray.getJSONObject(index);

                                ServiceDetailsDTO serviceDetailsDTO = new ServiceDetailsDTO();
                                serviceDetailsDTO.setCardId(cardJsonObject.optString("plan_card_id"));

                                // optLong gives 0 for a missing or non-numeric mapping_id, so such
                                // a card gets the mapping id "0"; a value of 42 becomes "42".
                                serviceDetailsDTO.setMappingId(cardJsonObject.optLong("mapping_id") + "");

                                serviceDetailsDTOS.add(serviceDetailsDTO);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }

        } catch (Exception e) {
            // Errors outside the card loop are only printed. The result is then null, or the
            // partly filled list if the sync branch had begun.
            e.printStackTrace();
        }
        return serviceDetailsDTOS;
    }





    /**
     * Runs the same sync steps as settingsJsonParser with no status check and no view work, so it
     * needs only a context. It returns null when sync_status is false.
     */
    public static ArrayList<ServiceDetailsDTO> FFSyncdataJsonParser(JSONObject responseJsonObj, AppCompatActivity context, String dataTable) {
        ArrayList<ServiceDetailsDTO> serviceDetailsDTOS = null;
        try {

                            if (responseJsonObj.optBoolean("sync_status")) {

                                serviceDetailsDTOS = new ArrayList<ServiceDetailsDTO>();
                                FavouritesManager.manageFavourites(context, responseJsonObj);
                                CommonMethods.deleteData(context, dataTable);

                                    JSONArray loginDataArray = responseJsonObj.optJSONArray("plan_cards");
                                    if (loginDataArray != null) {
                                        for (int index = 0; index < loginDataArray.length(); index++) {
                                            try {
                                                JSONObject cardJsonObject = loginDataArray.getJSONObject(index);

                                                ServiceDetailsDTO serviceDetailsDTO = new ServiceDetailsDTO();
                                                serviceDetailsDTO.setCardId(cardJsonObject.optString("plan_card_id"));

                                                serviceDetailsDTO.setMappingId(cardJsonObject.optLong("mapping_id") + "");

                                                serviceDetailsDTOS.add(serviceDetailsDTO);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                            }
                    }

         catch (Exception e) {
            e.printStackTrace();
        }
        return serviceDetailsDTOS;
    }

    /**
     * Branches like settingsJsonParser, except that a non-empty data value shows the toast and
     * error text without clicking any button.
     */
    public static ArrayList<ServiceDetailsDTO> managerSettingsJsonParser(JSONObject responseJsonObj, AppCompatActivity context,
                                                                         TextView textViewErrorMessage,
                                                                         EditText editTextPassword, String dataTable) {
        ArrayList<ServiceDetailsDTO> serviceDetailsDTOS = null;
        try {

            if (responseJsonObj.optBoolean("status")) {
                // The tests again mean present and non-empty, and the first match wins.
                if (!responseJsonObj.optString("data").equalsIgnoreCase("")) {
                    CommonMethods.getToastMessage(context, context.getResources().getString(R.string.password_changed));
                    textViewErrorMessage.setText(context.getResources().getString(R.string.valid_old_password));


                } else if (!responseJsonObj.optString("message").equalsIgnoreCase("")) {
                    editTextPassword.setText("");
                    textViewErrorMessage.setText(context.getResources().getString(R.string.incorrect_password));
                    textViewErrorMessage.setVisibility(View.VISIBLE);

                } else if (!responseJsonObj.optString("details").equalsIgnoreCase("")) {
                    try {
                        Intent logout = new Intent(context, LoginActivity_New.class);
                        logout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(logout);
                        PreferenceConnector.writeBoolean(context, context.getResources().getString(R.string.login_status), false);
                        PreferenceConnector.clearData(context);
                        context.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {

                if (responseJsonObj.optBoolean("sync_status")) {

                    serviceDetailsDTOS = new ArrayList<ServiceDetailsDTO>();
                    FavouritesManager.manageFavourites(context, responseJsonObj);
                    CommonMethods.deleteData(context, dataTable);

                    JSONArray loginDataArray = responseJsonObj.optJSONArray("plan_cards");
                    // An absent plan_cards still leaves dataTable cleared and returns an empty
                    // list.
                    if (loginDataArray != null) {
                        for (int index = 0; index < loginDataArray.length(); index++) {
                            try {
                                JSONObject cardJsonObject = loginDataArray.getJSONObject(index);

                                ServiceDetailsDTO serviceDetailsDTO = new ServiceDetailsDTO();
                                serviceDetailsDTO.setCardId(cardJsonObject.optString("plan_card_id"));

                                serviceDetailsDTO.setMappingId(cardJsonObject.optLong("mapping_id") + "");

                                serviceDetailsDTOS.add(serviceDetailsDTO);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceDetailsDTOS;
    }


}
