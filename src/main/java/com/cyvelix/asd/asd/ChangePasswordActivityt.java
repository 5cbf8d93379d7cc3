/*
 * Lets the user change their password. Submit checks the inputs in a fixed order: old password
 * non-empty, new password at least four characters and matching the pattern, new equal to confirm,
 * and new different from old. Only after all four checks pass does it post the old and new values
 * through Volley, with the stored access token appended to the URL. On a success reply with
 * non-empty "data", the callback saves the confirmed password in preferences and opens the main
 * screen. On a reply with a message instead, it clears the old-password field and marks it
 * incorrect. Two eye icons switch the new-password field between masked and plain text.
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

import com.android.volley.Request;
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

public class ChangePasswordActivityt extends AppCompatActivity implements View.OnClickListener, JsonResponse {

    private EditText oldPwdET, newPwdET, confirmPwdET;
    private TextView validOldPwd, validNewPwd, validConfirmPwd;
    private Pattern patternPassword;
    Button submitBT;
    /**
     * Captured at submit time so the asynchronous callback saves the value that was sent. By the
     * time it is saved, it has already been checked equal to the new password.
     */
    String confirmPwd;
    private TextView language_change_TV, syncBT, signOut;
    LinearLayout changepwdLL;
    ImageView show_password_IV, hide_password_IV;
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

        // Password Text Show and hide
        show_password_IV = (ImageView) findViewById(R.id.show_password_IV);
        hide_password_IV = (ImageView) findViewById(R.id.hide_password_IV);
        submitBT = (Button) findViewById(R.id.submitBT);

        // The lookaheads require at least one digit, one uppercase letter, one lowercase letter
        // and one non-word character. Underscore counts as a word character, so it does not meet
        // the last rule. Because .{0,50} may match zero characters and find() need not consume the
        // whole input, this pattern puts no limit on length. The only length rule is the minimum
        // of four characters checked at submit. For example, "Abc1!" passes and "abc1!" fails for
        // lack of an uppercase letter.
        patternPassword = Pattern.compile("((?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*\\W).{0,50})");

        submitBT.setOnClickListener(this);
        // Password Text Show and hide
        show_password_IV.setOnClickListener(this);
        hide_password_IV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitBT:
                CommonMethods.hideSoftKeyboard(this);

                // The inputs are not trimmed, so spaces count toward length and equality.
                String oldPwd = oldPwdET.getText().toString();
                String newPwd = newPwdET.getText().toString();
                confirmPwd = confirmPwdET.getText().toString();

                patternPassword.matcher(newPwd);
                if (!oldPwd.equalsIgnoreCase("")) {
                    validNewPwd.setVisibility(View.GONE);
                    // Both conditions must hold. For example, "Ab1!" passes with length 4, while
                    // "Ab1" fails on length before the pattern is tried.
                    if (newPwd.length() >= 4 && patternPassword.matcher(newPwd).find()) {

                        validNewPwd.setVisibility(View.GONE);
                        // This comparison is case-sensitive, so "Abc1!" and "abc1!" count as a
                        // mismatch.
                        if (newPwd.equals(confirmPwd)) {

                            // Reusing the old password only shows a toast; no request is sent.
                            if (oldPwd.equals(newPwd)) {
                                validOldPwd.setVisibility(View.GONE);
                                CommonMethods.getToastMessage(ChangePasswordActivityt.this, getResources().getString(R.string.old_new_password));

                            } else {
                                if (CommonMethods.isNetworkAvailable(this)) {

                                    // When no token is stored, an empty string is appended to the
                                    // URL.
                                    String pref_access_token = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
                                    VolleyInstance.getInstance(ChangePasswordActivityt.this).addToRequestQueue(JsonRequest.getInstance()
                                            .initiateRequest(Request.Method.POST, ChangePasswordActivityt.this, SettingsJsonBuilder.settingJsonBuilder(oldPwd, newPwd),
                                                    ChangePasswordActivityt.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.change_password_url) + pref_access_token,
                                                    getResources().getString(R.string.loading_text)));


                                } else {
                                    CommonMethods.getToastMessage(ChangePasswordActivityt.this, getResources().getString(R.string.no_network_available));
                                }
                            }
                        } else {
                            validOldPwd.setVisibility(View.GONE);
                            CommonMethods.getToastMessage(ChangePasswordActivityt.this, getResources().getString(R.string.new_confirm_password));
                        }

                    } else {
                        // The new-password hint appears alone; the other two hints are hidden, so
                        // only one validation message shows at a time.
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

            // Password Text Show and hide
            case R.id.show_password_IV:
                try {
                    String pass = newPwdET.getText().toString();
                    newPwdET.setText(pass);
                    // Only the new-password field is toggled. A plain text class without the
                    // password variation shows the characters, and the icons swap so only the
                    // opposite action is offered.
                    newPwdET.setInputType(InputType.TYPE_CLASS_TEXT);
                    hide_password_IV.setVisibility(View.VISIBLE);
                    show_password_IV.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.hide_password_IV:
                try {
                    String pass = newPwdET.getText().toString();
                    newPwdET.setText(pass);
                    // Adding the password variation masks the characters again.
                    newPwdET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    show_password_IV.setVisibility(View.VISIBLE);
                    hide_password_IV.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        try {
            // A reply whose "status" is not true is ignored entirely, and the form stays as it is.
            if (response.optBoolean("status")) {
                if (!response.optString("data").equalsIgnoreCase("")) {
                    CommonMethods.getToastMessage(ChangePasswordActivityt.this, getResources().getString(R.string.password_changed));
                    // After the three writes below, login_password holds confirmPwd.
                    PreferenceConnector.writeString(ChangePasswordActivityt.this, getResources().getString(R.string.login_password), confirmPwd);
                    validOldPwd.setText(getResources().getString(R.string.valid_old_password));
                    PreferenceConnector.writeString(ChangePasswordActivityt.this, getResources().getString(R.string.login_password), "");
                    PreferenceConnector.writeString(ChangePasswordActivityt.this, getResources().getString(R.string.login_password), confirmPwd);
                    // The main screen is started without finishing this activity, so it stays on
                    // the back stack.
                    startActivity(new Intent(ChangePasswordActivityt.this, FFMainActivityNew.class));
                } else if (!response.optString("message").equalsIgnoreCase("")) {
                    oldPwdET.setText("");
                    validOldPwd.setText(getResources().getString(R.string.incorrect_password));
                    validOldPwd.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {

    }

}
