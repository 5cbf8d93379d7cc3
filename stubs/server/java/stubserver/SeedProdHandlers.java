/*
 * Stand-in for the back-end's seed-production endpoints (area "seedprod" of StubServer): the seed
 * home's dashboard, the pending seed plans and an FQR's visit history.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The seed-production user's plots (seedprod_plots: {user_id, fqr_id, activity_id, inspection
 * "pass"|"fail", visit_every_days, sown_acres, transplanted_acres, harvested_acres,
 * yield_quintals}) are the FQRs he looks after; each FQR leads through the master lists to its
 * channel partner (fqr.partner_id), the partner's hybrid (hybrid_id) and the hybrid's village
 * (village_id). A plot is pending while the user has no visit to its FQR submitted within its
 * visit_every_days: a visit is a submitted card of his with that fqr_id (shared list "cards") or a
 * visit from before (seedprod_visits, in the same card shape). The dashboard counts the pending
 * plots per village and per partner, as pass (the FQR's last inspection passed: the app's "green")
 * and fail ("red").
 */
final class SeedProdHandlers {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The history item's product keys, in the order of the fields of a product's form step. */
    private static final String[] PRODUCT_KEYS = {"liquidation_status", "demand_volume", "season_progress",
            "collection_value_four", "collection_value_five", "collection_value_six", "collection_value_seven",
            "collection_value_eight", "collection_value_nine", "collection_value_ten"};

    private SeedProdHandlers() {
    }

    static void register(Map<String, StubServer.Handler> routes, final Store store) {
        routes.put("seedproductiondashboard", r -> dashboard(store, r));
        routes.put("seedproductionpending", r -> pending(store, r));
        routes.put("seedprod_fqrbasedhistory", r -> history(store, r));
    }

    /** One plot of the user with what its FQR is linked to; null links stay null. */
    private static final class Plot {
        JSONObject plot;
        JSONObject fqr;
        JSONObject partner;
        JSONObject hybrid;
        JSONObject village;
        JSONObject activity;

        boolean pass() {
            return plot.optString("inspection").equalsIgnoreCase("pass");
        }
    }

    /**
     * {user_id} → the labels and totals of the user's plots (sown_name, harvest_name,
     * transplanting_name, yield_name, total_sownvalue, total_Harvestedvalue, total_Transvalue,
     * total_Yieldvalue), village_unique_details [{village_id, village_name, pass_Count,
     * Fail_Count}] and channelpartner_unique_details [{channel_partner_id, channel_partner_name,
     * village_id, village_name, pass_Count, Fail_Count}], counting pending plots.
     */
    private static JSONObject dashboard(Store store, StubServer.Request r) {
        JSONObject user = subject(store, r);
        if (user == null) {
            return refused(store.userByToken(r.token) == null ? "Invalid access token" : "Unknown user");
        }
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        JSONObject labels = store.list("seedprod_labels").optJSONObject(0);
        for (String key : new String[]{"sown_name", "harvest_name", "transplanting_name", "yield_name"}) {
            Store.put(reply, key, labels == null ? "" : labels.optString(key));
        }
        double[] totals = new double[4];
        Map<String, JSONObject> villages = new LinkedHashMap<>();
        Map<String, JSONObject> partners = new LinkedHashMap<>();
        String[] fields = {"sown_acres", "harvested_acres", "transplanted_acres", "yield_quintals"};
        for (Plot p : plots(store, user)) {
            for (int i = 0; i < fields.length; i++) {
                totals[i] += p.plot.optDouble(fields[i], 0);
            }
            JSONObject village = villages.computeIfAbsent(p.village.optString("id"), id -> {
                JSONObject row = new JSONObject();
                Store.put(row, "village_id", p.village.optInt("id"));
                Store.put(row, "village_name", p.village.optString("village_name"));
                return row;
            });
            JSONObject partner = partners.computeIfAbsent(p.partner.optString("id"), id -> {
                JSONObject row = new JSONObject();
                Store.put(row, "channel_partner_id", p.partner.optInt("id"));
                Store.put(row, "channel_partner_name", p.partner.optString("channel_partner_name"));
                Store.put(row, "village_id", p.village.optInt("id"));
                Store.put(row, "village_name", p.village.optString("village_name"));
                return row;
            });
            boolean due = due(store, user, p);
            for (JSONObject row : new JSONObject[]{village, partner}) {
                Store.put(row, "pass_Count", row.optInt("pass_Count") + (due && p.pass() ? 1 : 0));
                Store.put(row, "Fail_Count", row.optInt("Fail_Count") + (due && !p.pass() ? 1 : 0));
            }
        }
        String[] totalKeys = {"total_sownvalue", "total_Harvestedvalue", "total_Transvalue", "total_Yieldvalue"};
        for (int i = 0; i < totalKeys.length; i++) {
            Store.put(reply, totalKeys[i], String.format(Locale.ROOT, "%.1f", totals[i]));
        }
        Store.put(reply, "village_unique_details", new JSONArray(villages.values()));
        Store.put(reply, "channelpartner_unique_details", new JSONArray(partners.values()));
        return reply;
    }

    /**
     * {user_id, channel_partner_name | village_id, label "green"|"red"} → hybrid_village_data: the
     * user's pending plots of that partner or village whose inspection passed (green) or failed
     * (red), each {user_id, first_name, village_*, hybrid_*, channel_partner_*, fqr_id, fqr,
     * activity_id, activity_name, card_type, key_value}. None: {status true, message} (the app
     * takes any message for "no records").
     */
    private static JSONObject pending(Store store, StubServer.Request r) {
        JSONObject user = subject(store, r);
        if (user == null) {
            return refused(store.userByToken(r.token) == null ? "Invalid access token" : "Unknown user");
        }
        String label = r.body.optString("label");
        boolean byVillage = !r.body.has("channel_partner_name");
        JSONArray items = new JSONArray();
        for (Plot p : plots(store, user)) {
            boolean match = byVillage ? p.village.optString("id").equals(r.body.optString("village_id"))
                    : p.partner.optString("channel_partner_name").equals(r.body.optString("channel_partner_name"));
            if (!match || p.pass() != label.equalsIgnoreCase("green") || !due(store, user, p)) {
                continue;
            }
            JSONObject item = new JSONObject();
            Store.put(item, "user_id", user.optInt("id"));
            Store.put(item, "first_name", user.optString("first_name"));
            Store.put(item, "village_id", p.village.optInt("id"));
            Store.put(item, "village_name", p.village.optString("village_name"));
            Store.put(item, "hybrid_id", p.hybrid.optInt("id"));
            Store.put(item, "hybrid_name", p.hybrid.optString("hybrid_name"));
            Store.put(item, "channel_partner_id", p.partner.optInt("id"));
            Store.put(item, "channel_partner_name", p.partner.optString("channel_partner_name"));
            Store.put(item, "fqr_id", p.fqr.optInt("id"));
            Store.put(item, "fqr", p.fqr.optString("fqr"));
            Store.put(item, "activity_id", p.activity.optInt("activity_id"));
            Store.put(item, "activity_name", p.activity.optString("activity_name"));
            Store.put(item, "card_type", p.activity.optString("card_type"));
            Store.put(item, "key_value", p.activity.optString("key_value"));
            items.put(item);
        }
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        if (items.length() == 0) {
            Store.put(reply, "message", "No pending plans");
        } else {
            Store.put(reply, "hybrid_village_data", items);
        }
        return reply;
    }

    /**
     * {user_id, fqr_id} → {status true, offline_response {plan_cards []}, data}: the user's visits
     * to that FQR, newest first, as the history cards HistoryDto reads (products with their form
     * labels, feedback under its step3 label, photos under the step4 label). None: {status true,
     * message} (the app shows "No history available" for any message).
     */
    private static JSONObject history(Store store, StubServer.Request r) {
        JSONObject user = subject(store, r);
        if (user == null) {
            return refused(store.userByToken(r.token) == null ? "Invalid access token" : "Unknown user");
        }
        List<JSONObject> visits = visits(store, user, r.body.optString("fqr_id"));
        visits.sort((a, b) -> b.optString("submitted_at").compareTo(a.optString("submitted_at")));
        JSONArray data = new JSONArray();
        for (JSONObject visit : visits) {
            data.put(historyCard(store, visit));
        }
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        if (data.length() == 0) {
            Store.put(reply, "message", "No history for this FQR");
            return reply;
        }
        JSONObject offlineResponse = new JSONObject();
        Store.put(offlineResponse, "plan_cards", new JSONArray());
        Store.put(reply, "offline_response", offlineResponse);
        Store.put(reply, "data", data);
        return reply;
    }

    /**
     * The user the request's user_id names, when that is the token's user or one of his team;
     * else null.
     */
    private static JSONObject subject(Store store, StubServer.Request r) {
        JSONObject caller = store.userByToken(r.token);
        JSONObject user = caller == null ? null : store.userById(r.body.optInt("user_id", -1));
        if (user == null || (user != caller && user.optInt("reporting_to") != caller.optInt("id"))) {
            return null;
        }
        return user;
    }

    /** The user's plots whose FQR, partner, hybrid, village and activity are all known. */
    private static List<Plot> plots(Store store, JSONObject user) {
        List<Plot> plots = new ArrayList<>();
        JSONArray all = store.list("seedprod_plots");
        for (int i = 0; i < all.length(); i++) {
            Plot p = new Plot();
            p.plot = all.optJSONObject(i);
            if (p.plot.optInt("user_id") != user.optInt("id")) {
                continue;
            }
            p.fqr = find(store.list("fqr"), "id", p.plot.optString("fqr_id"));
            p.partner = p.fqr == null ? null : find(store.list("channel_partners"), "id", p.fqr.optString("partner_id"));
            p.hybrid = p.partner == null ? null : find(store.list("hybrid"), "id", p.partner.optString("hybrid_id"));
            p.village = p.hybrid == null ? null : find(store.list("villages"), "id", p.hybrid.optString("village_id"));
            p.activity = find(store.list("activities"), "activity_id", p.plot.optString("activity_id"));
            if (p.village != null && p.activity != null) {
                plots.add(p);
            }
        }
        return plots;
    }

    /** True while the user has no visit to the plot's FQR within its visit_every_days. */
    private static boolean due(Store store, JSONObject user, Plot p) {
        String since = LocalDate.now().minusDays(p.plot.optInt("visit_every_days", 30)).toString();
        for (JSONObject visit : visits(store, user, p.fqr.optString("id"))) {
            if (visit.optString("submitted_at").compareTo(since) >= 0) {
                return false;
            }
        }
        return true;
    }

    /** The user's submitted cards (shared "cards" and seedprod_visits) of this FQR. */
    private static List<JSONObject> visits(Store store, JSONObject user, String fqrId) {
        List<JSONObject> visits = new ArrayList<>();
        for (String list : new String[]{"cards", "seedprod_visits"}) {
            JSONArray cards = store.list(list);
            for (int i = 0; i < cards.length(); i++) {
                JSONObject card = cards.optJSONObject(i);
                if (card.optInt("user_id") == user.optInt("id") && card.optString("status").equals("submitted")
                        && !fqrId.isEmpty() && card.optString("fqr_id").equals(fqrId)) {
                    visits.add(card);
                }
            }
        }
        return visits;
    }

    /**
     * A submitted card as a history card: the card's keys HistoryCardsDto reads, the submission's
     * position, feedback (cfeedback), photos and products (each with its product_name and, from
     * the product's step of the dynamic form's "partner" section, the label of each field as
     * &lt;key&gt;1), the feedback and photo step labels (step3, step4), and the submission date
     * as updated_date and as day, date and month.
     */
    private static JSONObject historyCard(Store store, JSONObject card) {
        JSONObject done = card.optJSONObject("submission");
        if (done == null) {
            done = new JSONObject();
        }
        JSONObject item = new JSONObject();
        Store.put(item, "plan_card_id_d", String.valueOf(card.optInt("id")));
        Store.put(item, "activity", card.optString("activity"));
        Store.put(item, "activity_card_type", card.optString("card_type"));
        Store.put(item, "key_value", card.optString("key_value"));
        Store.put(item, "plan_type", card.optString("plan_type"));
        Store.put(item, "plan_created_by", card.optString("created_by"));
        Store.put(item, "planned_date", card.optString("planned_date"));
        Store.put(item, "village_name", card.optString("village_name"));
        Store.put(item, "channel_partner", card.optString("channel_partner"));
        Store.put(item, "hybrid_name", card.optString("hybrid_name"));
        Store.put(item, "fqr_value", card.optString("fqr_value"));
        Store.put(item, "fqr_id", card.optInt("fqr_id"));
        Store.put(item, "icon_url", card.optString("icon_url"));
        Store.put(item, "activity_coins", card.optString("activity_coins"));
        Store.put(item, "coins_name", card.optString("coins_name"));
        Store.put(item, "status", "submitted");
        Store.put(item, "mode", "online");
        Store.put(item, "lat_position", done.optString("lat_position"));
        Store.put(item, "long_position", done.optString("long_position"));
        Store.put(item, "cfeedback", done.optString("feedback"));
        Store.put(item, "images", done.optJSONArray("images") == null ? new JSONArray() : done.optJSONArray("images"));
        String submitted = card.optString("submitted_at");
        Store.put(item, "updated_date", submitted);
        try {
            LocalDateTime at = LocalDateTime.parse(submitted, DATE_TIME);
            Store.put(item, "day", at.format(DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH)).toUpperCase(Locale.ENGLISH));
            Store.put(item, "date", at.format(DateTimeFormatter.ofPattern("dd", Locale.ENGLISH)));
            Store.put(item, "month", at.format(DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH)));
        } catch (RuntimeException e) {
            // no usable date: the header stays empty
        }
        JSONObject form = store.list("dynamic_form").optJSONObject(0);
        JSONArray steps = form == null || form.optJSONObject("partner") == null ? new JSONArray()
                : form.optJSONObject("partner").optJSONArray("steps");
        Store.put(item, "step3", new JSONArray().put(stepLabel(steps, 1)));
        Store.put(item, "step4", new JSONArray().put(stepLabel(steps, 2)));
        JSONArray products = new JSONArray();
        JSONArray sent = done.optJSONArray("products");
        for (int i = 0; sent != null && i < sent.length(); i++) {
            JSONObject product = copy(sent.optJSONObject(i));
            String id = product.optString("product_id");
            JSONObject master = find(store.list("products"), "id", id);
            Store.put(product, "product_name", master == null ? "" : master.optString("product_name"));
            JSONObject productStep = steps == null || steps.optJSONObject(0) == null ? null : steps.optJSONObject(0).optJSONObject(id);
            JSONArray fields = productStep == null ? null : productStep.optJSONArray("fields");
            for (int f = 0; fields != null && f < fields.length() && f < PRODUCT_KEYS.length; f++) {
                Store.put(product, PRODUCT_KEYS[f] + "1", fields.optJSONObject(f).optString("label"));
            }
            products.put(product);
        }
        Store.put(item, "Products", products);
        return item;
    }

    /** The label of the first field of that step of the "partner" section, or "". */
    private static String stepLabel(JSONArray steps, int index) {
        JSONObject step = steps == null ? null : steps.optJSONObject(index);
        JSONArray fields = step == null ? null : step.optJSONArray("fields");
        JSONObject field = fields == null ? null : fields.optJSONObject(0);
        return field == null ? "" : field.optString("label");
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (int i = 0; i < list.length() && !value.isEmpty(); i++) {
            if (list.optJSONObject(i).optString(key).equals(value)) {
                return list.optJSONObject(i);
            }
        }
        return null;
    }

    /** A copy of the object, so a reply can change it without changing the store. */
    private static JSONObject copy(JSONObject object) {
        try {
            return new JSONObject(object.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject refused(String text) {
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", false);
        Store.put(reply, "message", text);
        return reply;
    }
}
