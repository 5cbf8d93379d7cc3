/*
 * Stand-in for the back-end's plan endpoints (area "plans" of StubServer): the sync, plan cards,
 * their submissions and photos, the master lists and the day's start and stop.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The sync (syncdb_offline, map_locations_url, syncdb_offline_two), plan creation
 * (build_creation_url), submissions (pending_cards_submit_url, channel_card_submit_url), photos
 * (offline_images_url), master lists (offline_url) and start/stop (start_stop_url). Every
 * request that carries the app's offline upload ("offline", built by OfflineJsonBuilder) has it
 * applied first: its plan cards become cards, its submissions mark their cards submitted, its
 * travel log goes to start_stop. Each card applied is acknowledged in offline_response.plan_cards
 * as {plan_card_id (the server's id), mapping_id (the id the app sent it under)}.
 */
final class PlanHandlers {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The master lists of offline_url, each with the key its items carry their name under. */
    private static final String[][] MASTER_LISTS = {{"crops", "crop_name"}, {"products", "product_name"},
            {"villages", "village_name"}, {"channel_partners", "channel_partner_name"}, {"hybrid", "hybrid_name"},
            {"fqr", "fqr"}};

    private PlanHandlers() {
    }

    static void register(Map<String, StubServer.Handler> routes, final Store store) {
        routes.put("syncdb_offline", r -> sync(store, r, true));
        routes.put("map_locations_url", r -> sync(store, r, true));
        routes.put("syncdb_offline_two", r -> sync(store, r, false));
        routes.put("build_creation_url", r -> buildPlan(store, r));
        routes.put("pending_cards_submit_url", r -> submit(store, r, false));
        routes.put("channel_card_submit_url", r -> submit(store, r, true));
        routes.put("offline_url", r -> masterLists(store, r));
        routes.put("offline_images_url", r -> images(store, r));
        routes.put("start_stop_url", r -> startStop(store, r));
    }

    /**
     * {offline, date_time} → the sync reply (syncReply) for the token's user. syncdb_offline_two is
     * the manager loading an FF user's data with that user's token: the same reply, but the
     * manager's favourites are not taken as the user's.
     */
    private static JSONObject sync(Store store, StubServer.Request r, boolean ownFavourites) {
        JSONObject user = store.userByToken(r.token);
        if (user == null) {
            return refused("Invalid access token");
        }
        JSONArray acks = applyOffline(store, user, r.body.optJSONObject("offline"), ownFavourites);
        return syncReply(store, user, acks);
    }

    /**
     * What DashBoardJsonParser and PendingJsonParser read: status; cards{status, data (the user's
     * pending and rejected cards, newest first, so a new card is data[0]), time_stamp, message ""};
     * locations (today's submitted cards); activites; sub_actvities; master_products; the counters
     * p_count, w_count, total_distance, current_date, time_stamp, order; offline_response;
     * dynamic_form; profile_company_id, feeds_company_id, mobilevalidation_status (one item each,
     * all read with throwing getters); profile_details; and, for SettingsJsonParser's
     * FFSyncdataJsonParser, sync_status with the master lists (putMasterLists), which the FF
     * build-plan pickers read. No "details": the pending list takes a non-empty one for a sign-out.
     */
    static JSONObject syncReply(Store store, JSONObject user, JSONArray acks) {
        int userId = user.optInt("id");
        List<JSONObject> own = new ArrayList<>();
        JSONArray all = store.list("cards");
        for (int i = 0; i < all.length(); i++) {
            JSONObject card = all.optJSONObject(i);
            if (card.optInt("user_id") == userId) {
                own.add(card);
            }
        }
        own.sort((a, b) -> b.optInt("id") - a.optInt("id"));
        String today = LocalDate.now().toString();
        LocalDate weekStart = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() % 7);
        String weekEnd = weekStart.plusDays(7).toString();
        JSONArray data = new JSONArray();
        JSONArray locations = new JSONArray();
        List<double[]> points = new ArrayList<>();
        int todayCount = 0;
        int weekCount = 0;
        int order = 0;
        for (JSONObject card : own) {
            String status = card.optString("status");
            String planned = card.optString("planned_date");
            if (status.equals("pending") || status.equals("rejected")) {
                data.put(card);
            }
            if (status.equals("pending")) {
                todayCount += planned.equals(today) ? 1 : 0;
                weekCount += planned.compareTo(weekStart.toString()) >= 0 && planned.compareTo(weekEnd) <= 0 ? 1 : 0;
            }
            JSONObject done = card.optJSONObject("submission");
            if (done != null) {
                order = Math.max(order, done.optInt("order_number"));
                if (card.optString("submitted_at").startsWith(today) && !done.optString("lat_position").isEmpty()) {
                    JSONObject location = new JSONObject();
                    Store.put(location, "lat_position", done.optString("lat_position"));
                    Store.put(location, "long_position", done.optString("long_position"));
                    Store.put(location, "updated_date", card.optString("submitted_at"));
                    Store.put(location, "plan_card_id", card.optInt("id"));
                    locations.put(location);
                    addPoint(points, card.optString("submitted_at"), done.optString("lat_position"),
                            done.optString("long_position"));
                }
            }
        }
        JSONArray travel = store.list("start_stop");
        for (int i = 0; i < travel.length(); i++) {
            JSONObject record = travel.optJSONObject(i);
            if (record.optInt("user_id") == userId) {
                order = Math.max(order, record.optInt("order_number"));
                if (record.optString("date").equals(today)) {
                    addPoint(points, record.optString("time"), record.optString("latitude"), record.optString("longitude"));
                }
            }
        }
        JSONObject cards = new JSONObject();
        Store.put(cards, "status", true);
        Store.put(cards, "data", data);
        Store.put(cards, "time_stamp", now());
        Store.put(cards, "message", "");
        JSONObject offlineResponse = new JSONObject();
        Store.put(offlineResponse, "plan_cards", acks);

        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        Store.put(reply, "cards", cards);
        Store.put(reply, "locations", locations);
        Store.put(reply, "activites", store.list("activities"));
        Store.put(reply, "sub_actvities", store.list("sub_activities"));
        Store.put(reply, "master_products", channelProducts(store, user));
        Store.put(reply, "p_count", String.valueOf(todayCount));
        Store.put(reply, "w_count", String.valueOf(weekCount));
        Store.put(reply, "total_distance", String.format(Locale.ROOT, "%.2f", distance(points)));
        Store.put(reply, "current_date", today);
        Store.put(reply, "time_stamp", now());
        Store.put(reply, "order", order);
        Store.put(reply, "offline_response", offlineResponse);
        Store.put(reply, "dynamic_form", store.list("dynamic_form").optJSONObject(0));
        Store.put(reply, "profile_company_id", new JSONArray().put(user.optString("company_id")));
        Store.put(reply, "feeds_company_id", new JSONArray().put(user.optString("company_id")));
        Store.put(reply, "mobilevalidation_status",
                new JSONArray().put(user.optBoolean("mobile_verified", true) ? "verified" : "not-verified"));
        Store.put(reply, "profile_details", contactPhones(store, user));
        putMasterLists(store, user, reply);
        return reply;
    }

    /**
     * BuildPlanJsonBuilder's card → a new card of the token's user, and the sync reply with status,
     * message, details "card created successfully" and hit_timestamp. The new card is
     * cards.data[0]. A card without date, known activity, village (or, for a campaign card, crop
     * and product; for a channel card, partner and FQR) is refused: {status false, message,
     * details}.
     */
    private static JSONObject buildPlan(Store store, StubServer.Request r) {
        JSONObject user = store.userByToken(r.token);
        if (user == null) {
            return refused("Invalid access token");
        }
        JSONObject card;
        try {
            card = newCard(store, user, r.body);
        } catch (IllegalArgumentException e) {
            JSONObject reply = refused(e.getMessage());
            Store.put(reply, "details", e.getMessage());
            return reply;
        }
        store.list("cards").put(card);
        JSONObject reply = syncReply(store, user, new JSONArray());
        Store.put(reply, "hit_timestamp", now());
        Store.put(reply, "message", "Card created successfully");
        Store.put(reply, "details", "card created successfully");
        return reply;
    }

    /**
     * PlanSubmissionJsonBuilder's {data{..., plan_card_id}, images[base64], offline?} (channel:
     * the images inside data) → the card is submitted: the data as sent, its photos stored by name
     * under data.images. When the request's offline upload acknowledged cards, the reply is
     * {offline_response, message} (the parsers read offline_response only without status);
     * otherwise {status true, message, locations}. A card of someone else, unknown, already
     * submitted or rejected gives {status false, message}.
     */
    private static JSONObject submit(Store store, StubServer.Request r, boolean channel) {
        JSONObject user = store.userByToken(r.token);
        if (user == null) {
            return refused("Invalid access token");
        }
        JSONArray acks = applyOffline(store, user, r.body.optJSONObject("offline"), true);
        JSONObject data = r.body.optJSONObject("data");
        JSONObject card = data == null ? null : cardOf(store, user, data.optString("plan_card_id"));
        if (card == null) {
            return refused("Plan card not found");
        }
        if (!card.optString("status").equals("pending")) {
            return refused("This plan card is " + card.optString("status"));
        }
        JSONArray photos = channel ? data.optJSONArray("images") : r.body.optJSONArray("images");
        markSubmitted(store, card, data, photos);
        JSONObject reply = new JSONObject();
        Store.put(reply, "message", "Plan submitted successfully");
        if (acks.length() > 0) {
            JSONObject offlineResponse = new JSONObject();
            Store.put(offlineResponse, "plan_cards", acks);
            Store.put(reply, "offline_response", offlineResponse);
        } else {
            Store.put(reply, "status", true);
            Store.put(reply, "locations", syncReply(store, user, acks).optJSONArray("locations"));
        }
        return reply;
    }

    /**
     * {plan_card_id, images[base64]} → the photos are stored by name and added to the card's
     * submission: {image_status true, plan_card_id}. A card not of the token's user gives
     * image_status false.
     */
    private static JSONObject images(Store store, StubServer.Request r) {
        JSONObject user = store.userByToken(r.token);
        JSONObject card = user == null ? null : cardOf(store, user, r.body.optString("plan_card_id"));
        JSONObject reply = new JSONObject();
        Store.put(reply, "image_status", card != null);
        Store.put(reply, "plan_card_id", r.body.optString("plan_card_id"));
        if (card == null) {
            Store.put(reply, "message", user == null ? "Invalid access token" : "Plan card not found");
            return reply;
        }
        if (card.optJSONObject("submission") == null) {
            Store.put(card, "submission", new JSONObject());
        }
        saveImages(store, card, r.body.optJSONArray("images"));
        Store.put(reply, "message", "Images saved");
        return reply;
    }

    /**
     * The offline upload itself (or wrapped in "offline") → it is applied, and the reply is what
     * SettingsJsonParser reads without status: {sync_status true, crops, products, villages,
     * channel_partners, hybrid, fqr (each item with is_fav 1 for the user's favourites; products
     * also is_channel_fav), plan_cards (the acknowledgements)}.
     */
    private static JSONObject masterLists(Store store, StubServer.Request r) {
        JSONObject user = store.userByToken(r.token);
        if (user == null) {
            return refused("Invalid access token");
        }
        JSONObject offline = r.body.has("offline") ? r.body.optJSONObject("offline") : r.body;
        JSONArray acks = applyOffline(store, user, offline, true);
        JSONObject reply = new JSONObject();
        putMasterLists(store, user, reply);
        Store.put(reply, "plan_cards", acks);
        Store.put(reply, "message", "Data synced successfully");
        return reply;
    }

    /**
     * Puts sync_status true and the master lists (crops, products, villages, channel_partners,
     * hybrid, fqr) into the reply, each item with is_fav 1 for the user's favourites (products also
     * is_channel_fav), as FavouritesJsonParser reads them.
     */
    private static void putMasterLists(Store store, JSONObject user, JSONObject reply) {
        JSONObject favourites = favourites(store, user);
        Store.put(reply, "sync_status", true);
        for (String[] master : MASTER_LISTS) {
            JSONArray items = new JSONArray();
            JSONArray list = store.list(master[0]);
            JSONArray favs = master[0].equals("products")
                    ? favourites.optJSONObject("products").optJSONArray("campaign_favourites")
                    : favourites.optJSONArray(master[0]);
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = copy(list.optJSONObject(i));
                Store.put(item, "is_fav", contains(favs, item.optString("id")) ? "1" : "0");
                if (master[0].equals("products")) {
                    JSONArray channelFavs = favourites.optJSONObject("products").optJSONArray("channel_favourites");
                    boolean channelFav = false;
                    for (int j = 0; channelFavs != null && j < channelFavs.length(); j++) {
                        channelFav |= channelFavs.optJSONObject(j).optString("id").equals(item.optString("id"));
                    }
                    Store.put(item, "is_channel_fav", channelFav ? "1" : "0");
                }
                items.put(item);
            }
            Store.put(reply, master[0], items);
        }
    }

    /**
     * {type "start"|"stop", latitude_position, longitude_position, prev_*, order_number,
     * mobile_timestamp, mode, offline?} → a start_stop record, online (also when the request's own
     * offline part carried it first): {start_stop, start_stop_status true,
     * data "Successfully saved start"|"Successfully saved stop"}, with the day's quiz (questions,
     * values) while the user has not answered it. Any other type is refused.
     */
    private static JSONObject startStop(Store store, StubServer.Request r) {
        JSONObject user = store.userByToken(r.token);
        if (user == null) {
            return refused("Invalid access token");
        }
        applyOffline(store, user, r.body.optJSONObject("offline"), true);
        JSONObject record = saveStartStop(store, user, r.body, "online");
        if (record == null) {
            return refused("Unknown type: " + r.body.optString("type"));
        }
        Store.put(record, "mode", "online");
        JSONObject reply = new JSONObject();
        Store.put(reply, "start_stop", record.optString("type"));
        Store.put(reply, "start_stop_status", true);
        Store.put(reply, "data", "Successfully saved " + record.optString("type"));
        JSONObject quiz = HomeHandlers.quizFor(store, user);
        for (String key : quiz == null ? new String[0] : new String[]{"questions", "values"}) {
            Store.put(reply, key, quiz.opt(key));
        }
        return reply;
    }

    /**
     * Applies OfflineJsonBuilder's upload for the user and returns its acknowledgements. Sending
     * the same upload again changes nothing: a plan card already made from the same mapping_id and
     * mobile_timestamp, a card already submitted and a travel log entry already stored are only
     * acknowledged. Entries that cannot be applied are left out. Favourites are taken only with
     * update_fev 1 (the app has the server's favourites).
     */
    static JSONArray applyOffline(Store store, JSONObject user, JSONObject offline, boolean ownFavourites) {
        JSONArray acks = new JSONArray();
        if (offline == null) {
            return acks;
        }
        JSONArray travel = offline.optJSONArray("user_travellog");
        for (int i = 0; travel != null && i < travel.length(); i++) {
            saveStartStop(store, user, travel.optJSONObject(i), "offline");
        }
        JSONArray plans = offline.optJSONArray("plancards");
        for (int i = 0; plans != null && i < plans.length(); i++) {
            JSONObject plan = plans.optJSONObject(i);
            JSONObject card = cardByMapping(store, user, plan.optString("mapping_id"), plan.optString("mobile_timestamp"));
            if (card == null) {
                try {
                    card = newCard(store, user, plan);
                } catch (IllegalArgumentException e) {
                    continue;
                }
                Store.put(card, "mapping_id", plan.optString("mapping_id"));
                store.list("cards").put(card);
            }
            ack(acks, card, plan.optString("mapping_id"));
        }
        List<JSONObject> submissions = new ArrayList<>();
        JSONArray campaigns = offline.optJSONArray("campaian_activity");
        for (int i = 0; campaigns != null && i < campaigns.length(); i++) {
            submissions.add(campaigns.optJSONObject(i).optJSONObject("data"));
        }
        JSONObject channel = offline.optJSONObject("channel_activity");
        JSONArray channels = channel == null ? null : channel.optJSONArray("data");
        for (int i = 0; channels != null && i < channels.length(); i++) {
            submissions.add(channels.optJSONObject(i));
        }
        for (JSONObject data : submissions) {
            String planId = data == null ? "" : data.optString("plan_card_id");
            String mapping = planId.isEmpty() && data != null ? data.optString("mapping_id") : planId;
            JSONObject card = planId.isEmpty() ? cardByMapping(store, user, mapping, null) : cardOf(store, user, planId);
            if (card == null || card.optString("status").equals("rejected")) {
                continue;
            }
            if (card.optString("status").equals("pending")) {
                markSubmitted(store, card, data, null);
            }
            ack(acks, card, mapping);
        }
        if (ownFavourites && offline.optInt("update_fev") == 1) {
            JSONObject favourites = favourites(store, user);
            for (String[] key : new String[][]{{"crops", "crops_favourites"}, {"villages", "villages_favourites"},
                    {"channel_partners", "channel_partners_favourites"}, {"hybrid", "hybrid_favourites"},
                    {"fqr", "fqr_favourites"}, {"products", "products_favourites"}}) {
                if (offline.has(key[1])) {
                    Store.put(favourites, key[0], offline.opt(key[1]));
                }
            }
        }
        return acks;
    }

    /**
     * A new pending card of the user from a plan (BuildPlanJsonBuilder's or an offline plan card):
     * activity (its id; offline campaign cards of other kinds only send key_value), names looked up
     * in the master lists where the app sends only ids. The card carries the keys PendingJsonParser
     * reads; hybrid_id holds the hybrid's name, as the app shows it (hybrid_primary_id is the id).
     */
    private static JSONObject newCard(Store store, JSONObject user, JSONObject src) {
        JSONObject activity = find(store.list("activities"), "activity_id", src.optString("activity"));
        if (activity == null) {
            activity = find(store.list("activities"), "key_value", src.optString("key_value"));
        }
        if (activity == null) {
            throw new IllegalArgumentException("Please select an activity");
        }
        String planned = src.optString("planned_date");
        if (!planned.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new IllegalArgumentException("Please select a date");
        }
        JSONObject village = find(store.list("villages"), "id", src.optString("village_id"));
        String villageName = src.optString("village_name", village == null ? "" : village.optString("village_name"));
        if (villageName.isEmpty()) {
            throw new IllegalArgumentException("Please select a village");
        }
        boolean channel = activity.optString("card_type").equalsIgnoreCase("Channel");
        JSONObject crop = channel ? null : find(store.list("crops"), "id", src.optString("crop_id"));
        JSONObject product = channel ? null : find(store.list("products"), "id", src.optString("product_id"));
        JSONObject hybrid = channel ? find(store.list("hybrid"), "id", src.optString("hybrid_id")) : null;
        JSONObject partner = channel ? find(store.list("channel_partners"), "id", src.optString("channel_partner_id")) : null;
        JSONObject fqr = channel ? find(store.list("fqr"), "id", src.optString("fqr_primary_id")) : null;
        String hybridName = src.optString("hybrid", hybrid == null ? "" : hybrid.optString("hybrid_name"));
        String partnerName = src.optString("channel_partner", partner == null ? "" : partner.optString("channel_partner_name"));
        String fqrName = src.optString("fqr", fqr == null ? "" : fqr.optString("fqr"));
        if (!channel && (crop == null || product == null)) {
            throw new IllegalArgumentException("Please select a crop and a product");
        }
        if (channel && (partnerName.isEmpty() || fqrName.isEmpty())) {
            throw new IllegalArgumentException("Please select a partner and an FQR");
        }
        JSONObject card = new JSONObject();
        Store.put(card, "id", store.nextId("cards"));
        Store.put(card, "user_id", user.optInt("id"));
        Store.put(card, "planned_date", planned);
        Store.put(card, "activity", activity.optString("activity_name"));
        Store.put(card, "activity_id", activity.optInt("activity_id"));
        for (String key : new String[]{"card_type", "key_value", "channel_key", "channel_value", "icon_url",
                "activity_coins", "coins_name"}) {
            Store.put(card, key, activity.optString(key));
        }
        Store.put(card, "village_id", src.optInt("village_id"));
        Store.put(card, "village_name", villageName);
        Store.put(card, "crop_id", crop == null ? 0 : crop.optInt("id"));
        Store.put(card, "crop_name", crop == null ? "" : crop.optString("crop_name"));
        Store.put(card, "product_id", product == null ? 0 : product.optInt("id"));
        Store.put(card, "product_name", product == null ? "" : product.optString("product_name"));
        Store.put(card, "channel_partner", partnerName);
        Store.put(card, "channel_partner_id", channel ? src.optInt("channel_partner_id") : 0);
        Store.put(card, "hybrid_id", hybridName);
        Store.put(card, "hybrid_name", hybridName);
        Store.put(card, "hybrid_primary_id", channel ? src.optInt("hybrid_id") : 0);
        Store.put(card, "fqr_value", fqrName);
        Store.put(card, "fqr_id", channel ? src.optInt("fqr_primary_id") : 0);
        Store.put(card, "status", "pending");
        Store.put(card, "created_by", "self");
        Store.put(card, "plan_type", "adhoc");
        Store.put(card, "created_at", now());
        Store.put(card, "mobile_timestamp", src.optString("mobile_timestamp"));
        return card;
    }

    /**
     * Marks the card submitted at the time the app stamped (mobile_timestamp), keeping the data
     * as sent, without its photos, as "submission", with the stored photo names under "images".
     */
    private static void markSubmitted(Store store, JSONObject card, JSONObject data, JSONArray photos) {
        JSONObject submission = copy(data);
        submission.remove("images");
        Store.put(card, "submission", submission);
        Store.put(card, "status", "submitted");
        Store.put(card, "submitted_at", timeOf(data.optString("mobile_timestamp")));
        saveImages(store, card, photos);
    }

    /**
     * Stores each base64 photo as card&lt;id&gt;_&lt;n&gt;.jpg and lists it in the submission. A photo
     * the card already has (the same upload sent again) is not stored twice.
     */
    private static void saveImages(Store store, JSONObject card, JSONArray photos) {
        JSONObject submission = card.optJSONObject("submission");
        JSONArray names = submission.optJSONArray("images");
        if (names == null) {
            names = new JSONArray();
            Store.put(submission, "images", names);
        }
        for (int i = 0; photos != null && i < photos.length(); i++) {
            try {
                byte[] bytes = Base64.getMimeDecoder().decode(photos.optString(i));
                boolean known = false;
                for (int j = 0; j < names.length(); j++) {
                    known |= Arrays.equals(bytes, store.image(names.optString(j)));
                }
                if (known) {
                    continue;
                }
                String name = "card" + card.optInt("id") + "_" + (names.length() + 1) + ".jpg";
                store.putImage(name, bytes);
                names.put(name);
            } catch (IllegalArgumentException e) {
                // not base64: nothing stored
            }
        }
    }

    /**
     * A start_stop record of the user from a start/stop request or a travel log entry, or null for
     * a type other than start or stop. The same entry sent again (same type and mobile_timestamp)
     * gives the stored record.
     */
    private static JSONObject saveStartStop(Store store, JSONObject user, JSONObject src, String mode) {
        String type = src == null ? "" : src.optString("type");
        if (!type.equals("start") && !type.equals("stop")) {
            return null;
        }
        String stamp = src.optString("mobile_timestamp");
        JSONArray records = store.list("start_stop");
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.optJSONObject(i);
            if (record.optInt("user_id") == user.optInt("id") && record.optString("type").equals(type)
                    && !stamp.isEmpty() && record.optString("mobile_timestamp").equals(stamp)) {
                return record;
            }
        }
        String time = timeOf(stamp);
        JSONObject record = new JSONObject();
        Store.put(record, "user_id", user.optInt("id"));
        Store.put(record, "type", type);
        Store.put(record, "date", time.substring(0, 10));
        Store.put(record, "time", time);
        Store.put(record, "latitude", src.optString("latitude_position"));
        Store.put(record, "longitude", src.optString("longitude_position"));
        Store.put(record, "prev_latitude", src.optString("prev_latitude_position"));
        Store.put(record, "prev_longitude", src.optString("prev_longitude_position"));
        Store.put(record, "order_number", src.optInt("order_number"));
        Store.put(record, "mobile_timestamp", stamp);
        Store.put(record, "mode", src.optString("mode", mode));
        records.put(record);
        return record;
    }

    /**
     * The channel products (master_products) with is_fav 1 where the user's favourites pair the
     * product with that FQR.
     */
    private static JSONArray channelProducts(Store store, JSONObject user) {
        JSONArray favs = favourites(store, user).optJSONObject("products").optJSONArray("channel_favourites");
        JSONArray list = store.list("master_products");
        JSONArray items = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = copy(list.optJSONObject(i));
            boolean fav = false;
            for (int j = 0; favs != null && j < favs.length(); j++) {
                JSONObject f = favs.optJSONObject(j);
                fav |= f.optString("id").equals(item.optString("purpose_id")) && f.optString("fqr_id").equals(item.optString("fqr_id"));
            }
            Store.put(item, "is_fav", fav ? "1" : "0");
            items.put(item);
        }
        return items;
    }

    /**
     * The contact numbers of the submitted cards of the user's company ({plan_card_id,
     * contacted_person_phone}), which the app checks new numbers against.
     */
    private static JSONArray contactPhones(Store store, JSONObject user) {
        JSONArray phones = new JSONArray();
        JSONArray cards = store.list("cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.optJSONObject(i);
            JSONObject owner = store.userById(card.optInt("user_id"));
            JSONObject done = card.optJSONObject("submission");
            if (done != null && owner != null && owner.optString("company_id").equals(user.optString("company_id"))
                    && !done.optString("contacted_person_phone").isEmpty()) {
                JSONObject phone = new JSONObject();
                Store.put(phone, "plan_card_id", card.optInt("id"));
                Store.put(phone, "contacted_person_phone", done.optString("contacted_person_phone"));
                phones.put(phone);
            }
        }
        return phones;
    }

    /**
     * The user's favourites in the shape the app sends them (crops, villages, channel_partners,
     * hybrid, fqr: id arrays; products: {campaign_favourites, channel_favourites}), created empty.
     */
    private static JSONObject favourites(Store store, JSONObject user) {
        JSONArray all = store.list("favourites");
        JSONObject favourites = find(all, "user_id", user.optString("id"));
        if (favourites == null) {
            favourites = new JSONObject();
            Store.put(favourites, "user_id", user.optInt("id"));
            all.put(favourites);
        }
        if (favourites.optJSONObject("products") == null) {
            Store.put(favourites, "products", new JSONObject());
        }
        return favourites;
    }

    private static JSONObject cardOf(Store store, JSONObject user, String id) {
        JSONObject card = id.isEmpty() ? null : find(store.list("cards"), "id", id);
        return card != null && card.optInt("user_id") == user.optInt("id") ? card : null;
    }

    /** The user's card made from the offline card with this mapping_id (and mobile_timestamp). */
    private static JSONObject cardByMapping(Store store, JSONObject user, String mapping, String stamp) {
        JSONArray cards = store.list("cards");
        for (int i = 0; i < cards.length() && !mapping.isEmpty(); i++) {
            JSONObject card = cards.optJSONObject(i);
            if (card.optInt("user_id") == user.optInt("id") && card.optString("mapping_id").equals(mapping)
                    && (stamp == null || card.optString("mobile_timestamp").equals(stamp))) {
                return card;
            }
        }
        return null;
    }

    /** Adds {plan_card_id, mapping_id} unless that mapping_id is acknowledged already. */
    private static void ack(JSONArray acks, JSONObject card, String mapping) {
        for (int i = 0; i < acks.length(); i++) {
            if (acks.optJSONObject(i).optString("mapping_id").equals(mapping)) {
                return;
            }
        }
        JSONObject ack = new JSONObject();
        Store.put(ack, "plan_card_id", String.valueOf(card.optInt("id")));
        Store.put(ack, "mapping_id", mapping);
        acks.put(ack);
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (int i = 0; i < list.length() && !value.isEmpty(); i++) {
            if (list.optJSONObject(i).optString(key).equals(value)) {
                return list.optJSONObject(i);
            }
        }
        return null;
    }

    private static boolean contains(JSONArray ids, String id) {
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.optString(i).equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Adds a [time, latitude, longitude] point when both coordinates are numbers. */
    private static void addPoint(List<double[]> points, String time, String latitude, String longitude) {
        try {
            double seconds = LocalDateTime.parse(time, DATE_TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
            points.add(new double[]{seconds, Double.parseDouble(latitude), Double.parseDouble(longitude)});
        } catch (RuntimeException e) {
            // no usable position
        }
    }

    /** Kilometres along the points in time order (great-circle legs). */
    private static double distance(List<double[]> points) {
        points.sort((a, b) -> Double.compare(a[0], b[0]));
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1);
            double[] b = points.get(i);
            double dLat = Math.toRadians(b[1] - a[1]);
            double dLon = Math.toRadians(b[2] - a[2]);
            double h = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLon / 2), 2);
            km += 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
        }
        return km;
    }

    private static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    /** The app's epoch-milliseconds stamp as "yyyy-MM-dd HH:mm:ss"; now when it is not a number. */
    private static String timeOf(String millis) {
        try {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(millis)), ZoneId.systemDefault()).format(DATE_TIME);
        } catch (NumberFormatException e) {
            return now();
        }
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
