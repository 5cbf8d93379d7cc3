/*
 * Stand-in for the back-end's sign-in and forgot-password endpoints (area "auth" of StubServer).
 */
package stubserver;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sign-in and sign-out (singin_url), and forgot password: forgot_password_url issues an OTP,
 * forgotpassword_checkotp checks it, forgotpassword_save sets the new password.
 */
final class AuthHandlers {

    private AuthHandlers() {
    }

    static void register(Map<String, StubServer.Handler> routes, final Store store) {
        routes.put("singin_url", r -> signIn(store, r.body));
        routes.put("forgot_password_url", r -> forgotPassword(store, r.body));
        routes.put("forgotpassword_checkotp", r -> checkOtp(store, r.body));
        routes.put("forgotpassword_save", r -> savePassword(store, r.body));
    }

    /**
     * {email (an email or a mobile number), password, device_identifier, login_status}. With
     * login_status "1" a correct password gets {status true, details{the user, a fresh
     * access_token}}; with "0" the user is signed out: {status true, details "..."}, and his token
     * ends. A refusal is {status false, details, message}: LoginActivity_New shows details. The
     * reply never carries dashboard_status.
     */
    private static JSONObject signIn(Store store, JSONObject body) {
        String login = body.optString("email");
        JSONObject user = store.userByLogin(login);
        if (user == null) {
            return refused("User not registered");
        }
        if (!user.optString("password").equals(body.optString("password"))) {
            return refused("Invalid password");
        }
        if (!login.contains("@") && !user.optBoolean("mobile_verified", true)) {
            return refused("Login with email id to verify your Mobile Number");
        }
        JSONObject status = StubServer.statusReply(user);
        if (status != null) {
            return status;
        }
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        if ("0".equals(body.optString("login_status"))) {
            store.revokeToken(user);
            Store.put(reply, "details", "Logged out successfully");
            return reply;
        }
        store.issueToken(user);
        Store.put(user, "device_identifier", body.optString("device_identifier")); // the push token
        JSONObject manager = store.userById(user.optInt("reporting_to"));
        JSONObject details = new JSONObject();
        Store.put(details, "access_token", user.optString("access_token"));
        Store.put(details, "id", user.optInt("id"));
        Store.put(details, "first_name", user.optString("first_name"));
        Store.put(details, "roleid", user.optString("roleid"));
        Store.put(details, "email_address", user.optString("email"));
        Store.put(details, "phone_number", user.optString("phone_number"));
        Store.put(details, "input_company_id", user.optString("company_id"));
        Store.put(details, "employee_number", user.optString("employee_number"));
        Store.put(details, "head_quarters", user.optString("head_quarters"));
        Store.put(details, "seed_prod_status", user.optString("seed_prod_status"));
        Store.put(details, "knowledge_tab", user.optString("knowledge_tab"));
        Store.put(details, "reporting_manager", manager == null ? "" : manager.optString("first_name"));
        Store.put(details, "photo", user.optString("photo"));
        Store.put(details, "photo_path", user.optString("photo_path"));
        Store.put(reply, "details", details);
        Store.put(reply, "message", "Login successful");
        return reply;
    }

    private static JSONObject refused(String text) {
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", false);
        Store.put(reply, "details", text);
        Store.put(reply, "message", text);
        return reply;
    }

    /**
     * {email_mobile, hashkey} → {forgot_status, message}. A known user gets a new OTP (sent by
     * SMS on the real server; here only Store.lastOtp tells it). A mobile number not yet verified
     * gets the message that makes the app ask for the email instead.
     */
    private static JSONObject forgotPassword(Store store, JSONObject body) {
        String login = body.optString("email_mobile");
        JSONObject user = store.userByLogin(login);
        JSONObject reply = new JSONObject();
        if (user == null) {
            Store.put(reply, "forgot_status", false);
            Store.put(reply, "message", "User not registered");
        } else if (!login.contains("@") && !user.optBoolean("mobile_verified", true)) {
            Store.put(reply, "forgot_status", false);
            Store.put(reply, "message", "Enter your email id for OTP");
        } else {
            store.issueOtp(user);
            Store.put(reply, "forgot_status", true);
            Store.put(reply, "message", "OTP sent to your registered mobile number");
        }
        return reply;
    }

    /** {email_mobile, otp} → {forgot_otp_status, function "Forgot_checkOTP", message}. */
    private static JSONObject checkOtp(Store store, JSONObject body) {
        JSONObject user = store.userByLogin(body.optString("email_mobile"));
        boolean ok = user != null && store.checkOtp(user, body.optString("otp"));
        JSONObject reply = new JSONObject();
        Store.put(reply, "forgot_otp_status", ok);
        Store.put(reply, "function", "Forgot_checkOTP");
        Store.put(reply, "message", ok ? "OTP verified" : "Invalid OTP");
        return reply;
    }

    /**
     * {email_mobile, password, confirmpassword} → {forgot_save_status, message}. Needs a verified
     * OTP; the new password is the user's from then on.
     */
    private static JSONObject savePassword(Store store, JSONObject body) {
        JSONObject user = store.userByLogin(body.optString("email_mobile"));
        String password = body.optString("password");
        JSONObject reply = new JSONObject();
        if (user == null || !store.otpVerified(user)) {
            Store.put(reply, "forgot_save_status", false);
            Store.put(reply, "message", "Please verify the OTP first");
        } else if (password.isEmpty() || !password.equals(body.optString("confirmpassword"))) {
            Store.put(reply, "forgot_save_status", false);
            Store.put(reply, "message", "Passwords do not match");
        } else {
            Store.put(user, "password", password);
            store.clearOtp(user);
            Store.put(reply, "forgot_save_status", true);
            Store.put(reply, "message", "Password changed successfully");
        }
        return reply;
    }
}
