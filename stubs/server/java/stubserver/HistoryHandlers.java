/*
 * Stand-in for the back-end's history endpoints (area "history" of StubServer): the field force's
 * day timeline, card details, team timeline, manager review and dashboards.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The replies are computed from the shared lists (users, cards with their submission and review,
 * start_stop, activities, sub_activities, products, villages, dynamic_form) and this area's seed
 * (seed/history.json: dashboard_settings, stock_brands). A token sees its own user and his team:
 * everyone whose reporting_to chain leads to him.
 */
final class HistoryHandlers {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The values a card's submission keeps under the same names in a history card. */
    private static final String[] SUBMISSION_KEYS = {"purpose", "purpose1", "purpose2", "purpose3", "purpose4",
            "feedback", "feedback1", "feedback2", "feedback3", "feedback4", "contacted_person_name",
            "contacted_person_phone", "no_of_farmers", "no_of_female_farmers", "no_of_villages", "no_of_retailers",
            "no_of_dealers", "step3_FHV_value6", "step3_FHV_value7", "step3_FGM_value8", "step3_MC_value9",
            "step3_DE_value10", "lat_position", "long_position", "mode"};

    /** A channel product's values, in the order of the fields of the partner form's product step. */
    private static final String[] PRODUCT_KEYS = {"liquidation_status", "demand_volume", "season_progress",
            "collection_value_four", "collection_value_five", "collection_value_six", "collection_value_seven",
            "collection_value_eight", "collection_value_nine", "collection_value_ten"};

    /** The campaign activities the dashboard counts against targets, with their dynamic form section. */
    private static final Map<String, String> CAMPAIGNS = new LinkedHashMap<>();

    /** The step3 labels the card screens read per campaign activity (purposes and feedback: 5). */
    private static final Map<String, Integer> STEP3_SIZES = new LinkedHashMap<>();

    static {
        CAMPAIGNS.put("FARM_AND_HOME_VISIT", "fhv");
        CAMPAIGNS.put("FARMER_GROUP_MEETING", "fgm");
        CAMPAIGNS.put("MASS_CAMPAIGN", "mc");
        CAMPAIGNS.put("DEMONSTRATIONS", "demo");
        STEP3_SIZES.put("FARM_AND_HOME_VISIT", 7);
        STEP3_SIZES.put("FARMER_GROUP_MEETING", 8);
        STEP3_SIZES.put("MASS_CAMPAIGN", 9);
        STEP3_SIZES.put("DEMONSTRATIONS", 10);
    }

    private HistoryHandlers() {
    }

    static void register(Map<String, StubServer.Handler> routes, final Store store) {
        routes.put("completed_cards_url", r -> completedCards(store, r));
        routes.put("records_completed_cards_url", r -> cardDetails(store, r));
        routes.put("records_log_url", r -> recordsLog(store, r));
        routes.put("records_log_details", r -> logDetails(store, r));
        routes.put("manager_review", r -> review(store, r));
        routes.put("activity_dashboard_new_url", r -> dashboard(store, r));
        routes.put("adashoard_stockin_hand", r -> stockInHand(store, r));
    }

    /**
     * {user_id, access_token, selected_date "yyyy/MM/dd", date_time} → {status, data[history
     * card]}: the user's start/stop records and submitted cards of that day in time order. The
     * form {offline, date_time}, sent while offline data waits, uploads it first (as the sync
     * does; offline_response acknowledges each card) and asks for the token user's today.
     */
    private static JSONObject completedCards(Store store, StubServer.Request r) {
        JSONObject viewer = store.userByToken(r.token);
        if (viewer == null) {
            return refused("Invalid access token");
        }
        JSONObject user = r.body.has("user_id") ? store.userById(r.body.optInt("user_id")) : viewer;
        if (user == null || !sees(store, viewer, user)) {
            return refused("User not found");
        }
        JSONObject reply = ok("Completed cards");
        if (r.body.has("offline")) {
            JSONObject acks = new JSONObject();
            Store.put(acks, "plan_cards", PlanHandlers.applyOffline(store, viewer, r.body.optJSONObject("offline"), true));
            Store.put(reply, "offline_response", acks);
        }
        String day = r.body.has("selected_date") ? day(r.body.optString("selected_date")) : LocalDate.now().toString();
        JSONArray data = new JSONArray();
        for (JSONObject row : dayRows(store, user.optInt("id"), day)) {
            data.put(row.has("type") ? startStopCard(row) : historyCard(store, row));
        }
        Store.put(reply, "data", data);
        return reply;
    }

    /**
     * {user_id, plancard_id} → {status, data[the history card]}, for a submitted card of that
     * user that the token may see.
     */
    private static JSONObject cardDetails(Store store, StubServer.Request r) {
        JSONObject viewer = store.userByToken(r.token);
        if (viewer == null) {
            return refused("Invalid access token");
        }
        JSONObject card = card(store, r.body.optString("plancard_id"));
        if (card == null || !"submitted".equals(card.optString("status"))
                || card.optInt("user_id") != r.body.optInt("user_id", card.optInt("user_id"))
                || !sees(store, viewer, store.userById(card.optInt("user_id")))) {
            return refused("Plan card not found");
        }
        JSONObject reply = ok("Card details");
        Store.put(reply, "data", new JSONArray().put(historyCard(store, card)));
        return reply;
    }

    /**
     * {user_id, current_date "yyyy/MM/dd", start, end} → the users of user_id's team (himself
     * included) who started their day or submitted a card that day: fieldforcelist[{assign_to,
     * first_name, access_token, area_of_operatoin, plan_card_count, distance_travelled,
     * updated_date}], with active_users / total_users and active_users_submission (the cards
     * submitted that day).
     */
    private static JSONObject recordsLog(Store store, StubServer.Request r) {
        JSONObject viewer = store.userByToken(r.token);
        JSONObject lead = viewer == null ? null : store.userById(r.body.optInt("user_id"));
        if (lead == null || !sees(store, viewer, lead)) {
            return refused(viewer == null ? "Invalid access token" : "User not found");
        }
        String day = day(r.body.optString("current_date"));
        List<JSONObject> users = team(store, lead);
        users.add(0, lead);
        JSONArray list = new JSONArray();
        int submissions = 0;
        for (JSONObject user : users) {
            List<JSONObject> rows = dayRows(store, user.optInt("id"), day);
            if (rows.isEmpty()) {
                continue;
            }
            int cards = countCards(rows);
            submissions += cards;
            JSONObject item = new JSONObject();
            Store.put(item, "assign_to", String.valueOf(user.optInt("id")));
            Store.put(item, "first_name", user.optString("first_name"));
            Store.put(item, "access_token", user.optString("access_token"));
            Store.put(item, "area_of_operatoin", user.optString("head_quarters"));
            Store.put(item, "plan_card_count", String.valueOf(cards));
            Store.put(item, "distance_travelled", distance(rows));
            Store.put(item, "updated_date", time(rows.get(rows.size() - 1)));
            list.put(item);
        }
        JSONObject reply = ok("Records log");
        Store.put(reply, "startcount", r.body.optString("start", "0"));
        Store.put(reply, "currentdate", day);
        Store.put(reply, "active_users", String.valueOf(list.length()));
        Store.put(reply, "total_users", String.valueOf(users.size()));
        Store.put(reply, "active_users_submission", String.valueOf(submissions));
        Store.put(reply, "fieldforcelist", list);
        return reply;
    }

    /**
     * {user_id, current_date "yyyy/MM/dd", start, end} → that user's day: {ff_name, ff_userid,
     * plancount, distance_travelled, updateddate, plandetails[start/stop and card rows in time
     * order]}. A start or stop row has an empty activity_name.
     */
    private static JSONObject logDetails(Store store, StubServer.Request r) {
        JSONObject viewer = store.userByToken(r.token);
        JSONObject user = viewer == null ? null : store.userById(r.body.optInt("user_id"));
        if (user == null || !sees(store, viewer, user)) {
            return refused(viewer == null ? "Invalid access token" : "User not found");
        }
        String day = day(r.body.optString("current_date"));
        List<JSONObject> rows = dayRows(store, user.optInt("id"), day);
        JSONArray details = new JSONArray();
        for (JSONObject row : rows) {
            JSONObject item = new JSONObject();
            boolean startStop = row.has("type");
            JSONObject card = startStop ? startStopCard(row) : historyCard(store, row);
            Store.put(item, "id", card.optString("plan_card_id_d"));
            Store.put(item, "activity", card.optString("activity"));
            Store.put(item, "activity_name", startStop ? "" : card.optString("activity"));
            for (String key : new String[] {"location_name", "key_value", "activity_card_type", "lat_position",
                    "long_position", "mode", "icon_url", "submitted_by", "total_coins", "coins_mgr_status",
                    "actual_coins", "manager_review", "coins_name"}) {
                Store.put(item, key, card.optString(key));
            }
            Store.put(item, "start_time", card.optString("updated_date"));
            Store.put(item, "end_time", card.optString("updated_date"));
            details.put(item);
        }
        JSONObject reply = ok("Records log details");
        Store.put(reply, "ff_name", user.optString("first_name"));
        Store.put(reply, "ff_userid", String.valueOf(user.optInt("id")));
        Store.put(reply, "plancount", String.valueOf(countCards(rows)));
        Store.put(reply, "distance_travelled", distance(rows));
        Store.put(reply, "updateddate", rows.isEmpty() ? day : time(rows.get(rows.size() - 1)));
        Store.put(reply, "plandetails", details);
        return reply;
    }

    /**
     * {manager_id, plan_card_id, feedback "Star" | "Thumbsup" | "Thumbsdown"} → {status,
     * message, feedback_coins}. The reviewer is the token's user (manager_id is not trusted): he
     * must lead the card's owner, and a card is reviewed once. A star earns the activity's coins, a
     * thumbs-up half of them, a thumbs-down none.
     */
    private static JSONObject review(Store store, StubServer.Request r) {
        JSONObject reviewer = store.userByToken(r.token);
        if (reviewer == null) {
            return refused("Invalid access token");
        }
        JSONObject card = card(store, r.body.optString("plan_card_id"));
        JSONObject owner = card == null ? null : store.userById(card.optInt("user_id"));
        String feedback = r.body.optString("feedback");
        if (owner == null || !"submitted".equals(card.optString("status"))) {
            return refused("Plan card not found");
        }
        if (owner.optInt("id") == reviewer.optInt("id") || !sees(store, reviewer, owner)) {
            return refused("Only the reporting manager can review this activity");
        }
        if (!card.optString("manager_review").isEmpty()) {
            return refused("This activity is already reviewed");
        }
        int coins = intOf(card.optString("activity_coins"));
        if (feedback.equals("Thumbsup")) {
            coins = coins / 2;
        } else if (feedback.equals("Thumbsdown")) {
            coins = 0;
        } else if (!feedback.equals("Star")) {
            return refused("Unknown review");
        }
        Store.put(card, "manager_review", feedback);
        Store.put(card, "coins_mgr_status", "true");
        Store.put(card, "total_coins", String.valueOf(coins));
        Store.put(card, "reviewed_by", reviewer.optInt("id"));
        Store.put(card, "reviewed_at", LocalDateTime.now().format(TIME));
        JSONObject reply = ok("Review submitted");
        Store.put(reply, "feedback_coins", String.valueOf(coins));
        return reply;
    }

    /**
     * {filter "This Month" | "Last Month" | "Two Months" | "Three Months"} → the token user's
     * dashboard over that period, for himself and his team: attendance (days started against the
     * days of the period), active products and villages (against the master lists), submitted
     * campaigns per activity and farmer outreach against dashboard_settings' monthly targets,
     * campaign_result, product_result and the menu labels.
     */
    private static JSONObject dashboard(Store store, StubServer.Request r) {
        JSONObject viewer = store.userByToken(r.token);
        if (viewer == null) {
            return refused("Invalid access token");
        }
        LocalDate today = LocalDate.now();
        LocalDate first = today.withDayOfMonth(1);
        LocalDate from;
        LocalDate to = today;
        int months;
        switch (r.body.optString("filter")) {
            case "This Month":
                from = first;
                months = 1;
                break;
            case "Last Month":
                from = first.minusMonths(1);
                to = first.minusDays(1);
                months = 1;
                break;
            case "Two Months":
                from = first.minusMonths(1);
                months = 2;
                break;
            case "Three Months":
                from = first.minusMonths(2);
                months = 3;
                break;
            default:
                return refused("Unknown filter");
        }
        List<JSONObject> users = team(store, viewer);
        users.add(0, viewer);
        Set<Integer> ids = new HashSet<>();
        for (JSONObject user : users) {
            ids.add(user.optInt("id"));
        }
        Set<String> attendance = new HashSet<>();
        JSONArray startStop = store.list("start_stop");
        for (int i = 0; i < startStop.length(); i++) {
            JSONObject row = startStop.optJSONObject(i);
            if (ids.contains(row.optInt("user_id")) && "start".equals(row.optString("type"))
                    && within(row.optString("date"), from, to)) {
                attendance.add(row.optInt("user_id") + " " + row.optString("date"));
            }
        }
        Map<String, int[]> perActivity = new LinkedHashMap<>();
        for (String key : CAMPAIGNS.keySet()) {
            perActivity.put(key, new int[2]);
        }
        Map<String, JSONObject> products = new LinkedHashMap<>();
        Set<String> villages = new HashSet<>();
        int outreach = 0;
        JSONArray cards = store.list("cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.optJSONObject(i);
            int[] counts = perActivity.get(card.optString("key_value"));
            if (!ids.contains(card.optInt("user_id"))) {
                continue;
            }
            if ("submitted".equals(card.optString("status"))) {
                if (!within(card.optString("submitted_at"), from, to)) {
                    continue;
                }
                if (!card.optString("village_id").isEmpty()) {
                    villages.add(card.optString("village_id"));
                }
                if (!card.optString("product_id").isEmpty()) {
                    JSONObject product = products.get(card.optString("product_id"));
                    if (product == null) {
                        product = new JSONObject();
                        for (String key : new String[] {"crop_id", "crop_name", "product_id", "product_name"}) {
                            Store.put(product, key, card.optString(key));
                        }
                        products.put(card.optString("product_id"), product);
                    }
                    Store.put(product, "plan_count", String.valueOf(intOf(product.optString("plan_count")) + 1));
                }
                if (counts != null) {
                    counts[0]++;
                    JSONObject submission = card.optJSONObject("submission");
                    if (submission != null) {
                        outreach += intOf(submission.optString("no_of_farmers"))
                                + intOf(submission.optString("no_of_female_farmers"));
                    }
                }
            } else if (counts != null && within(card.optString("planned_date"), from, to)) {
                counts[1]++;
            }
        }
        JSONObject settings = store.list("dashboard_settings").optJSONObject(0);
        JSONObject targets = settings.optJSONObject("monthly_targets");
        int days = (int) (to.toEpochDay() - from.toEpochDay()) + 1;
        JSONObject reply = ok("Dashboard");
        Store.put(reply, "active_user_name", settings.optString("active_user_name"));
        Store.put(reply, "attandence_count", String.valueOf(attendance.size()));
        Store.put(reply, "percentage_active_users", percent(attendance.size(), days * users.size()));
        Store.put(reply, "active_product", settings.optString("active_product"));
        Store.put(reply, "product_count", String.valueOf(products.size()));
        Store.put(reply, "percentage_active_product", percent(products.size(), store.list("products").length()));
        Store.put(reply, "active_villages", settings.optString("active_villages"));
        Store.put(reply, "village_count", String.valueOf(villages.size()));
        Store.put(reply, "percentage_active_villages", percent(villages.size(), store.list("villages").length()));
        JSONArray campaigns = new JSONArray();
        int submitted = 0;
        int target = 0;
        for (Map.Entry<String, int[]> entry : perActivity.entrySet()) {
            JSONObject activity = activity(store, entry.getKey());
            int activityTarget = targets.optInt(entry.getKey()) * months * users.size();
            submitted += entry.getValue()[0];
            target += activityTarget;
            JSONObject item = new JSONObject();
            Store.put(item, "activity_name", activity == null ? entry.getKey() : activity.optString("activity_name"));
            Store.put(item, "activity", activity == null ? "" : activity.optString("activity_id"));
            Store.put(item, "key_value", entry.getKey());
            Store.put(item, "plan_submitted", String.valueOf(entry.getValue()[0]));
            Store.put(item, "plan_pending", String.valueOf(entry.getValue()[1]));
            Store.put(item, "target", String.valueOf(activityTarget));
            Store.put(item, "percentage", percent(entry.getValue()[0], activityTarget));
            campaigns.put(item);
        }
        Store.put(reply, "activities", settings.optString("activities"));
        Store.put(reply, "sum_of_campaign_activities", String.valueOf(submitted));
        Store.put(reply, "target_sum_of_campaign_activities", String.valueOf(target));
        Store.put(reply, "percentage_activity", percent(submitted, target));
        Store.put(reply, "campaign_activities_percentage", percent(submitted, target));
        int outreachTarget = settings.optInt("monthly_outreach_target") * months * users.size();
        Store.put(reply, "outreach", settings.optString("outreach"));
        Store.put(reply, "total_farmer_outreach", String.valueOf(outreach));
        Store.put(reply, "target_total_farmer_outreach", String.valueOf(outreachTarget));
        Store.put(reply, "outreach_percentage", percent(outreach, outreachTarget));
        Store.put(reply, "campaign_result", campaigns);
        Store.put(reply, "product_result", new JSONArray(products.values()));
        Store.put(reply, "dashboard_top_menu", settings.optJSONObject("dashboard_top_menu"));
        Store.put(reply, "dahboard_middle_menu", settings.optJSONObject("dahboard_middle_menu"));
        return reply;
    }

    /**
     * {user_id} → stockdata: per brand of stock_brands, from that user's submitted partner visits
     * with the brand's products: the dealers visited, the cumulative billing (sum of
     * demand_volume), the liquidation (each demand_volume times the percentage its
     * liquidation_status names first, e.g. "25% to 50%" → 25%), the stock in hand (billing less
     * liquidation), the brand's target and the achievement (liquidation against target, in %).
     */
    private static JSONObject stockInHand(Store store, StubServer.Request r) {
        JSONObject viewer = store.userByToken(r.token);
        JSONObject user = viewer == null ? null : store.userById(r.body.optInt("user_id"));
        if (user == null || !sees(store, viewer, user)) {
            return refused(viewer == null ? "Invalid access token" : "User not found");
        }
        JSONObject labels = store.list("dashboard_settings").optJSONObject(0).optJSONObject("stock_labels");
        JSONObject stock = new JSONObject();
        JSONArray brands = store.list("stock_brands");
        JSONArray cards = store.list("cards");
        for (int b = 0; b < brands.length(); b++) {
            JSONObject brand = brands.optJSONObject(b);
            Set<String> productIds = new HashSet<>();
            for (int i = 0; i < brand.optJSONArray("product_ids").length(); i++) {
                productIds.add(brand.optJSONArray("product_ids").optString(i));
            }
            Set<String> dealers = new HashSet<>();
            double billing = 0;
            double liquidation = 0;
            for (int i = 0; i < cards.length(); i++) {
                JSONObject card = cards.optJSONObject(i);
                JSONObject submission = card.optJSONObject("submission");
                if (card.optInt("user_id") != user.optInt("id") || !"submitted".equals(card.optString("status"))
                        || submission == null || submission.optJSONArray("products") == null) {
                    continue;
                }
                for (int p = 0; p < submission.optJSONArray("products").length(); p++) {
                    JSONObject product = submission.optJSONArray("products").optJSONObject(p);
                    if (productIds.contains(product.optString("product_id"))) {
                        dealers.add(card.optString("channel_partner"));
                        double volume = number(product.optString("demand_volume"));
                        Matcher percent = Pattern.compile("\\d+").matcher(product.optString("liquidation_status"));
                        billing += volume;
                        liquidation += percent.find() ? volume * Integer.parseInt(percent.group()) / 100 : 0;
                    }
                }
            }
            int target = brand.optInt("target");
            String prefix = brand.optString("prefix");
            Store.put(stock, brand.optString("name_key"), brand.optString("title"));
            Store.put(stock, brand.optString("dealer_value_key"), String.valueOf(dealers.size()));
            Store.put(stock, brand.optString("dealer_name_key"), labels.optString("dealers"));
            Store.put(stock, brand.optString("stock_value_key"), format(billing - liquidation));
            Store.put(stock, brand.optString("stock_name_key"), labels.optString("stock_in_hand"));
            Store.put(stock, prefix + "_cummulating_value", format(billing));
            Store.put(stock, prefix + "_cummulating_name", labels.optString("cumulative_billing"));
            Store.put(stock, prefix + "_liquiedation_value", format(liquidation));
            Store.put(stock, prefix + "_liquiedation_name", labels.optString("liquidation"));
            Store.put(stock, prefix + "_target_value", String.valueOf(target));
            Store.put(stock, prefix + "_target_name", labels.optString("target"));
            Store.put(stock, prefix + "_achievement_value", percent((int) liquidation, target) + "%");
            Store.put(stock, prefix + "_achievement_name", labels.optString("achievement"));
        }
        JSONObject reply = ok("Stock in hand");
        Store.put(reply, "stockdata", stock);
        return reply;
    }

    /**
     * A card in the app's history-card shape (HistoryCardsDto): the plan card's fields, its
     * submission's values, the step labels of its activity's dynamic form, the products of a
     * partner visit, its owner and its review.
     */
    static JSONObject historyCard(Store store, JSONObject card) {
        JSONObject submission = card.optJSONObject("submission");
        if (submission == null) {
            submission = new JSONObject();
        }
        String key = card.optString("key_value");
        JSONObject activity = activity(store, key);
        JSONObject owner = store.userById(card.optInt("user_id"));
        JSONObject h = new JSONObject();
        Store.put(h, "plan_card_id_d", String.valueOf(card.opt("id")));
        for (String name : new String[] {"activity", "key_value", "icon_url", "activity_coins", "coins_name", "channel_key",
                "status", "planned_date", "village_name", "crop_id", "crop_name", "product_id", "product_name",
                "channel_partner", "fqr_value", "hybrid_name", "plan_type"}) {
            String value = card.optString(name);
            if (value.isEmpty() && activity != null) {
                value = activity.optString(name);
            }
            Store.put(h, name, value);
        }
        if (card.optString("fqr_id").matches("\\d+")) {
            Store.put(h, "fqr_id", Integer.parseInt(card.optString("fqr_id")));
        }
        Store.put(h, "activity_card_type", card.optString("card_type"));
        Store.put(h, "plan_created_by", card.optString("created_by"));
        Store.put(h, "updated_date", card.optString("submitted_at"));
        Store.put(h, "submitted_by", owner == null ? "" : owner.optString("first_name"));
        Store.put(h, "location_name", card.optString("village_name").isEmpty()
                ? card.optString("channel_partner") : card.optString("village_name"));
        for (String name : SUBMISSION_KEYS) {
            Store.put(h, name, submission.optString(name));
        }
        Store.put(h, "sub_activity_name", subActivityName(store, submission.optString("sub_activity_id")));
        Store.put(h, "images", submission.optJSONArray("images") == null ? new JSONArray() : submission.optJSONArray("images"));
        Store.put(h, "manager_review", card.optString("manager_review"));
        Store.put(h, "coins_mgr_status", card.optString("manager_review").isEmpty() ? "false" : "true");
        Store.put(h, "total_coins", card.optString("total_coins", "0"));
        Store.put(h, "actual_coins", card.optString("activity_coins", "0"));
        JSONObject form = store.list("dynamic_form").optJSONObject(0);
        JSONArray steps = form == null || form.optJSONObject(section(key)) == null ? new JSONArray()
                : form.optJSONObject(section(key)).optJSONArray("steps");
        if (steps == null) {
            steps = new JSONArray();
        }
        if (key.equals("PARTNER_VISIT")) {
            Store.put(h, "cfeedback", submission.optString("feedback"));
            Store.put(h, "step3", new JSONArray().put(label(labels(steps.optJSONObject(1)), 0)));
            Store.put(h, "step4", new JSONArray().put(label(labels(steps.optJSONObject(2)), 0)));
            Store.put(h, "Products", products(store, submission.optJSONArray("products"), steps.optJSONObject(0)));
        } else {
            Store.put(h, "step1", label(labels(steps.optJSONObject(0)), 0));
            Store.put(h, "step2", padded(labels(steps.optJSONObject(1)), 5));
            Store.put(h, "step3", padded(labels(steps.optJSONObject(2)), STEP3_SIZES.getOrDefault(key, 0)));
            Store.put(h, "step4", padded(labels(steps.optJSONObject(3)), 5));
            Store.put(h, "step5", label(labels(steps.optJSONObject(4)), 0));
        }
        return h;
    }

    /** A start or stop record as a history card row: activity and key_value are its type. */
    private static JSONObject startStopCard(JSONObject row) {
        JSONObject h = new JSONObject();
        Store.put(h, "plan_card_id_d", "");
        Store.put(h, "activity", row.optString("type"));
        Store.put(h, "key_value", row.optString("type"));
        Store.put(h, "activity_card_type", "");
        Store.put(h, "status", "");
        Store.put(h, "plan_created_by", "self");
        Store.put(h, "updated_date", row.optString("time"));
        Store.put(h, "lat_position", row.optString("latitude"));
        Store.put(h, "long_position", row.optString("longitude"));
        Store.put(h, "mode", row.optString("mode"));
        Store.put(h, "location_name", "");
        Store.put(h, "coins_mgr_status", "false");
        return h;
    }

    /** The partner visit's products with their names and the labels of the partner form's step. */
    private static JSONArray products(Store store, JSONArray submitted, JSONObject productStep) {
        JSONArray products = new JSONArray();
        for (int i = 0; submitted != null && i < submitted.length(); i++) {
            JSONObject sent = submitted.optJSONObject(i);
            JSONObject product = new JSONObject();
            String id = sent.optString("product_id");
            if (id.matches("\\d+")) {
                Store.put(product, "product_id", Long.parseLong(id));
            }
            Store.put(product, "product_name", masterName(store, "products", id, "product_name"));
            Store.put(product, "product_unit", sent.optString("product_unit"));
            Store.put(product, "comments", "");
            JSONArray labels = labels(productStep == null ? null : productStep.optJSONObject(id));
            for (int k = 0; k < PRODUCT_KEYS.length; k++) {
                Store.put(product, PRODUCT_KEYS[k], sent.optString(PRODUCT_KEYS[k]));
                Store.put(product, PRODUCT_KEYS[k] + "1", label(labels, k));
            }
            products.put(product);
        }
        return products;
    }

    /**
     * The user's start/stop records and submitted cards of that day ("yyyy-MM-dd"), ordered by
     * time. Start/stop records are told apart by their "type".
     */
    private static List<JSONObject> dayRows(Store store, int userId, String day) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray startStop = store.list("start_stop");
        for (int i = 0; i < startStop.length(); i++) {
            JSONObject row = startStop.optJSONObject(i);
            if (row.optInt("user_id") == userId && day.equals(row.optString("date"))) {
                rows.add(row);
            }
        }
        JSONArray cards = store.list("cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.optJSONObject(i);
            if (card.optInt("user_id") == userId && "submitted".equals(card.optString("status"))
                    && card.optString("submitted_at").startsWith(day)) {
                rows.add(card);
            }
        }
        rows.sort((a, b) -> time(a).compareTo(time(b)));
        return rows;
    }

    private static String time(JSONObject row) {
        return row.has("type") ? row.optString("time") : row.optString("submitted_at");
    }

    private static int countCards(List<JSONObject> rows) {
        int cards = 0;
        for (JSONObject row : rows) {
            cards += row.has("type") ? 0 : 1;
        }
        return cards;
    }

    /** The km between the day's positions in time order (great circle), one decimal. */
    private static String distance(List<JSONObject> rows) {
        double km = 0;
        double[] last = null;
        for (JSONObject row : rows) {
            JSONObject at = row.has("type") ? null : row.optJSONObject("submission");
            String lat = at == null ? row.optString("latitude") : at.optString("lat_position");
            String lng = at == null ? row.optString("longitude") : at.optString("long_position");
            if (!lat.matches("-?[0-9.]+") || !lng.matches("-?[0-9.]+")) {
                continue;
            }
            double[] point = {Math.toRadians(Double.parseDouble(lat)), Math.toRadians(Double.parseDouble(lng))};
            if (last != null) {
                double h = Math.pow(Math.sin((point[0] - last[0]) / 2), 2)
                        + Math.cos(last[0]) * Math.cos(point[0]) * Math.pow(Math.sin((point[1] - last[1]) / 2), 2);
                km += 2 * 6371 * Math.asin(Math.sqrt(h));
            }
            last = point;
        }
        return String.format(java.util.Locale.ROOT, "%.1f", km);
    }

    /** True when the user is the viewer or in his team. */
    static boolean sees(Store store, JSONObject viewer, JSONObject user) {
        if (user == null) {
            return false;
        }
        for (JSONObject lead = user; lead != null; lead = store.userById(lead.optInt("reporting_to"))) {
            if (lead.optInt("id") == viewer.optInt("id")) {
                return true;
            }
            if (lead.optInt("reporting_to") == lead.optInt("id")) {
                return false;
            }
        }
        return false;
    }

    /** Everyone whose reporting_to chain leads to the lead, the lead himself left out. */
    static List<JSONObject> team(Store store, JSONObject lead) {
        List<JSONObject> team = new ArrayList<>();
        JSONArray users = store.list("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            if (user.optInt("id") != lead.optInt("id") && sees(store, lead, user)) {
                team.add(user);
            }
        }
        return team;
    }

    private static JSONObject card(Store store, String id) {
        JSONArray cards = store.list("cards");
        for (int i = 0; i < cards.length(); i++) {
            if (!id.isEmpty() && id.equals(cards.optJSONObject(i).optString("id"))) {
                return cards.optJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject activity(Store store, String keyValue) {
        JSONArray activities = store.list("activities");
        for (int i = 0; i < activities.length(); i++) {
            if (keyValue.equals(activities.optJSONObject(i).optString("key_value"))) {
                return activities.optJSONObject(i);
            }
        }
        return null;
    }

    private static String subActivityName(Store store, String id) {
        JSONArray subActivities = store.list("sub_activities");
        for (int i = 0; i < subActivities.length(); i++) {
            if (!id.isEmpty() && id.equals(subActivities.optJSONObject(i).optString("sub_activity_id"))) {
                return subActivities.optJSONObject(i).optString("sub_activity_name");
            }
        }
        return "";
    }

    private static String masterName(Store store, String list, String id, String nameKey) {
        JSONArray items = store.list(list);
        for (int i = 0; i < items.length(); i++) {
            if (id.equals(items.optJSONObject(i).optString("id"))) {
                return items.optJSONObject(i).optString(nameKey);
            }
        }
        return "";
    }

    /** The dynamic form's section of an activity key. */
    private static String section(String keyValue) {
        return keyValue.equals("PARTNER_VISIT") ? "partner" : String.valueOf(CAMPAIGNS.get(keyValue));
    }

    /** A form step's field labels in order; "" for a field the form hides (required "0"). */
    private static JSONArray labels(JSONObject step) {
        JSONArray labels = new JSONArray();
        JSONArray fields = step == null ? null : step.optJSONArray("fields");
        for (int i = 0; fields != null && i < fields.length(); i++) {
            JSONObject field = fields.optJSONObject(i);
            labels.put("0".equals(field.optString("required")) ? "" : field.optString("label"));
        }
        return labels;
    }

    /** The labels with "" added up to the size the card screens read: an empty label hides its row. */
    private static JSONArray padded(JSONArray labels, int size) {
        while (labels.length() < size) {
            labels.put("");
        }
        return labels;
    }

    private static String label(JSONArray labels, int index) {
        return labels.optString(index, "");
    }

    /** "yyyy/MM/dd" or "yyyy-MM-dd" as "yyyy-MM-dd". */
    private static String day(String date) {
        return date.trim().replace('/', '-');
    }

    /** True when the text starts with a "yyyy-MM-dd" date in [from, to]. */
    private static boolean within(String text, LocalDate from, LocalDate to) {
        if (text.length() < 10) {
            return false;
        }
        String day = text.substring(0, 10);
        return day.compareTo(from.toString()) >= 0 && day.compareTo(to.toString()) <= 0;
    }

    /** The whole percentage of part in whole, "0" for no whole. */
    private static String percent(int part, int whole) {
        return String.valueOf(whole <= 0 ? 0 : part * 100 / whole);
    }

    private static int intOf(String text) {
        return text.trim().matches("\\d+") ? Integer.parseInt(text.trim()) : 0;
    }

    private static double number(String text) {
        return text.trim().matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(text.trim()) : 0;
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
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
