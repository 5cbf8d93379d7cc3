/*
 * Stand-in for the back-end's endpoints of the field-force home (area "home" of StubServer): the
 * profile and its edits, the password, the mobile number check and the day's quiz answers.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * profile_details_url, profile_edit_url, login_otpinprofile, edit_mobile_number,
 * change_password_url, usermanagement_api and timeline_questions_submit_url. The quiz's
 * questions are seeded under "timeline_questions" and "timeline_question_values" (seed/home.json);
 * the answers are kept in "timeline_quiz_answers".
 */
final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register(Map<String, StubServer.Handler> routes, final Store store) {
        routes.put("profile_details_url", r -> profile(store, store.userByToken(r.token)));
        routes.put("profile_edit_url", r -> editProfile(store, store.userByToken(r.token), r.body));
        routes.put("login_otpinprofile", r -> profileOtp(store, r.body));
        routes.put("edit_mobile_number", r -> checkProfileOtp(store, r.body));
        routes.put("change_password_url", r -> changePassword(store.userByToken(r.token), r.body));
        routes.put("usermanagement_api", r -> userManagement(store, r.body));
        routes.put("timeline_questions_submit_url", r -> submitQuiz(store, store.userByToken(r.token), r.body));
    }

    /** The refusal of a request whose access token is unknown. */
    private static JSONObject invalidToken() {
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", false);
        Store.put(reply, "message", "Invalid access token");
        return reply;
    }

    /**
     * GET → {profile_status, profile[{the user, his counts}]}. active_days counts the days he
     * started, activiy_count his submitted cards; the coins are those of his submitted cards
     * (timeline) plus his right quiz answers (knowledge). No "status" key: the app's parser reads
     * a true status as an edit.
     */
    private static JSONObject profile(Store store, JSONObject user) {
        if (user == null) {
            return invalidToken();
        }
        int id = user.optInt("id");
        Set<String> days = new HashSet<>();
        JSONArray starts = store.list("start_stop");
        for (int i = 0; i < starts.length(); i++) {
            JSONObject s = starts.optJSONObject(i);
            if (s.optInt("user_id") == id && "start".equals(s.optString("type"))) {
                days.add(s.optString("date"));
            }
        }
        int submitted = 0;
        int cardCoins = 0;
        JSONArray cards = store.list("cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject c = cards.optJSONObject(i);
            if (c.optInt("user_id") == id && "submitted".equals(c.optString("status"))) {
                submitted++;
                cardCoins += c.optInt("activity_coins");
            }
        }
        int quizScore = 0;
        JSONArray answers = store.list("timeline_quiz_answers");
        for (int i = 0; i < answers.length(); i++) {
            JSONObject a = answers.optJSONObject(i);
            if (a.optInt("user_id") == id) {
                quizScore += a.optInt("score");
            }
        }
        JSONArray activities = store.list("activities");
        JSONObject manager = store.userById(user.optInt("reporting_to"));
        JSONObject p = new JSONObject();
        Store.put(p, "id", id);
        for (String key : new String[] {"first_name", "employee_number", "head_quarters", "phone_number", "photo",
                "photo_path"}) {
            Store.put(p, key, user.optString(key));
        }
        Store.put(p, "email_address", user.optString("email"));
        Store.put(p, "reporting_manager", manager == null ? "" : manager.optString("first_name"));
        Store.put(p, "active_days", String.valueOf(days.size()));
        Store.put(p, "activiy_count", String.valueOf(submitted));
        Store.put(p, "coins_name", activities.length() > 0
                ? activities.optJSONObject(0).optString("coins_name", "Coins") : "Coins");
        Store.put(p, "total_coins", String.valueOf(cardCoins + quizScore));
        Store.put(p, "timeline_name", "Timeline");
        Store.put(p, "time_value", String.valueOf(cardCoins));
        Store.put(p, "knowledge_name", "Knowledge");
        Store.put(p, "knowledge_value", String.valueOf(quizScore));
        JSONObject reply = new JSONObject();
        Store.put(reply, "profile_status", true);
        Store.put(reply, "profile", new JSONArray().put(p));
        return reply;
    }

    /**
     * {phone_number, photo (Base64 JPEG or "")} → {status, data | message}. The number must be
     * his own: a new one is set by edit_mobile_number after its OTP. A photo is stored as an image
     * the app loads from common_image_url.
     */
    private static JSONObject editProfile(Store store, JSONObject user, JSONObject body) {
        if (user == null) {
            return invalidToken();
        }
        JSONObject reply = new JSONObject();
        String phone = body.optString("phone_number").trim();
        if (!phone.isEmpty() && !phone.equals(user.optString("phone_number"))) {
            Store.put(reply, "status", false);
            Store.put(reply, "message", "Verify the new mobile number with its OTP first");
            return reply;
        }
        String photo = body.optString("photo");
        if (!photo.isEmpty()) {
            String name = "profile_" + user.optInt("id") + "_" + store.nextId("profile_photos") + ".jpg";
            store.putImage(name, Base64.getMimeDecoder().decode(photo));
            Store.put(user, "photo", name);
            Store.put(user, "photo_path", "");
        }
        Store.put(reply, "status", true);
        Store.put(reply, "data", "Profile updated successfully");
        return reply;
    }

    /** A ten-digit number, optionally after a "+" and a country code. */
    private static boolean validMobile(String mobile) {
        return mobile.replaceAll("[^0-9]", "").length() >= 10 && mobile.matches("\\+?[0-9 ]+");
    }

    /** Another user than this one who has that mobile number, or null. */
    private static JSONObject otherOwner(Store store, JSONObject user, String mobile) {
        JSONObject owner = store.userByLogin(mobile);
        return owner != null && owner.optInt("id") != user.optInt("id") ? owner : null;
    }

    /**
     * {mobile, hashkey, user_id} → {forgot_status, message}. Issues an OTP for the new number (sent
     * by SMS on the real server; here Store.lastOtp tells it). The app opens its OTP dialog only on
     * this exact message; "data" (the number) keeps it from reloading the profile, which would drop
     * the photo picked for the edit.
     */
    private static JSONObject profileOtp(Store store, JSONObject body) {
        JSONObject user = store.userById(body.optInt("user_id"));
        String mobile = body.optString("mobile").trim();
        JSONObject reply = new JSONObject();
        if (user == null || !validMobile(mobile)) {
            Store.put(reply, "forgot_status", false);
            Store.put(reply, "message", user == null ? "User not registered" : "Enter a valid mobile number");
            return reply;
        }
        store.issueOtp(user);
        Store.put(user, "pending_mobile", mobile);
        Store.put(reply, "forgot_status", true);
        Store.put(reply, "message", "OTP sent to your mobile number ");
        Store.put(reply, "data", mobile);
        return reply;
    }

    /**
     * {email_mobile (the new number), otp, user_id} → {forgot_otp_status, function, message}. A
     * right OTP for the number it was sent to makes it the user's verified number, unless another
     * user has it by then. "data" (the number), as in login_otpinprofile's reply, keeps the picked
     * photo.
     */
    private static JSONObject checkProfileOtp(Store store, JSONObject body) {
        JSONObject user = store.userById(body.optInt("user_id"));
        String mobile = body.optString("email_mobile").trim();
        JSONObject reply = new JSONObject();
        Store.put(reply, "function", "Forgot_checkOTP");
        Store.put(reply, "forgot_otp_status", false);
        Store.put(reply, "data", mobile);
        if (user == null || !mobile.equals(user.optString("pending_mobile"))
                || !store.checkOtp(user, body.optString("otp"))) {
            Store.put(reply, "message", "Please enter correct OTP");
        } else if (otherOwner(store, user, mobile) != null) {
            Store.put(reply, "message", "Mobile Number Existed");
        } else {
            setMobile(store, user, mobile);
            Store.put(reply, "forgot_otp_status", true);
            Store.put(reply, "message", "OTP verified");
        }
        return reply;
    }

    /** Makes the number (its last ten digits) the user's verified mobile number. */
    private static void setMobile(Store store, JSONObject user, String mobile) {
        String digits = mobile.replaceAll("[^0-9]", "");
        Store.put(user, "phone_number", digits.substring(digits.length() - 10));
        Store.put(user, "mobile_verified", true);
        user.remove("pending_mobile");
        store.clearOtp(user);
    }

    /**
     * {old_password, new_password} → {status true, data} when the old password is right, else
     * {status true, message}: the app tells the two apart by data and message.
     */
    private static JSONObject changePassword(JSONObject user, JSONObject body) {
        if (user == null) {
            return invalidToken();
        }
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        String fresh = body.optString("new_password");
        if (!user.optString("password").equals(body.optString("old_password"))) {
            Store.put(reply, "message", "Incorrect password");
        } else if (fresh.length() < 4) {
            Store.put(reply, "message", "The new password needs at least 4 characters");
        } else {
            Store.put(user, "password", fresh);
            Store.put(reply, "data", "Password changed successfully");
        }
        return reply;
    }

    /**
     * Verifying the mobile number: {function "requestOtp", userid, mobile_number, country_code,
     * hashkey} issues an OTP for the number; {function "existinguser", userid, otp, mobile_number,
     * country_code, device_identifier} checks it and makes the number the user's verified one.
     * Replies {function, status, message}.
     */
    private static JSONObject userManagement(Store store, JSONObject body) {
        String function = body.optString("function");
        JSONObject user = store.userById(body.optInt("userid"));
        String mobile = body.optString("mobile_number").trim();
        JSONObject reply = new JSONObject();
        Store.put(reply, "function", function);
        Store.put(reply, "status", false);
        if (user == null) {
            Store.put(reply, "message", "User not registered");
        } else if (!validMobile(mobile)) {
            Store.put(reply, "message", "Enter a valid mobile number");
        } else if (otherOwner(store, user, mobile) != null) {
            Store.put(reply, "message", "This mobile number is registered to another user");
        } else if (function.equals("requestOtp")) {
            store.issueOtp(user);
            Store.put(user, "pending_mobile", mobile);
            Store.put(reply, "status", true);
            Store.put(reply, "message", "OTP sent to your mobile number");
        } else if (function.equals("existinguser")) {
            if (mobile.equals(user.optString("pending_mobile")) && store.checkOtp(user, body.optString("otp"))) {
                setMobile(store, user, mobile);
                Store.put(reply, "status", true);
                Store.put(reply, "message", "Mobile number verified");
            } else {
                Store.put(reply, "message", "Invalid OTP");
            }
        } else {
            Store.put(reply, "message", "Unknown function");
        }
        return reply;
    }

    /**
     * The day's quiz for a reply to this user, {questions[], values[[...]]} as
     * TimelineQuestionsParser reads them, or null once he has answered the seeded set.
     */
    static JSONObject quizFor(Store store, JSONObject user) {
        JSONArray answers = store.list("timeline_quiz_answers");
        for (int i = 0; i < answers.length(); i++) {
            if (answers.optJSONObject(i).optInt("user_id") == user.optInt("id")) {
                return null;
            }
        }
        JSONArray questions = store.list("timeline_questions");
        JSONArray values = new JSONArray();
        for (int q = 0; q < questions.length(); q++) {
            JSONArray options = new JSONArray();
            JSONArray all = store.list("timeline_question_values");
            for (int i = 0; i < all.length(); i++) {
                if (all.optJSONObject(i).optString("question_id").equals(questions.optJSONObject(q).optString("id"))) {
                    options.put(all.optJSONObject(i));
                }
            }
            values.put(options);
        }
        if (questions.length() == 0) {
            return null;
        }
        JSONObject quiz = new JSONObject();
        Store.put(quiz, "questions", questions);
        Store.put(quiz, "values", values);
        return quiz;
    }

    /**
     * {ques_request:[{question_id, selected_answer_id, quiz_set_id, ...}]} → {status, message}.
     * Each answer is scored here against the seeded right answer (the app's own score is not
     * trusted) and kept for the token's user.
     */
    private static JSONObject submitQuiz(Store store, JSONObject user, JSONObject body) {
        if (user == null) {
            return invalidToken();
        }
        JSONArray request = body.optJSONArray("ques_request");
        JSONObject reply = new JSONObject();
        if (request == null || request.length() == 0) {
            Store.put(reply, "status", false);
            Store.put(reply, "message", "No answers");
            return reply;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int score = 0;
        for (int i = 0; i < request.length(); i++) {
            JSONObject answer = request.optJSONObject(i);
            boolean right = isRight(store, answer.optString("question_id"), answer.optString("selected_answer_id"));
            JSONObject kept = new JSONObject();
            Store.put(kept, "user_id", user.optInt("id"));
            Store.put(kept, "question_id", answer.optString("question_id"));
            Store.put(kept, "selected_answer_id", answer.optString("selected_answer_id"));
            Store.put(kept, "quiz_set_id", answer.optString("quiz_set_id"));
            Store.put(kept, "score", right ? 1 : 0);
            Store.put(kept, "date", today);
            store.list("timeline_quiz_answers").put(kept);
            score += right ? 1 : 0;
        }
        Store.put(reply, "status", true);
        Store.put(reply, "message", "Quiz submitted: " + score + "/" + request.length());
        return reply;
    }

    /** Whether that option of that seeded question is its right answer. */
    private static boolean isRight(Store store, String questionId, String valueId) {
        JSONArray questions = store.list("timeline_questions");
        JSONArray values = store.list("timeline_question_values");
        for (int q = 0; q < questions.length(); q++) {
            if (questions.optJSONObject(q).optString("id").equals(questionId)) {
                for (int i = 0; i < values.length(); i++) {
                    JSONObject v = values.optJSONObject(i);
                    if (v.optString("id").equals(valueId) && v.optString("question_id").equals(questionId)) {
                        return v.optString("value").equalsIgnoreCase(questions.optJSONObject(q).optString("correctqnswer"));
                    }
                }
            }
        }
        return false;
    }
}
