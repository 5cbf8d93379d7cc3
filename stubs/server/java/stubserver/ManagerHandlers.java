/*
 * Stand-in for the back-end's manager endpoints (area "manager" of StubServer): the team list of
 * the purpose (FQR) review, the purposes of a member's partner visits with their rating and
 * comments, the manager's language and his mobile number check.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * The replies are computed from the shared lists (users, cards with their submission) and this
 * area's seed (seed/manager.json: language_labels). A purpose is a product of a submitted partner
 * visit; its rating and comments are kept on the card under purpose_reviews, by product id. A
 * token sees its own user and his team (HistoryHandlers.sees).
 */
final class ManagerHandlers {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ManagerHandlers() {
    }

    static void register(Map<String, StubServer.Handler> routes, final Store store) {
        routes.put("manager_subuserdetails", r -> subUsers(store, r));
        routes.put("purpose_complete_history", r -> fqrHistory(store, r));
        routes.put("purposes_list_history", r -> purposes(store, r));
        routes.put("purpose_list_details", r -> purposeDetails(store, r));
        routes.put("activitycoins_feedbackdetails", r -> ratePurpose(store, r));
        routes.put("purpose_comments", r -> comment(store, r));
        routes.put("language_change_url", r -> language(store, r));
        routes.put("manager_mn_verification", r -> mobileCheck(store, r));
    }

    /**
     * {} → {subuserdetails_status "true", subuserdetails[{user_id, first_name, access_token}]}:
     * everyone whose reporting_to chain leads to the token's user, with the token the manager
     * loads that user's data with.
     */
    private static JSONObject subUsers(Store store, StubServer.Request r) {
        JSONObject viewer = store.userByToken(r.token);
        if (viewer == null) {
            return refused("Invalid access token");
        }
        JSONArray users = new JSONArray();
        for (JSONObject user : HistoryHandlers.team(store, viewer)) {
            JSONObject item = new JSONObject();
            Store.put(item, "user_id", String.valueOf(user.optInt("id")));
            Store.put(item, "first_name", user.optString("first_name"));
            Store.put(item, "access_token", user.optString("access_token"));
            users.put(item);
        }
        JSONObject reply = new JSONObject();
        Store.put(reply, "subuserdetails_status", "true");
        Store.put(reply, "subuserdetails", users);
        return reply;
    }

    /** {user_id, fqr_id} → {status, data[history card]}: the user's submitted visits of that FQR. */
    private static JSONObject fqrHistory(Store store, StubServer.Request r) {
        JSONObject viewer = store.userByToken(r.token);
        JSONObject user = viewer == null ? null : store.userById(r.body.optInt("user_id"));
        if (user == null || !HistoryHandlers.sees(store, viewer, user)) {
            return refused(viewer == null ? "Invalid access token" : "User not found");
        }
        JSONArray data = new JSONArray();
        JSONArray cards = store.list("cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.optJSONObject(i);
            if (visitOf(card, user, r.body.optString("fqr_id"))) {
                data.put(HistoryHandlers.historyCard(store, card));
            }
        }
        JSONObject reply = ok("FQR history");
        Store.put(reply, "data", data);
        return reply;
    }

    /**
     * {user_id, fqr_id} → purpose_list[{plan_card_id_d, userid, village_*, hybrid_*, fqr_id,
     * fqr_value, grower_* (the channel partner), activity_*, icon_url, Products[{product_id,
     * product_name, plan_card_id}]}]: one item per submitted partner visit of the user to that FQR,
     * newest first. Without any, purpose_list is null (the app's "no records").
     */
    private static JSONObject purposes(Store store, StubServer.Request r) {
        JSONObject viewer = store.userByToken(r.token);
        JSONObject user = viewer == null ? null : store.userById(r.body.optInt("user_id"));
        if (user == null || !HistoryHandlers.sees(store, viewer, user)) {
            return refused(viewer == null ? "Invalid access token" : "User not found");
        }
        JSONArray list = new JSONArray();
        JSONArray cards = store.list("cards");
        for (int i = cards.length() - 1; i >= 0; i--) {
            JSONObject card = cards.optJSONObject(i);
            if (!visitOf(card, user, r.body.optString("fqr_id"))) {
                continue;
            }
            JSONObject h = HistoryHandlers.historyCard(store, card);
            JSONObject item = new JSONObject();
            Store.put(item, "plan_card_id_d", h.optString("plan_card_id_d"));
            Store.put(item, "userid", String.valueOf(user.optInt("id")));
            Store.put(item, "village_id", card.optString("village_id"));
            Store.put(item, "village_name", card.optString("village_name"));
            Store.put(item, "hybrid_id", card.optString("hybrid_primary_id"));
            Store.put(item, "hybrid_name", card.optString("hybrid_name"));
            Store.put(item, "fqr_id", card.optString("fqr_id"));
            Store.put(item, "fqr_value", card.optString("fqr_value"));
            Store.put(item, "grower_id", card.optString("channel_partner_id"));
            Store.put(item, "grower_name", card.optString("channel_partner"));
            Store.put(item, "activity_id", card.optString("activity_id"));
            Store.put(item, "activity_name", h.optString("activity"));
            Store.put(item, "icon_url", h.optString("icon_url"));
            JSONArray products = new JSONArray();
            JSONArray all = h.optJSONArray("Products");
            for (int p = 0; all != null && p < all.length(); p++) {
                JSONObject product = new JSONObject();
                Store.put(product, "product_id", all.optJSONObject(p).optString("product_id"));
                Store.put(product, "product_name", all.optJSONObject(p).optString("product_name"));
                Store.put(product, "plan_card_id", h.optString("plan_card_id_d"));
                products.put(product);
            }
            Store.put(item, "Products", products);
            list.put(item);
        }
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", list.length() > 0);
        Store.put(reply, "purpose_list", list.length() > 0 ? list : JSONObject.NULL);
        return reply;
    }

    /**
     * {user_id, fqr_id, purpose_id, plancard_id} → {status, data[the visit's history card]} with
     * Products cut to that purpose, which carries purpose_feedback_status, purpose_coins and
     * comments. No "message": the app takes a data reply with one for "no history".
     */
    private static JSONObject purposeDetails(Store store, StubServer.Request r) {
        JSONObject viewer = store.userByToken(r.token);
        JSONObject card = viewer == null ? null : visit(store, viewer, r.body.optString("plancard_id"));
        if (card == null || card.optInt("user_id") != r.body.optInt("user_id", card.optInt("user_id"))) {
            return refused(viewer == null ? "Invalid access token" : "Plan card not found");
        }
        JSONObject h = HistoryHandlers.historyCard(store, card);
        JSONArray products = new JSONArray();
        JSONArray all = h.optJSONArray("Products");
        for (int p = 0; all != null && p < all.length(); p++) {
            JSONObject product = all.optJSONObject(p);
            if (product.optString("product_id").equals(r.body.optString("purpose_id"))) {
                JSONObject review = reviews(card).optJSONObject(product.optString("product_id"));
                Store.put(product, "purpose_feedback_status", review == null ? "" : review.optString("feedback"));
                Store.put(product, "purpose_coins", review == null ? "" : review.optString("coins"));
                Store.put(product, "comments", review == null ? "" : review.optString("comments"));
                products.put(product);
            }
        }
        if (products.length() == 0) {
            return refused("Purpose not found");
        }
        Store.put(h, "Products", products);
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        Store.put(reply, "data", new JSONArray().put(h));
        return reply;
    }

    /**
     * {plan_card_id, purpose_id, feedback "Star" | "Thumbsup" | "Thumbsdown"} → {status,
     * message}. The token's user must lead the visit's owner, and a purpose is rated once: a star
     * earns the activity's coins, a thumbs-up half, a thumbs-down none.
     */
    private static JSONObject ratePurpose(Store store, StubServer.Request r) {
        JSONObject viewer = store.userByToken(r.token);
        JSONObject card = viewer == null ? null : visit(store, viewer, r.body.optString("plan_card_id"));
        String purpose = r.body.optString("purpose_id");
        if (card == null || !hasPurpose(card, purpose)) {
            return refused(viewer == null ? "Invalid access token" : "Purpose not found");
        }
        if (card.optInt("user_id") == viewer.optInt("id")) {
            return refused("Only the reporting manager can review this purpose");
        }
        if (reviews(card).has(purpose)) {
            return refused("This purpose is already reviewed");
        }
        int coins = card.optString("activity_coins").matches("\\d+") ? Integer.parseInt(card.optString("activity_coins")) : 0;
        switch (r.body.optString("feedback")) {
            case "Star":
                break;
            case "Thumbsup":
                coins = coins / 2;
                break;
            case "Thumbsdown":
                coins = 0;
                break;
            default:
                return refused("Unknown review");
        }
        JSONObject review = new JSONObject();
        Store.put(review, "feedback", r.body.optString("feedback"));
        Store.put(review, "coins", String.valueOf(coins));
        Store.put(review, "comments", "");
        Store.put(review, "reviewed_by", viewer.optInt("id"));
        Store.put(review, "reviewed_at", LocalDateTime.now().format(TIME));
        Store.put(reviews(card), purpose, review);
        return ok("Purpose reviewed");
    }

    /**
     * {plancard_id, purpose_id, comments, status} → {status true, msg}: the comment is kept with
     * the purpose's rating. An empty comment, or one on a purpose not rated yet, is refused with
     * {status false, message}.
     */
    private static JSONObject comment(Store store, StubServer.Request r) {
        JSONObject viewer = store.userByToken(r.token);
        JSONObject card = viewer == null ? null : visit(store, viewer, r.body.optString("plancard_id"));
        JSONObject review = card == null ? null : reviews(card).optJSONObject(r.body.optString("purpose_id"));
        if (review == null) {
            return refused(viewer == null ? "Invalid access token" : "Rate the purpose first");
        }
        if (r.body.optString("comments").trim().isEmpty()) {
            return refused("Please enter comments");
        }
        Store.put(review, "comments", r.body.optString("comments"));
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        Store.put(reply, "msg", "Comments submitted successfully");
        return reply;
    }

    /**
     * {function "languageLabelsList", language_name, language_id} → {status, function,
     * language_name, language_labels}: the language is kept as the user's, and its labels
     * (seed language_labels) are sent; an unknown language is refused. No "message", "data" or
     * "details" in the answer: the settings screen reads those as a password or sign-out reply.
     */
    private static JSONObject language(Store store, StubServer.Request r) {
        JSONObject user = store.userByToken(r.token);
        if (user == null) {
            return refused("Invalid access token");
        }
        String name = r.body.optString("language_name");
        JSONObject labels = store.list("language_labels").optJSONObject(0);
        if (labels == null || !labels.has(name)) {
            return refused("Unknown language");
        }
        Store.put(user, "language", name);
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        Store.put(reply, "function", r.body.optString("function"));
        Store.put(reply, "language_name", name);
        Store.put(reply, "language_labels", new JSONArray().put(labels.optJSONObject(name)));
        return reply;
    }

    /** {userid} → {status, mobilevalidation_status "verified" | "not-verified"} of the token's user. */
    private static JSONObject mobileCheck(Store store, StubServer.Request r) {
        JSONObject user = store.userByToken(r.token);
        if (user == null) {
            return refused("Invalid access token");
        }
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        Store.put(reply, "mobilevalidation_status", user.optBoolean("mobile_verified", true) ? "verified" : "not-verified");
        return reply;
    }

    /** True for a submitted partner visit of the user to the FQR of that id. */
    private static boolean visitOf(JSONObject card, JSONObject user, String fqrId) {
        return card.optInt("user_id") == user.optInt("id") && "submitted".equals(card.optString("status"))
                && "PARTNER_VISIT".equals(card.optString("key_value")) && card.optString("fqr_id").equals(fqrId);
    }

    /** The submitted partner visit of that id, when the viewer may see its owner; else null. */
    private static JSONObject visit(Store store, JSONObject viewer, String id) {
        JSONArray cards = store.list("cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.optJSONObject(i);
            if (!id.isEmpty() && id.equals(card.optString("id")) && "submitted".equals(card.optString("status"))
                    && "PARTNER_VISIT".equals(card.optString("key_value"))) {
                return HistoryHandlers.sees(store, viewer, store.userById(card.optInt("user_id"))) ? card : null;
            }
        }
        return null;
    }

    /** True when the visit's submission has a product of that id. */
    private static boolean hasPurpose(JSONObject card, String productId) {
        JSONArray products = card.optJSONObject("submission") == null ? null
                : card.optJSONObject("submission").optJSONArray("products");
        for (int i = 0; products != null && i < products.length(); i++) {
            if (products.optJSONObject(i).optString("product_id").equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /** The card's purpose ratings by product id, created empty. */
    private static JSONObject reviews(JSONObject card) {
        JSONObject reviews = card.optJSONObject("purpose_reviews");
        if (reviews == null) {
            reviews = new JSONObject();
            Store.put(card, "purpose_reviews", reviews);
        }
        return reviews;
    }

    private static JSONObject ok(String message) {
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        Store.put(reply, "message", message);
        return reply;
    }

    private static JSONObject refused(String message) {
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", false);
        Store.put(reply, "message", message);
        return reply;
    }
}
