/*
 * Lets the user change their password. A submit tap runs local checks in a fixed order, and only
 * if all pass and a network is available does it post the old and new passwords, with the access
 * token in the URL. The confirmed password is held in a field because the reply handler, on
 * success, stores it in preferences and opens ManagerMainActivityNew. A pair of eye icons toggles
 * whether the new-password field shows its text.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.jsonbuilders.SettingsJsonBuilder;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class ManagerChangePasswordActivity extends AppCompatActivity implements View.OnClickListener, JsonResponse {


    private EditText oldPwdET;
    private EditText newPwdET;
    private EditText confirmPwdET;
    private TextView signOut;

    private TextView validOldPwd;
    private TextView validNewPwd;
    private TextView validConfirmPwd;
    private TextView language_change_TV;
    private TextView syncBT;

    LinearLayout changepwdLL;
    ImageView show_password_IV, hide_password_IV;
    Button submitBT;
    private Pattern patternPassword;

    /**
     * Set on each submit and read later by jsonObjectResponse, so the value saved is the one
     * confirmed when the request was sent.
     */
    String confirmPwd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepassword_activity);

        changepwdLL = (LinearLayout) findViewById(R.id.changepwdLL);


        oldPwdET = (EditText) findViewById(R.id.oldPwdET);
        oldPwdET = (EditText) findViewById(R.id.oldPwdET);
        newPwdET = (EditText) findViewById(R.id.newPwdET);
        confirmPwdET = (EditText) findViewById(R.id.confirmPwdET);

        validOldPwd = (TextView) findViewById(R.id.valid_old_password);
        validNewPwd = (TextView) findViewById(R.id.valid_new_password);
        validConfirmPwd = (TextView) findViewById(R.id.valid_confirm_password);
        confirmPwdET = (EditText) findViewById(R.id.confirmPwdET);
        show_password_IV = (ImageView) findViewById(R.id.show_password_IV);
        hide_password_IV = (ImageView) findViewById(R.id.hide_password_IV);
        submitBT = (Button) findViewById(R.id.submitBT);

        // Accepts a password only if it contains at least one digit, one upper-case letter, one
        // lower-case letter and one non-word character, wherever they appear. For example, "Ab1!"
        // passes and "ab1!" fails for lack of an upper-case letter. The minimum length of 4 is
        // checked separately in onClick.
        patternPassword = Pattern.compile("((?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*\\W).{0,50})");

        submitBT.setOnClickListener(this);

        show_password_IV.setOnClickListener(this);
        hide_password_IV.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in order and stop at the first failure: old password not empty; new
            // password at least 4 characters and matching patternPassword; new equal to confirm;
            // new different from old; network available. Only the first two failures use inline
            // labels, and the later ones show toasts.
            case R.id.submitBT:
                CommonMethods.hideSoftKeyboard(ManagerChangePasswordActivity.this);
                String oldPwd = oldPwdET.getText().toString();
                String newPwd = newPwdET.getText().toString();
                confirmPwd = confirmPwdET.getText().toString();

                // An empty old password shows its inline label and hides the other two.
                if (!oldPwd.equalsIgnoreCase("")) {

                    validNewPwd.setVisibility(View.GONE);
                    if (newPwd.length() >= 4 && patternPassword.matcher(newPwd).find()) {
                        validNewPwd.setVisibility(View.GONE);
                        // equals is case-sensitive, so "Ab1!" and "ab1!" do not count as matching.
                        if (newPwd.equals(confirmPwd)) {

                            // Also case-sensitive, so changing only the letter case of the old
                            // password is accepted as a new one.
                            if (!oldPwd.equals(newPwd)) {
                                if(CommonMethods.isNetworkAvailable(ManagerChangePasswordActivity.this))
                                {
                                    // The access token goes on the end of the change-password URL;
                                    // the request body is built from the old and new passwords.
                                    String accessToken = PreferenceConnector.readString(ManagerChangePasswordActivity.this,
                                            getResources().getString(R.string.access_token), "");

                                    VolleyInstance.getInstance(ManagerChangePasswordActivity.this).addToRequestQueue(JsonRequest.getInstance()
                                            .initiateRequest(1, ManagerChangePasswordActivity.this,
                                                    SettingsJsonBuilder.settingJsonBuilder(oldPwd, newPwd), ManagerChangePasswordActivity.this,
                                                    getResources().getString(R.string.common_url) + getResources().getString(R.string.change_password_url) + accessToken,
                                                    getResources().getString(R.string.loading_text)));



                                } else {
                                    CommonMethods.getToastMessage(ManagerChangePasswordActivity.this, getResources().getString(R.string.no_network_available));
                                }

                            } else {
                                validOldPwd.setVisibility(View.GONE);

                                CommonMethods.getToastMessage(ManagerChangePasswordActivity.this,
                                        getResources().getString(R.string.old_new_password));
                            }

                        } else {
                            validOldPwd.setVisibility(View.GONE);

                            CommonMethods.getToastMessage(ManagerChangePasswordActivity.this,
                                    getResources().getString(R.string.new_confirm_password));
                        }
                    } else {
                        validNewPwd.setText(getResources().getString(R.string.enter_valid_password));
                        validNewPwd.setVisibility(View.VISIBLE);
                        validConfirmPwd.setVisibility(View.GONE);
                        validOldPwd.setVisibility(View.GONE);
                    }

                } else {
                    validOldPwd.setVisibility(View.VISIBLE);
                    validNewPwd.setVisibility(View.GONE);
                    validConfirmPwd.setVisibility(View.GONE);
                }
                break;

            // Masks the new-password field again and swaps the icons so only the show icon is
            // visible. Only this field is toggled; the old and confirm fields keep their own input
            // type.
            case R.id.hide_password_IV:
                try {
                    String hide_password = newPwdET.getText().toString();
                    newPwdET.setText(hide_password);
                    newPwdET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    show_password_IV.setVisibility(View.VISIBLE);
                    hide_password_IV.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Switches the new-password field to plain visible text and swaps to the hide icon.
            case R.id.show_password_IV:
                try {
                    String show_password = newPwdET.getText().toString();
                    newPwdET.setText(show_password);
                    newPwdET.setInputType(InputType.TYPE_CLASS_TEXT);
                    hide_password_IV.setVisibility(View.VISIBLE);
                    show_password_IV.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        try {
            boolean isstatus = response.optBoolean("status");
            if (isstatus) {
                String data = response.optString("data");
                if (!data.equalsIgnoreCase("")) {
                    CommonMethods.getToastMessage(ManagerChangePasswordActivity.this, getResources().getString(R.string.password_changed));
                    validOldPwd.setText(getResources().getString(R.string.valid_old_password));
                    PreferenceConnector.writeString(ManagerChangePasswordActivity.this, getResources().getString(R.string.login_password), "");
                    PreferenceConnector.writeString(ManagerChangePasswordActivity.this, getResources().getString(R.string.login_password), confirmPwd);
                    startActivity(new Intent(ManagerChangePasswordActivity.this, ManagerMainActivityNew.class));
                } else {
                    String message = response.optString("message");
                    if (!message.equalsIgnoreCase("")) {
                        oldPwdET.setText("");
                        validOldPwd.setText(getResources().getString(R.string.incorrect_password));
                        validOldPwd.setVisibility(View.VISIBLE);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResponse(VolleyError volleyError, Dialog dialog) {

    }
}
