/*
 * Stand-in for the back-end's endpoints of the older shell (area "legacy" of StubServer): its own
 * sign-up, the dashboards' visibility, the day's quiz, the travel log, performance and scoreboard.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * signup_url, dashboard_status, timeline_questions_url, travel_log_url, performance_url and
 * scoreboard. The replies are computed from the shared lists (users, cards with their submission,
 * start_stop), the home area's day quiz and its answers (timeline_quiz_answers), the feeds area's
 * knowledge quiz answers (quiz_answers) and this area's seed (seed/legacy.json:
 * company_dashboards, the visibility of each company's dashboards; signup, the company and role a
 * new account gets).
 */
final class LegacyHandlers {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The campaign activities' key_value and the short name the performance reply files them under. */
    private static final String[][] CAMPAIGNS = {{"FARMER_GROUP_MEETING", "fgm"}, {"FARM_AND_HOME_VISIT", "fhv"},
            {"MASS_CAMPAIGN", "mc"}, {"DEMONSTRATIONS", "demo"}};

    private LegacyHandlers() {
    }

    static void register(Map<String, StubServer.Handler> routes, final Store store) {
        routes.put("signup_url", r -> signUp(store, r.body));
        routes.put("dashboard_status", r -> dashboardStatus(store, store.userByToken(r.token)));
        routes.put("timeline_questions_url", r -> quiz(store, store.userByToken(r.token)));
        routes.put("travel_log_url", r -> travelLog(store, store.userByToken(r.token)));
        routes.put("performance_url", r -> performance(store, store.userByToken(r.token), r.body));
        routes.put("scoreboard", r -> scoreboard(store, store.userByToken(r.token)));
    }

    /**
     * {email_address, phone_number, password} → a new user of the seeded sign-up company and role,
     * who can sign in at once: {signupstatus true, details}. LoginActivity then shows its sign-in
     * form. An email or mobile number already registered, or a field missing, is refused with
     * {signupstatus false, details "", message}, which leaves the sign-up form as it is. The reply
     * never carries status true, which the screen takes for a sign-in.
     */
    private static JSONObject signUp(Store store, JSONObject body) {
        String email = body.optString("email_address").trim();
        String phone = body.optString("phone_number").trim();
        String password = body.optString("password");
        JSONObject reply = new JSONObject();
        String refusal = null;
        if (!email.contains("@") || phone.replaceAll("[^0-9]", "").length() < 10 || password.length() < 4) {
            refusal = "Please enter a valid email id, mobile number and password";
        } else if (store.userByLogin(email) != null) {
            refusal = "This email id is already registered";
        } else if (store.userByLogin(phone) != null) {
            refusal = "This mobile number is already registered";
        }
        if (refusal != null) {
            Store.put(reply, "signupstatus", false);
            Store.put(reply, "details", "");
            Store.put(reply, "message", refusal);
            return reply;
        }
        JSONObject settings = store.list("signup").optJSONObject(0);
        JSONObject user = new JSONObject();
        Store.put(user, "id", store.nextId("users"));
        Store.put(user, "first_name", email.substring(0, email.indexOf('@')));
        Store.put(user, "email", email);
        Store.put(user, "phone_number", phone);
        Store.put(user, "password", password);
        Store.put(user, "roleid", settings.optString("roleid"));
        Store.put(user, "company_id", settings.optString("company_id"));
        Store.put(user, "reporting_to", settings.optInt("reporting_to"));
        Store.put(user, "seed_prod_status", "Disable");
        Store.put(user, "knowledge_tab", "Enable");
        Store.put(user, "mobile_verified", false);
        store.list("users").put(user);
        Store.put(reply, "signupstatus", true);
        Store.put(reply, "details", "Registered successfully, please sign in");
        Store.put(reply, "message", "Registered successfully, please sign in");
        return reply;
    }

    /**
     * {} → {dashboard_status{company_id, activity_dashboard_status, cornseed_dashboard_status}}:
     * "Enable" or "Disable" as company_dashboards sets them for the user's company; a company not
     * listed has both disabled.
     */
    private static JSONObject dashboardStatus(Store store, JSONObject user) {
        if (user == null) {
            return refused();
        }
        String company = user.optString("company_id");
        JSONObject status = new JSONObject();
        Store.put(status, "company_id", company);
        Store.put(status, "activity_dashboard_status", "Disable");
        Store.put(status, "cornseed_dashboard_status", "Disable");
        JSONArray all = store.list("company_dashboards");
        for (int i = 0; i < all.length(); i++) {
            JSONObject entry = all.optJSONObject(i);
            if (entry.optString("company_id").equals(company)) {
                Store.put(status, "activity_dashboard_status", entry.optString("activity_dashboard_status"));
                Store.put(status, "cornseed_dashboard_status", entry.optString("cornseed_dashboard_status"));
            }
        }
        JSONObject reply = new JSONObject();
        Store.put(reply, "dashboard_status", status);
        return reply;
    }

    /**
     * {user_id, current_date} → {status true, questions[], values[[...]]} as TimelineQuestionsParser
     * reads them: the day's quiz the FF home also gets (HomeHandlers.quizFor), empty once the user
     * has answered it. The reply always carries "questions", which tells it apart from a
     * start/stop reply.
     */
    private static JSONObject quiz(Store store, JSONObject user) {
        if (user == null) {
            return refused();
        }
        JSONObject reply = HomeHandlers.quizFor(store, user);
        if (reply == null) {
            reply = new JSONObject();
            Store.put(reply, "questions", new JSONArray());
            Store.put(reply, "values", new JSONArray());
        }
        Store.put(reply, "status", true);
        return reply;
    }

    /**
     * {updated_date} → {status true, data[]}: one entry per day the user started, stopped or
     * submitted a card, newest first, as TravelJsonParser reads it: {updated_date (the day's last
     * event), number_of_cards (submitted that day), distance_travelled (km along the day's points
     * in time order), results[] (the day's events in time order: {plan_id, location_name,
     * activity ("start", "stop" or the card's activity), activity_card_type, activity_key_value,
     * lat_position, long_position, start_time (the event before), end_time, mode,
     * distance_travelled (km from the event before)})}.
     */
    private static JSONObject travelLog(Store store, JSONObject user) {
        if (user == null) {
            return refused();
        }
        TreeMap<String, List<JSONObject>> days = new TreeMap<>();
        for (JSONObject event : events(store, user)) {
            days.computeIfAbsent(event.optString("end_time").substring(0, 10), d -> new ArrayList<>()).add(event);
        }
        JSONArray data = new JSONArray();
        for (String day : days.descendingKeySet()) {
            List<JSONObject> events = days.get(day);
            JSONArray results = new JSONArray();
            int cards = 0;
            double km = 0;
            JSONObject previous = null;
            for (JSONObject event : events) {
                double leg = previous == null ? 0 : distance(previous, event);
                km += leg;
                Store.put(event, "start_time", previous == null ? event.optString("end_time") : previous.optString("end_time"));
                Store.put(event, "distance_travelled", round(leg));
                cards += event.optString("plan_id").isEmpty() ? 0 : 1;
                results.put(event);
                previous = event;
            }
            JSONObject entry = new JSONObject();
            Store.put(entry, "updated_date", previous.optString("end_time"));
            Store.put(entry, "number_of_cards", cards);
            Store.put(entry, "distance_travelled", round(km));
            Store.put(entry, "results", results);
            data.put(entry);
        }
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        Store.put(reply, "data", data);
        return reply;
    }

    /**
     * {flag "yearly"|"monthly"} → {"Total records"{...}} as PerformanceJsonParser reads it, over the
     * user's cards submitted this year (yearly: one period per month) or this month (monthly: one
     * period per day): all{distance[] (km per period), total_campaigns[] (campaign cards per
     * period), crops[], products[] ({crop_name|product_name, fgm, fhv, mc, demo, total})};
     * activity_wise_total{crops, products}{fgm, fhv, mc, demo}[{name, value}];
     * activity_wise_campaigns{fgm, fhv, mc, demo}[per period]; activity_wise_village[{village_name,
     * fgm, fhv, mc, demo, total}]; village_crop_log and village_product_log ({village_name, the
     * village's four most visited crops or products as crop1..crop4 with crop1_total..crop4_total});
     * plan_summary: the submitted cards split by submission on or before the planned date (b) or
     * after it (a) and by campaign (c) or partner (nc) card, each as planned and adhoc, with total
     * (submitted) and rejected. Any other flag is refused.
     */
    private static JSONObject performance(Store store, JSONObject user, JSONObject body) {
        if (user == null) {
            return refused();
        }
        boolean yearly = body.optString("flag").equals("yearly");
        if (!yearly && !body.optString("flag").equals("monthly")) {
            JSONObject reply = refused();
            Store.put(reply, "message", "Unknown flag: " + body.optString("flag"));
            return reply;
        }
        LocalDate today = LocalDate.now();
        String prefix = yearly ? String.valueOf(today.getYear()) : today.toString().substring(0, 7);
        int periods = yearly ? 12 : today.lengthOfMonth();
        float[] distance = new float[periods];
        List<JSONObject> events = events(store, user);
        for (int i = 1; i < events.size(); i++) {
            String end = events.get(i).optString("end_time");
            if (end.startsWith(prefix) && end.substring(0, 10).equals(events.get(i - 1).optString("end_time").substring(0, 10))) {
                distance[period(end, yearly)] += distance(events.get(i - 1), events.get(i));
            }
        }
        float[] totalCampaigns = new float[periods];
        Map<String, float[]> campaignsPerPeriod = new LinkedHashMap<>();
        Map<String, int[]> crops = new LinkedHashMap<>();
        Map<String, int[]> products = new LinkedHashMap<>();
        Map<String, int[]> villages = new LinkedHashMap<>();
        Map<String, Map<String, Integer>> villageCrops = new LinkedHashMap<>();
        Map<String, Map<String, Integer>> villageProducts = new LinkedHashMap<>();
        for (String[] campaign : CAMPAIGNS) {
            campaignsPerPeriod.put(campaign[1], new float[periods]);
        }
        int[] plan = new int[8];
        int submitted = 0;
        int rejected = 0;
        JSONArray cards = store.list("cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.optJSONObject(i);
            if (card.optInt("user_id") != user.optInt("id")) {
                continue;
            }
            if (card.optString("status").equals("rejected") && card.optString("planned_date").startsWith(prefix)) {
                rejected++;
            }
            String at = card.optString("submitted_at");
            if (!card.optString("status").equals("submitted") || !at.startsWith(prefix)) {
                continue;
            }
            submitted++;
            boolean campaign = card.optString("card_type").equalsIgnoreCase("Campaign");
            int slot = (at.substring(0, 10).compareTo(card.optString("planned_date")) <= 0 ? 0 : 4) + (campaign ? 0 : 2)
                    + (card.optString("plan_type").equals("planned") ? 0 : 1);
            plan[slot]++;
            int kind = kind(card.optString("key_value"));
            if (kind < 0) {
                continue;
            }
            totalCampaigns[period(at, yearly)]++;
            campaignsPerPeriod.get(CAMPAIGNS[kind][1])[period(at, yearly)]++;
            count(crops, card.optString("crop_name"), kind);
            count(products, card.optString("product_name"), kind);
            count(villages, card.optString("village_name"), kind);
            villageCrops.computeIfAbsent(card.optString("village_name"), v -> new LinkedHashMap<>())
                    .merge(card.optString("crop_name"), 1, Integer::sum);
            villageProducts.computeIfAbsent(card.optString("village_name"), v -> new LinkedHashMap<>())
                    .merge(card.optString("product_name"), 1, Integer::sum);
        }
        JSONObject all = new JSONObject();
        Store.put(all, "distance", array(distance));
        Store.put(all, "total_campaigns", array(totalCampaigns));
        Store.put(all, "crops", counts(crops, "crop_name"));
        Store.put(all, "products", counts(products, "product_name"));
        JSONObject totals = new JSONObject();
        Store.put(totals, "crops", perActivity(crops, "crop_name"));
        Store.put(totals, "products", perActivity(products, "product_name"));
        JSONObject campaigns = new JSONObject();
        for (Map.Entry<String, float[]> entry : campaignsPerPeriod.entrySet()) {
            Store.put(campaigns, entry.getKey(), array(entry.getValue()));
        }
        JSONObject planSummary = new JSONObject();
        String[] names = {"bc", "bnc", "ac", "anc"};
        for (int i = 0; i < names.length; i++) {
            Store.put(planSummary, names[i], String.valueOf(plan[2 * i] + plan[2 * i + 1]));
            Store.put(planSummary, names[i] + "_planned", String.valueOf(plan[2 * i]));
            Store.put(planSummary, names[i] + "_adhoc", String.valueOf(plan[2 * i + 1]));
        }
        Store.put(planSummary, "total", String.valueOf(submitted));
        Store.put(planSummary, "rejected", String.valueOf(rejected));
        JSONObject records = new JSONObject();
        Store.put(records, "all", all);
        Store.put(records, "activity_wise_total", totals);
        Store.put(records, "activity_wise_campaigns", campaigns);
        Store.put(records, "activity_wise_village", counts(villages, "village_name"));
        Store.put(records, "village_crop_log", topFour(villageCrops, "crop"));
        Store.put(records, "village_product_log", topFour(villageProducts, "product"));
        Store.put(records, "plan_summary", planSummary);
        JSONObject reply = new JSONObject();
        Store.put(reply, "Total records", records);
        return reply;
    }

    /**
     * {user_id} → {knowledgescore{knowledge_name, knowledge_percentage}, timelinescore{
     * timeline_name, timeline_percentage}}: the share of the user's right answers in the knowledge
     * modules' quizzes (quiz_answers) and in the day's quizzes (timeline_quiz_answers), 0 before
     * any answer.
     */
    private static JSONObject scoreboard(Store store, JSONObject user) {
        if (user == null) {
            return refused();
        }
        int[] knowledge = new int[2];
        JSONArray answers = store.list("quiz_answers");
        for (int i = 0; i < answers.length(); i++) {
            if (answers.optJSONObject(i).optInt("user_id") == user.optInt("id")) {
                knowledge[0]++;
                knowledge[1] += answers.optJSONObject(i).optBoolean("correct") ? 1 : 0;
            }
        }
        int[] timeline = new int[2];
        answers = store.list("timeline_quiz_answers");
        for (int i = 0; i < answers.length(); i++) {
            if (answers.optJSONObject(i).optInt("user_id") == user.optInt("id")) {
                timeline[0]++;
                timeline[1] += answers.optJSONObject(i).optInt("score");
            }
        }
        JSONObject knowledgeScore = new JSONObject();
        Store.put(knowledgeScore, "knowledge_name", "Knowledge");
        Store.put(knowledgeScore, "knowledge_percentage", String.valueOf(knowledge[0] == 0 ? 0 : knowledge[1] * 100 / knowledge[0]));
        JSONObject timelineScore = new JSONObject();
        Store.put(timelineScore, "timeline_name", "Timeline");
        Store.put(timelineScore, "timeline_percentage", String.valueOf(timeline[0] == 0 ? 0 : timeline[1] * 100 / timeline[0]));
        JSONObject reply = new JSONObject();
        Store.put(reply, "knowledgescore", knowledgeScore);
        Store.put(reply, "timelinescore", timelineScore);
        return reply;
    }

    /**
     * The user's starts, stops and submitted cards in time order, each as a travel log result
     * without start_time and distance_travelled.
     */
    private static List<JSONObject> events(Store store, JSONObject user) {
        List<JSONObject> events = new ArrayList<>();
        JSONArray travel = store.list("start_stop");
        for (int i = 0; i < travel.length(); i++) {
            JSONObject record = travel.optJSONObject(i);
            if (record.optInt("user_id") == user.optInt("id")) {
                events.add(event("", record.optString("type").equals("start") ? "Day started" : "Day stopped",
                        record.optString("type"), "", "", record.optString("latitude"), record.optString("longitude"),
                        record.optString("time"), record.optString("mode")));
            }
        }
        JSONArray cards = store.list("cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.optJSONObject(i);
            JSONObject done = card.optJSONObject("submission");
            if (card.optInt("user_id") == user.optInt("id") && card.optString("status").equals("submitted") && done != null) {
                events.add(event(card.optString("id"), card.optString("village_name"), card.optString("activity"),
                        card.optString("card_type"), card.optString("key_value"), done.optString("lat_position"),
                        done.optString("long_position"), card.optString("submitted_at"), done.optString("mode", "online")));
            }
        }
        events.removeIf(e -> e.optString("end_time").length() < 10);
        events.sort((a, b) -> a.optString("end_time").compareTo(b.optString("end_time")));
        return events;
    }

    private static JSONObject event(String planId, String location, String activity, String cardType, String keyValue,
                                    String latitude, String longitude, String time, String mode) {
        JSONObject event = new JSONObject();
        Store.put(event, "plan_id", planId);
        Store.put(event, "location_name", location);
        Store.put(event, "activity", activity);
        Store.put(event, "activity_card_type", cardType);
        Store.put(event, "activity_key_value", keyValue);
        Store.put(event, "lat_position", latitude);
        Store.put(event, "long_position", longitude);
        Store.put(event, "end_time", time);
        Store.put(event, "mode", mode);
        return event;
    }

    /** Great-circle kilometres between two events; 0 when either has no position. */
    private static double distance(JSONObject a, JSONObject b) {
        try {
            double lat1 = Double.parseDouble(a.optString("lat_position"));
            double lon1 = Double.parseDouble(a.optString("long_position"));
            double lat2 = Double.parseDouble(b.optString("lat_position"));
            double lon2 = Double.parseDouble(b.optString("long_position"));
            double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                    * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
            return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double km) {
        return Double.parseDouble(String.format(Locale.ROOT, "%.2f", km));
    }

    /** The period index of a "yyyy-MM-dd HH:mm:ss" time: its month (yearly) or its day (monthly). */
    private static int period(String time, boolean yearly) {
        LocalDateTime t = LocalDateTime.parse(time, TIME);
        return (yearly ? t.getMonthValue() : t.getDayOfMonth()) - 1;
    }

    /** The index in CAMPAIGNS of a key_value, -1 for a card that is no campaign. */
    private static int kind(String keyValue) {
        for (int i = 0; i < CAMPAIGNS.length; i++) {
            if (CAMPAIGNS[i][0].equals(keyValue)) {
                return i;
            }
        }
        return -1;
    }

    /** Adds one card of that campaign kind to the name's counts (the kinds, then the total). */
    private static void count(Map<String, int[]> counts, String name, int kind) {
        if (!name.isEmpty()) {
            int[] c = counts.computeIfAbsent(name, n -> new int[CAMPAIGNS.length + 1]);
            c[kind]++;
            c[CAMPAIGNS.length]++;
        }
    }

    /** [{nameKey, fgm, fhv, mc, demo, total}], the counts as strings, as the app's DTOs parse them. */
    private static JSONArray counts(Map<String, int[]> counts, String nameKey) {
        JSONArray items = new JSONArray();
        for (Map.Entry<String, int[]> entry : counts.entrySet()) {
            JSONObject item = new JSONObject();
            Store.put(item, nameKey, entry.getKey());
            for (int i = 0; i < CAMPAIGNS.length; i++) {
                Store.put(item, CAMPAIGNS[i][1], String.valueOf(entry.getValue()[i]));
            }
            Store.put(item, "total", String.valueOf(entry.getValue()[CAMPAIGNS.length]));
            items.put(item);
        }
        return items;
    }

    /** {fgm, fhv, mc, demo}: [{nameKey, value}] per name. */
    private static JSONObject perActivity(Map<String, int[]> counts, String nameKey) {
        JSONObject kinds = new JSONObject();
        for (int i = 0; i < CAMPAIGNS.length; i++) {
            JSONArray items = new JSONArray();
            for (Map.Entry<String, int[]> entry : counts.entrySet()) {
                JSONObject item = new JSONObject();
                Store.put(item, nameKey, entry.getKey());
                Store.put(item, "value", String.valueOf(entry.getValue()[i]));
                items.put(item);
            }
            Store.put(kinds, CAMPAIGNS[i][1], items);
        }
        return kinds;
    }

    /** Per village, its four most counted names as prefix1..prefix4 with prefix1_total.. ("" and "0" past the end). */
    private static JSONArray topFour(Map<String, Map<String, Integer>> villages, String prefix) {
        JSONArray items = new JSONArray();
        for (Map.Entry<String, Map<String, Integer>> village : villages.entrySet()) {
            List<Map.Entry<String, Integer>> names = new ArrayList<>(village.getValue().entrySet());
            names.sort((a, b) -> b.getValue() - a.getValue());
            JSONObject item = new JSONObject();
            Store.put(item, "village_name", village.getKey());
            for (int i = 0; i < 4; i++) {
                Store.put(item, prefix + (i + 1), i < names.size() ? names.get(i).getKey() : "");
                Store.put(item, prefix + (i + 1) + "_total", String.valueOf(i < names.size() ? names.get(i).getValue() : 0));
            }
            items.put(item);
        }
        return items;
    }

    private static JSONArray array(float[] values) {
        JSONArray array = new JSONArray();
        for (float value : values) {
            array.put(String.format(Locale.ROOT, "%.2f", value));
        }
        return array;
    }

    private static JSONObject refused() {
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", false);
        Store.put(reply, "message", "Invalid access token");
        return reply;
    }
}
