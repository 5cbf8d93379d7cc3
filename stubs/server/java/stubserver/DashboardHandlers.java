/*
 * Stand-in for the back-end's legacy dashboards (area "dashboards" of StubServer): the activity
 * dashboard with its partner details, and the corn-seed dashboard with its village, hybrid and FQR
 * views.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Every figure is computed from the store. The activity dashboard reads this month's cards of the
 * user's team (submitted ones carry the posted `submission`), the team's start_stop records, the
 * company's activities and the seeded monthly targets (activity_targets). The corn-seed dashboard
 * reads the seeded seed-production plots (cornseed_plots, one per FQR) of the user's team. A
 * user's team is the user and everyone whose chain of reporting_to reaches him.
 */
final class DashboardHandlers {

    /** The corn-seed dashboard's units (default_tiles / countinfo). */
    private static final String AREA_UNIT = "Acres";
    private static final String WEIGHT_UNIT = "Tons";

    /** target_values / target_values_plan key per activity key_value. */
    private static final String[][] TARGET_KEYS = {
            {"FARM_AND_HOME_VISIT", "Farmer_Visit"},
            {"FARMER_GROUP_MEETING", "Group_Meeting"},
            {"MASS_CAMPAIGN", "Mass_Campaign"},
            {"DEMONSTRATIONS", "Demonstration"},
            {"PARTNER_VISIT", "Partner_Visit"}};

    /** Field emergence, crop health and crop uniformity rows, in the order the app shows them. */
    private static final String[] GERMINATION = {"Above 90%", "75% - 90%", "Below 75%"};
    private static final String[] HEALTH = {"Good", "Average", "Poor"};
    private static final String[] UNIFORMITY = {"Uniform", "Moderate", "Non-uniform"};

    private DashboardHandlers() {
    }

    static void register(Map<String, StubServer.Handler> routes, final Store store) {
        routes.put("activity_dashboard_url", r -> activityDashboard(store, r));
        routes.put("activity_dashboard_partner_details", r -> partnerDetails(store, r));
        routes.put("cornseed_dashboard_url", r -> cornSeed(store, r, null, null));
        routes.put("cornseed_village_dashboard_url", r -> cornSeed(store, r, "village_id", r.body.optString("village")));
        routes.put("cornseed_hybrid_dashboard_url", r -> cornSeed(store, r, "hybrid_name", r.body.optString("hybrid")));
        routes.put("cornseed_fqr_dashboard_url", r -> fqrDashboard(store, r));
    }

    // ---------------------------------------------------------------- activity dashboard

    /**
     * {company_id, user_id} → the dashboard of that user's team for this month: default_tiles (the
     * company's activities), dash_board (per activity: farmers reached by the submitted cards, or
     * the number of submitted partner visits, and the cards planned), dash_board_active_users (the
     * share of the team that started a day), dash_board_travel (km per day along start, submitted
     * cards and stop), target_values and target_values_plan (the team's seeded targets), and
     * channeldata (the partner visits' figures per product).
     */
    private static JSONObject activityDashboard(Store store, StubServer.Request r) {
        JSONObject me = store.userByToken(r.token);
        if (me == null) {
            return refused("Invalid access token");
        }
        JSONObject whom = store.userById(r.body.optInt("user_id", -1));
        if (whom == null || !inTeam(store, me, whom)) {
            return refused("No dashboard for this user");
        }
        List<JSONObject> team = team(store, whom);
        String month = new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date());
        List<JSONObject> cards = teamCards(store, team);
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);

        JSONArray tiles = new JSONArray();
        JSONArray board = new JSONArray();
        JSONArray activities = store.list("activities");
        for (int i = 0; i < activities.length(); i++) {
            JSONObject activity = activities.optJSONObject(i);
            if (!activity.optString("company_id").equals(r.body.optString("company_id"))) {
                continue;
            }
            JSONObject tile = new JSONObject();
            Store.put(tile, "company_id", activity.optString("company_id"));
            Store.put(tile, "activity_id", activity.optString("activity_id"));
            Store.put(tile, "activity_name", activity.optString("activity_name"));
            Store.put(tile, "card_type", activity.optString("card_type"));
            Store.put(tile, "key_value", activity.optString("key_value"));
            Store.put(tile, "icon_url", activity.optString("icon_url"));
            Store.put(tile, "status", "Enable");
            tiles.put(tile);
            int reach = 0;
            int plans = 0;
            for (JSONObject card : cards) {
                if (!activity.optString("activity_id").equals(card.optString("activity_id"))) {
                    continue;
                }
                if (card.optString("planned_date").startsWith(month)) {
                    plans++;
                }
                if ("submitted".equals(card.optString("status")) && card.optString("submitted_at").startsWith(month)) {
                    JSONObject data = card.optJSONObject("submission");
                    reach += "PARTNER_VISIT".equals(activity.optString("key_value")) ? 1
                            : (int) number(data == null ? null : data.opt("no_of_farmers"));
                }
            }
            JSONObject item = new JSONObject();
            Store.put(item, "activity_name", activity.optString("activity_name"));
            Store.put(item, "key_value", activity.optString("key_value"));
            Store.put(item, "activityid", activity.optString("activity_id"));
            Store.put(item, "farmerReach", String.valueOf(reach));
            Store.put(item, "plans", String.valueOf(plans));
            board.put(item);
        }
        Store.put(reply, "default_tiles", tiles);
        Store.put(reply, "dash_board", board);

        int active = 0;
        Map<String, Double> travel = new TreeMap<>();
        for (JSONObject member : team) {
            Map<String, Double> days = travel(store, member, cards, month);
            if (!days.isEmpty()) {
                active++;
            }
            days.forEach((day, km) -> travel.merge(day, km, Double::sum));
        }
        Store.put(reply, "dash_board_active_users", format(percent(active, team.size())));
        JSONArray travelRows = new JSONArray();
        travel.forEach((day, km) -> {
            JSONObject row = new JSONObject();
            Store.put(row, "traveldate", day);
            Store.put(row, "TravelDistance", new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(km));
            travelRows.put(row);
        });
        Store.put(reply, "dash_board_travel", travelRows);

        JSONObject targets = new JSONObject();
        JSONObject planTargets = new JSONObject();
        for (String[] key : TARGET_KEYS) {
            int target = 0;
            int planTarget = 0;
            JSONArray seeded = store.list("activity_targets");
            for (int i = 0; i < seeded.length(); i++) {
                JSONObject t = seeded.optJSONObject(i);
                if (key[0].equals(t.optString("key_value")) && contains(team, t.optInt("user_id"))) {
                    target += t.optInt("target");
                    planTarget += t.optInt("plan_target");
                }
            }
            Store.put(targets, key[1], String.valueOf(target));
            Store.put(planTargets, key[1] + "_plan", String.valueOf(planTarget));
        }
        Store.put(planTargets, "active_user", active + "/" + team.size());
        Store.put(reply, "target_values", targets);
        Store.put(reply, "target_values_plan", planTargets);

        Map<String, double[]> perProduct = new LinkedHashMap<>();
        Map<String, List<String>> dealers = new LinkedHashMap<>();
        for (JSONObject[] visit : partnerProducts(cards)) {
            String id = visit[1].optString("product_id");
            double[] sums = perProduct.computeIfAbsent(id, k -> new double[6]);
            sums[0] += number(visit[1].opt("liquidation_status"));
            sums[1] += number(visit[1].opt("demand_volume"));
            sums[2] += number(visit[1].opt("collection_value_four"));
            sums[3] += number(visit[1].opt("season_progress"));
            sums[4] += number(visit[1].opt("collection_value_five"));
            sums[5]++;
            List<String> partners = dealers.computeIfAbsent(id, k -> new ArrayList<>());
            if (!partners.contains(visit[0].optString("channel_partner"))) {
                partners.add(visit[0].optString("channel_partner"));
            }
        }
        JSONArray channel = new JSONArray();
        perProduct.forEach((id, sums) -> {
            JSONObject row = new JSONObject();
            Store.put(row, "productId", id);
            Store.put(row, "productName", productName(store, id));
            Store.put(row, "dealerCount", String.valueOf(dealers.get(id).size()));
            Store.put(row, "Placement", format(sums[0]));
            Store.put(row, "Liquidation", format(sums[1]));
            Store.put(row, "Stock", format(sums[2]));
            Store.put(row, "SeasonProgress", format(sums[3] / sums[5]));
            Store.put(row, "Additional", format(sums[4]));
            channel.put(row);
        });
        Store.put(reply, "channeldata", channel);
        return reply;
    }

    /**
     * {product_id} → partner_activity: one row per partner visit of the user's team this month
     * that reported the product (farmer_name is the partner's name), as the app's parser reads it.
     */
    private static JSONObject partnerDetails(Store store, StubServer.Request r) {
        JSONObject me = store.userByToken(r.token);
        if (me == null) {
            return refused("Invalid access token");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject[] visit : partnerProducts(teamCards(store, team(store, me)))) {
            if (!visit[1].optString("product_id").equals(r.body.optString("product_id"))) {
                continue;
            }
            JSONObject row = new JSONObject();
            Store.put(row, "farmer_name", visit[0].optString("channel_partner"));
            for (String key : new String[] {"liquidation_status", "demand_volume", "collection_value_four", "collection_value_five"}) {
                Store.put(row, key, format(number(visit[1].opt(key))));
            }
            rows.put(row);
        }
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        Store.put(reply, "partner_activity", rows);
        return reply;
    }

    /** The cards of the team's users. */
    private static List<JSONObject> teamCards(Store store, List<JSONObject> team) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray cards = store.list("cards");
        for (int i = 0; i < cards.length(); i++) {
            if (contains(team, cards.optJSONObject(i).optInt("user_id"))) {
                out.add(cards.optJSONObject(i));
            }
        }
        return out;
    }

    /** {card, product} pairs of the submitted partner visits among these cards, this month. */
    private static List<JSONObject[]> partnerProducts(List<JSONObject> cards) {
        String month = new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date());
        List<JSONObject[]> out = new ArrayList<>();
        for (JSONObject card : cards) {
            JSONObject data = card.optJSONObject("submission");
            if (!"PARTNER_VISIT".equals(card.optString("key_value")) || !"submitted".equals(card.optString("status"))
                    || data == null || !card.optString("submitted_at").startsWith(month)) {
                continue;
            }
            JSONArray products = data.optJSONArray("products");
            for (int i = 0; products != null && i < products.length(); i++) {
                out.add(new JSONObject[] {card, products.optJSONObject(i)});
            }
        }
        return out;
    }

    /**
     * Km per day this month for one user: along his start, his submitted cards' positions and his
     * stop, in time order. Only days with a start count.
     */
    private static Map<String, Double> travel(Store store, JSONObject user, List<JSONObject> cards, String month) {
        Map<String, TreeMap<String, double[]>> points = new TreeMap<>();
        JSONArray records = store.list("start_stop");
        for (int i = 0; i < records.length(); i++) {
            JSONObject rec = records.optJSONObject(i);
            if (rec.optInt("user_id") == user.optInt("id") && rec.optString("date").startsWith(month)) {
                points.computeIfAbsent(rec.optString("date"), k -> new TreeMap<>()).put(rec.optString("time"),
                        new double[] {number(rec.opt("latitude")), number(rec.opt("longitude")), "start".equals(rec.optString("type")) ? 1 : 0});
            }
        }
        for (JSONObject card : cards) {
            JSONObject data = card.optJSONObject("submission");
            String at = card.optString("submitted_at");
            if (card.optInt("user_id") == user.optInt("id") && data != null && points.containsKey(at.length() < 10 ? "" : at.substring(0, 10))) {
                points.get(at.substring(0, 10)).put(at, new double[] {number(data.opt("lat_position")), number(data.opt("long_position")), 0});
            }
        }
        Map<String, Double> km = new TreeMap<>();
        for (Map.Entry<String, TreeMap<String, double[]>> day : points.entrySet()) {
            if (day.getValue().values().stream().noneMatch(p -> p[2] == 1)) {
                continue;
            }
            double sum = 0;
            double[] last = null;
            for (double[] p : day.getValue().values()) {
                sum += last == null ? 0 : haversine(last, p);
                last = p;
            }
            km.put(day.getKey(), sum);
        }
        return km;
    }

    private static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** The product's name from the master lists (products by id, master_products by purpose_id). */
    private static String productName(Store store, String id) {
        for (String[] list : new String[][] {{"products", "id"}, {"master_products", "purpose_id"}}) {
            JSONArray items = store.list(list[0]);
            for (int i = 0; i < items.length(); i++) {
                if (id.equals(items.optJSONObject(i).optString(list[1]))) {
                    return items.optJSONObject(i).optString("product_name");
                }
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- corn-seed dashboard

    /**
     * {} → the corn-seed dashboard of the user's team's plots, with default_tiles; {village} or
     * {hybrid} → the same figures for that village's or hybrid's plots, in the filter reply's
     * shape (countinfo, the *_widget objects, donut, donut_two, donut_three, half_circle).
     */
    private static JSONObject cornSeed(Store store, StubServer.Request r, String filterKey, String filterValue) {
        JSONObject me = store.userByToken(r.token);
        if (me == null) {
            return refused("Invalid access token");
        }
        List<JSONObject> plots = new ArrayList<>();
        for (JSONObject plot : plots(store, me)) {
            if (filterKey == null || plot.optString(filterKey).equals(filterValue)) {
                plots.add(plot);
            }
        }
        boolean filtered = filterKey != null;
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);

        JSONObject counts = new JSONObject();
        Store.put(counts, "VillageCount", String.valueOf(distinct(plots, "village_id")));
        Store.put(counts, "GrowerCount", String.valueOf(distinct(plots, "grower_name")));
        Store.put(counts, "HybridCount", String.valueOf(distinct(plots, "hybrid_name")));
        Store.put(counts, "FQRCount", String.valueOf(plots.size()));
        Store.put(counts, "AreaUnit", AREA_UNIT);
        Store.put(counts, "WeightUnit", WEIGHT_UNIT);
        Store.put(reply, filtered ? "countinfo" : "default_tiles", new JSONArray().put(counts));

        double area = sum(plots, "area");
        double sown = sum(plots, "sown_acres");
        JSONObject[] widgets = {
                widget("Sown", sown, count(plots, "sown_acres"), percent(sown, area)),
                widget("Detasseled", sum(plots, "detasseled_acres"), count(plots, "detasseled_acres"),
                        percent(sum(plots, "detasseled_acres"), sown)),
                widget("Harvested", sum(plots, "harvested_acres"), count(plots, "harvested_acres"),
                        percent(sum(plots, "harvested_acres"), sown)),
                widget("Yield", sum(plots, "yield_tons"), count(plots, "yield_tons"),
                        percent(sum(plots, "yield_tons"), sum(plots, "expected_tons")))};
        Store.put(widgets[0], "RightBottom", format(area));
        if (filtered) {
            String[] names = {"avtivity_widget", "detasseled_widget", "harvested_widget", "yield_widget"};
            for (int i = 0; i < names.length; i++) {
                Store.put(reply, names[i], widgets[i]);
            }
        } else {
            Store.put(reply, "activity", new JSONArray(java.util.Arrays.asList(widgets)));
        }

        Store.put(reply, filtered ? "donut" : "Field_Emergence", areaShares(plots, sown, "GerminationPercentage", GERMINATION,
                p -> GERMINATION[p.optDouble("germination") > 90 ? 0 : p.optDouble("germination") >= 75 ? 1 : 2]));
        Store.put(reply, filtered ? "donut_two" : "Crop_Health", areaShares(plots, sown, "Crophealth", HEALTH,
                p -> p.optString("crop_health")));
        Store.put(reply, filtered ? "donut_three" : "Crop_Uniformity", areaShares(plots, sown, "Cropuniformity", UNIFORMITY,
                p -> p.optString("uniformity")));
        JSONArray practices = new JSONArray();
        for (String[] practice : new String[][] {{"Earthing Up", "earthing_up"}, {"Weeding", "weeding"}}) {
            double done = 0;
            for (JSONObject plot : plots) {
                done += plot.optBoolean(practice[1]) ? number(plot.opt("sown_acres")) : 0;
            }
            JSONObject row = new JSONObject();
            Store.put(row, "label", practice[0]);
            Store.put(row, "Percentage", percent(done, sown) + "%");
            practices.put(row);
        }
        Store.put(reply, filtered ? "half_circle" : "Earthing_Up", practices);

        Map<String, Double> sownByDate = new TreeMap<>();
        for (JSONObject plot : plots) {
            sownByDate.merge(plot.optString("sown_date"), number(plot.opt("sown_acres")), Double::sum);
        }
        JSONArray travel = new JSONArray();
        sownByDate.forEach((day, acres) -> {
            JSONObject row = new JSONObject();
            Store.put(row, "PurposeValuesSubmittedDate", day);
            Store.put(row, "area", format(acres));
            travel.put(row);
        });
        Store.put(reply, "travel", travel);

        String[][] stages = {{"sown", "sown_acres", "area", "Acres"}, {"detasseld", "detasseled_acres", "sown_acres", "Acres"},
                {"harvested", "harvested_acres", "sown_acres", "Acres"}, {"yield", "yield_tons", "expected_tons", "Tons"}};
        for (String[] stage : stages) {
            Store.put(reply, stage[0] + "village", groupRows(plots, "village_id", stage, new String[][] {{"VillageId", "village_id"}, {"VillageName", "village_name"}}));
            // The app reads the yield per hybrid under "Acres" too.
            Store.put(reply, stage[0] + "hybrid", groupRows(plots, "hybrid_name",
                    new String[] {stage[0], stage[1], stage[2], "Acres"}, new String[][] {{"HybridName", "hybrid_name"}}));
            Store.put(reply, stage[0] + "fqr", groupRows(plots, "fqr_id", stage, new String[][] {{"fqrid", "fqr_id"}, {"fqrname", "fqr"}}));
        }
        return reply;
    }

    /**
     * {fqrid} → the FQR's plot: tilelist (one tile per season stage: Title, No_of_Days after
     * sowing, colourcode by the stage's status, List_of_values: its checks "flag#value#mts#extra")
     * and fqrdetails (the share of stages done, village, hybrid, grower, partner, area).
     */
    private static JSONObject fqrDashboard(Store store, StubServer.Request r) throws ParseException {
        JSONObject me = store.userByToken(r.token);
        if (me == null) {
            return refused("Invalid access token");
        }
        JSONObject plot = null;
        for (JSONObject p : plots(store, me)) {
            if (p.optInt("fqr_id") == r.body.optInt("fqrid", -1)) {
                plot = p;
            }
        }
        if (plot == null) {
            return refused("FQR not found");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Date sown = day.parse(plot.optString("sown_date"));
        JSONArray tiles = new JSONArray();
        JSONArray stages = plot.optJSONArray("stages");
        int done = 0;
        for (int i = 0; i < stages.length(); i++) {
            JSONObject stage = stages.optJSONObject(i);
            String status = stage.optString("status");
            done += "done".equals(status) ? 1 : 0;
            long days = TimeUnit.MILLISECONDS.toDays(day.parse(stage.optString("date")).getTime() - sown.getTime());
            JSONObject tile = new JSONObject();
            Store.put(tile, "Title", stage.optString("title"));
            Store.put(tile, "No_of_Days", String.valueOf(Math.max(0, days)));
            Store.put(tile, "colourcode", "done".equals(status) ? "green" : "in progress".equals(status) ? "orange"
                    : "failed".equals(status) ? "red" : "grey");
            JSONArray checks = stage.optJSONArray("checks");
            StringBuilder values = new StringBuilder();
            for (int j = 0; checks != null && j < checks.length(); j++) {
                values.append(j == 0 ? "" : ",").append(checks.optString(j));
            }
            Store.put(tile, "List_of_values", values.toString());
            tiles.put(tile);
        }
        JSONObject details = new JSONObject();
        Store.put(details, "SeasonProgressPercentage", String.valueOf(percent(done, stages.length())));
        Store.put(details, "VillageName", plot.optString("village_name"));
        Store.put(details, "HybridName", plot.optString("hybrid_name"));
        Store.put(details, "FQRName", plot.optString("fqr"));
        Store.put(details, "PartnerName", plot.optString("partner_name"));
        Store.put(details, "area", format(number(plot.opt("area"))));
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        Store.put(reply, "tilelist", tiles);
        Store.put(reply, "fqrdetails", new JSONArray().put(details));
        return reply;
    }

    /** The seeded plots of the user's team. */
    private static List<JSONObject> plots(Store store, JSONObject me) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray plots = store.list("cornseed_plots");
        for (int i = 0; i < plots.length(); i++) {
            JSONObject owner = store.userById(plots.optJSONObject(i).optInt("user_id"));
            if (owner != null && inTeam(store, me, owner)) {
                out.add(plots.optJSONObject(i));
            }
        }
        return out;
    }

    /** One widget: label, MainValue, leftbottom (the plots counted), Progressbar (a percentage). */
    private static JSONObject widget(String label, double value, int plots, int progress) {
        JSONObject w = new JSONObject();
        Store.put(w, "label", label);
        Store.put(w, "MainValue", format(value));
        Store.put(w, "leftbottom", String.valueOf(plots));
        Store.put(w, "RightBottom", "");
        Store.put(w, "Progressbar", String.valueOf(progress));
        return w;
    }

    /** Sown acres per class, one row per class in order: {nameKey: class, sownarea, area}. */
    private static JSONArray areaShares(List<JSONObject> plots, double sown, String nameKey, String[] classes,
                                        java.util.function.Function<JSONObject, String> classOf) {
        JSONArray rows = new JSONArray();
        for (String c : classes) {
            double acres = 0;
            for (JSONObject plot : plots) {
                acres += c.equals(classOf.apply(plot)) ? number(plot.opt("sown_acres")) : 0;
            }
            JSONObject row = new JSONObject();
            Store.put(row, nameKey, c);
            Store.put(row, "sownarea", String.valueOf(Math.round(sown)));
            Store.put(row, "area", format(acres));
            rows.put(row);
        }
        return rows;
    }

    /**
     * One row per group (in the plots' order) with stage[1] summed under stage[3] and its
     * percentage of stage[2]; names maps the reply's keys to the plot's. The detasseled FQR rows
     * also carry the percentage's colour.
     */
    private static JSONArray groupRows(List<JSONObject> plots, String groupKey, String[] stage, String[][] names) {
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        for (JSONObject plot : plots) {
            groups.computeIfAbsent(plot.optString(groupKey), k -> new ArrayList<>()).add(plot);
        }
        JSONArray rows = new JSONArray();
        for (List<JSONObject> group : groups.values()) {
            JSONObject row = new JSONObject();
            for (String[] name : names) {
                Store.put(row, name[0], group.get(0).optString(name[1]));
            }
            int percentage = percent(sum(group, stage[1]), sum(group, stage[2]));
            Store.put(row, stage[3], format(sum(group, stage[1])));
            Store.put(row, "percentage", String.valueOf(percentage));
            if (stage[0].equals("detasseld") && groupKey.equals("fqr_id")) {
                Store.put(row, "color", percentage >= 100 ? "green" : percentage >= 75 ? "orange" : "red");
            }
            rows.put(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- helpers

    /** True when user is lead or reports to lead, directly or further down. */
    private static boolean inTeam(Store store, JSONObject lead, JSONObject user) {
        for (int hops = 0; user != null && hops < 10; hops++) {
            if (user.optInt("id") == lead.optInt("id")) {
                return true;
            }
            user = store.userById(user.optInt("reporting_to"));
        }
        return false;
    }

    private static List<JSONObject> team(Store store, JSONObject lead) {
        List<JSONObject> team = new ArrayList<>();
        JSONArray users = store.list("users");
        for (int i = 0; i < users.length(); i++) {
            if (inTeam(store, lead, users.optJSONObject(i))) {
                team.add(users.optJSONObject(i));
            }
        }
        return team;
    }

    private static boolean contains(List<JSONObject> users, int id) {
        return users.stream().anyMatch(u -> u.optInt("id") == id);
    }

    private static int distinct(List<JSONObject> plots, String key) {
        return (int) plots.stream().map(p -> p.optString(key)).distinct().count();
    }

    private static double sum(List<JSONObject> plots, String key) {
        return plots.stream().mapToDouble(p -> number(p.opt(key))).sum();
    }

    private static int count(List<JSONObject> plots, String key) {
        return (int) plots.stream().filter(p -> number(p.opt(key)) > 0).count();
    }

    /** A JSON number or numeric text; anything else counts as 0. */
    private static double number(Object value) {
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** part of whole in whole percent, 0 for an empty whole. */
    private static int percent(double part, double whole) {
        return whole <= 0 ? 0 : (int) Math.round(part * 100 / whole);
    }

    /** At most two decimals, none when whole: 12 → "12", 10.5 → "10.5". */
    private static String format(double value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }

    private static JSONObject refused(String text) {
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", false);
        Store.put(reply, "message", text);
        return reply;
    }
}
