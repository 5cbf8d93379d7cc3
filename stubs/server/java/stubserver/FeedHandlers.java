/*
 * Stand-in for the back-end's feeds and knowledge endpoints (area "feeds" of StubServer, the
 * "iFive" part of the app).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Feeds (feeds_url), read marks, likes and shares (feed_details_api), categories and modules
 * (category_url), module quizzes (questions_origin_offline_url, questions_submit_url), the feeds
 * language (i5_language_change) and the weather forecast of the feeds screen (weather_url).
 * Seed: stubs/server/seed/feeds.json. The feeds, banners, categories, modules, questions, answer
 * values and forecast places are seeded; the lists feed_reads, feed_likes, feed_shares and
 * quiz_answers hold what users did, and every count, score and status is computed from them.
 */
final class FeedHandlers {

    /** Where media file names of the seed are served (GET /images/name). */
    static final String FILE_BASE = StubServer.appString("common_image_url", "http://127.0.0.1:8765/images/");

    private FeedHandlers() {
    }

    static void register(Map<String, StubServer.Handler> routes, final Store store) {
        // The seeded media files (feed images, audio, video) are served like uploaded images.
        JSONArray files = store.list("feed_files");
        for (int i = 0; i < files.length(); i++) {
            JSONObject file = files.optJSONObject(i);
            store.putImage(file.optString("name"), Base64.getDecoder().decode(file.optString("base64")));
        }
        routes.put("feeds_url", r -> withUser(store, r, user -> feeds(store, user)));
        routes.put("feed_details_api", r -> withUser(store, r, user -> feedDetails(store, user, r.body)));
        routes.put("category_url", r -> withUser(store, r, user -> categories(store, user)));
        routes.put("questions_origin_offline_url", r -> withUser(store, r, user -> questions(store, r.body)));
        routes.put("questions_submit_url", r -> withUser(store, r, user -> submitQuiz(store, user, r.body)));
        routes.put("i5_language_change", r -> withUser(store, r, user -> language(user, r.body)));
        routes.put("weather_url", r -> withUser(store, r, user -> weather(store, user, r.body)));
    }

    private interface UserHandler {
        JSONObject handle(JSONObject user) throws Exception;
    }

    /** Runs the handler for the token's user; an unknown token gets {status false, message}. */
    private static JSONObject withUser(Store store, StubServer.Request r, UserHandler handler) throws Exception {
        JSONObject user = store.userByToken(r.token);
        return user == null ? refused("Invalid access token") : handler.handle(user);
    }

    private static JSONObject refused(String message) {
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", false);
        Store.put(reply, "message", message);
        return reply;
    }

    private static JSONObject ok(String function, String message) {
        JSONObject reply = new JSONObject();
        Store.put(reply, "status", true);
        Store.put(reply, "function", function);
        Store.put(reply, "message", message);
        return reply;
    }

    // ------------------------------------------------------------------ feeds

    /**
     * {function "feedsByUser", user_id} → {status, function, feeds_details[], banners_details[]}:
     * the feeds and banners of the user's company, each feed with his is_liked, is_shared and
     * feed_read_status ("True"/"False") and everyone's save and share counts.
     */
    private static JSONObject feeds(Store store, JSONObject user) {
        JSONObject reply = ok("feedsByUser", "Feeds list");
        JSONArray feeds = new JSONArray();
        JSONArray all = store.list("feeds");
        for (int i = 0; i < all.length(); i++) {
            JSONObject feed = all.optJSONObject(i);
            if (sameCompany(feed, user)) {
                feeds.put(feedFor(store, feed, user));
            }
        }
        JSONArray banners = new JSONArray();
        JSONArray seeded = store.list("banners");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject banner = seeded.optJSONObject(i);
            if (sameCompany(banner, user)) {
                JSONObject b = new JSONObject();
                Store.put(b, "order", banner.optInt("order"));
                Store.put(b, "file_name", fileUrl(banner.optString("file_name")));
                Store.put(b, "banner_title", banner.optString("banner_title"));
                banners.put(b);
            }
        }
        Store.put(reply, "feeds_details", feeds);
        Store.put(reply, "banners_details", banners);
        return reply;
    }

    private static boolean sameCompany(JSONObject item, JSONObject user) {
        return item.optString("company_id").equals(user.optString("company_id"));
    }

    private static String fileUrl(String name) {
        return name.isEmpty() ? "" : FILE_BASE + name;
    }

    /** The stored feed in the feeds_details item shape, as this user sees it. */
    private static JSONObject feedFor(Store store, JSONObject feed, JSONObject user) {
        int feedId = feed.optInt("feed_id");
        int userId = user.optInt("id");
        JSONObject f = new JSONObject();
        for (String key : new String[] {"company_feed_share_id", "feed_id", "feed_title", "feed_description",
                "feed_type", "company_name", "shared_on", "shared_date", "category_id", "module_id",
                "api_status", "title_required", "share_feed", "author_name"}) {
            Store.put(f, key, feed.opt(key) == null ? "" : feed.opt(key));
        }
        for (String key : new String[] {"audio_url", "video_url", "image_url", "original_image",
                "thumbnail_url", "feed_logo_thumbnail"}) {
            Store.put(f, key, fileUrl(feed.optString(key)));
        }
        JSONObject like = find(store.list("feed_likes"), userId, feedId);
        Store.put(f, "is_liked", like != null);
        Store.put(f, "is_shared", find(store.list("feed_shares"), userId, feedId) != null);
        Store.put(f, "feed_read_status", find(store.list("feed_reads"), userId, feedId) != null ? "True" : "False");
        Store.put(f, "save", count(store.list("feed_likes"), feedId));
        Store.put(f, "share", count(store.list("feed_shares"), feedId));
        return f;
    }

    /** The first entry of that user and feed in the list, or null. */
    private static JSONObject find(JSONArray list, int userId, int feedId) {
        for (int i = 0; i < list.length(); i++) {
            JSONObject e = list.optJSONObject(i);
            if (e.optInt("user_id") == userId && e.optInt("feed_id") == feedId) {
                return e;
            }
        }
        return null;
    }

    private static int count(JSONArray list, int feedId) {
        int n = 0;
        for (int i = 0; i < list.length(); i++) {
            if (list.optJSONObject(i).optInt("feed_id") == feedId) {
                n++;
            }
        }
        return n;
    }

    /** The user's company's feed with this feed_id, or null. */
    private static JSONObject feed(Store store, JSONObject user, int feedId) {
        JSONArray all = store.list("feeds");
        for (int i = 0; i < all.length(); i++) {
            JSONObject feed = all.optJSONObject(i);
            if (feed.optInt("feed_id") == feedId && sameCompany(feed, user)) {
                return feed;
            }
        }
        return null;
    }

    /**
     * By function: "feedReadStatus" {feed_id: one id, or several (a JSON array, or the text
     * "[11, 12]" that an ArrayList put into the request becomes)} marks them read;
     * "feedLike" {feed_id, type true/false} likes (saves) or unlikes the feed; "feedShare"
     * {feed_id, shared_by, loggedin_mobile_number, shared_date} records a share. Likes and shares
     * answer the feed as the user now sees it in feeds_details[0].
     */
    private static JSONObject feedDetails(Store store, JSONObject user, JSONObject body) {
        String function = body.optString("function");
        int userId = user.optInt("id");
        if (function.equals("feedReadStatus")) {
            int marked = 0;
            for (String id : ids(body)) {
                JSONObject feed = id.matches("\\d+") ? feed(store, user, Integer.parseInt(id)) : null;
                if (feed != null) {
                    if (find(store.list("feed_reads"), userId, feed.optInt("feed_id")) == null) {
                        store.list("feed_reads").put(entry(userId, feed));
                    }
                    marked++;
                }
            }
            return marked == 0 ? withFunction(refused("Unknown feed"), function)
                    : ok(function, marked + " feed(s) marked as read");
        }
        if (!function.equals("feedLike") && !function.equals("feedShare")) {
            return refused("Unknown function: " + function);
        }
        JSONObject feed = feed(store, user, body.optInt("feed_id"));
        if (feed == null) {
            return withFunction(refused("Unknown feed"), function);
        }
        JSONObject reply;
        if (function.equals("feedLike")) {
            JSONArray likes = store.list("feed_likes");
            JSONObject like = find(likes, userId, feed.optInt("feed_id"));
            if (body.optBoolean("type")) {
                if (like == null) {
                    likes.put(entry(userId, feed));
                }
                reply = ok(function, "Feed saved");
            } else {
                if (like != null) {
                    likes.remove(indexOf(likes, like));
                }
                reply = ok(function, "Feed unsaved");
            }
        } else {
            if (!"Yes".equalsIgnoreCase(feed.optString("share_feed"))) {
                return withFunction(refused("This feed cannot be shared"), function);
            }
            JSONObject share = entry(userId, feed);
            Store.put(share, "shared_by", body.optString("shared_by"));
            Store.put(share, "loggedin_mobile_number", body.optString("loggedin_mobile_number"));
            Store.put(share, "shared_date", body.optString("shared_date"));
            store.list("feed_shares").put(share);
            reply = ok(function, "Feed shared");
        }
        Store.put(reply, "feeds_details", new JSONArray().put(feedFor(store, feed, user)));
        return reply;
    }

    private static JSONObject withFunction(JSONObject reply, String function) {
        Store.put(reply, "function", function);
        return reply;
    }

    private static String[] ids(JSONObject body) {
        JSONArray array = body.optJSONArray("feed_id");
        if (array != null) {
            String[] ids = new String[array.length()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = array.optString(i).trim();
            }
            return ids;
        }
        String[] ids = body.optString("feed_id").replaceAll("[\\[\\]\\s]", "").split(",");
        return ids;
    }

    private static JSONObject entry(int userId, JSONObject feed) {
        JSONObject e = new JSONObject();
        Store.put(e, "user_id", userId);
        Store.put(e, "feed_id", feed.optInt("feed_id"));
        Store.put(e, "company_feed_share_id", feed.optInt("company_feed_share_id"));
        Store.put(e, "at", now("yyyy-MM-dd HH:mm:ss"));
        return e;
    }

    private static int indexOf(JSONArray list, JSONObject item) {
        for (int i = 0; i < list.length(); i++) {
            if (list.optJSONObject(i) == item) {
                return i;
            }
        }
        return -1;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    // ------------------------------------------------------------------ categories and quizzes

    /**
     * {user_id} → category[] (with the user's totalpercentage and, once every quiz of the category
     * is submitted, a certificate_path), module (per category [[modules]]) with totalfeeds,
     * unreadfeeds (the module's knowledge feeds he has not read), questioncount, questionstatus,
     * quest_submit_status and Total_score (his right answers), and the timelinescore and
     * knowledgescore percentages.
     */
    private static JSONObject categories(Store store, JSONObject user) {
        int userId = user.optInt("id");
        JSONObject reply = ok("categoryList", "Categories");
        JSONArray categories = new JSONArray();
        JSONArray modules = new JSONArray();
        int allRight = 0;
        int allAsked = 0;
        JSONArray seeded = store.list("feed_categories");
        for (int c = 0; c < seeded.length(); c++) {
            JSONObject category = seeded.optJSONObject(c);
            if (!sameCompany(category, user)) {
                continue;
            }
            String categoryId = category.optString("category_id");
            JSONArray ofCategory = new JSONArray();
            int right = 0;
            int asked = 0;
            boolean allSubmitted = true;
            boolean anyQuiz = false;
            JSONArray allModules = store.list("feed_modules");
            for (int m = 0; m < allModules.length(); m++) {
                JSONObject module = allModules.optJSONObject(m);
                if (!module.optString("category_id").equals(categoryId)) {
                    continue;
                }
                String moduleId = module.optString("module_id");
                int feeds = 0;
                int unread = 0;
                JSONArray allFeeds = store.list("feeds");
                for (int f = 0; f < allFeeds.length(); f++) {
                    JSONObject feed = allFeeds.optJSONObject(f);
                    if (sameCompany(feed, user) && feed.optString("category_id").equals(categoryId)
                            && feed.optString("module_id").equals(moduleId)
                            && feed.optString("api_status").startsWith("save")) {
                        feeds++;
                        if (find(store.list("feed_reads"), userId, feed.optInt("feed_id")) == null) {
                            unread++;
                        }
                    }
                }
                int questions = questionsOf(store, moduleId).length();
                int answered = 0;
                int correct = 0;
                JSONArray answers = store.list("quiz_answers");
                for (int a = 0; a < answers.length(); a++) {
                    JSONObject answer = answers.optJSONObject(a);
                    if (answer.optInt("user_id") == userId && answer.optString("module_id").equals(moduleId)) {
                        answered++;
                        correct += answer.optBoolean("correct") ? 1 : 0;
                    }
                }
                boolean submitted = questions > 0 && answered > 0;
                if (questions > 0) {
                    anyQuiz = true;
                    allSubmitted &= submitted;
                }
                if (submitted) {
                    right += correct;
                    asked += questions;
                }
                JSONObject mod = new JSONObject();
                Store.put(mod, "category_id", categoryId);
                Store.put(mod, "category_name", category.optString("category_name"));
                Store.put(mod, "module_id", moduleId);
                Store.put(mod, "module_name", module.optString("module_name"));
                Store.put(mod, "module_image", module.optString("module_image"));
                Store.put(mod, "company_id", category.optString("company_id"));
                Store.put(mod, "created_date", module.optString("created_date"));
                Store.put(mod, "totalfeeds", String.valueOf(feeds));
                Store.put(mod, "unreadfeeds", String.valueOf(unread));
                Store.put(mod, "Total_score", String.valueOf(correct));
                Store.put(mod, "questioncount", String.valueOf(questions));
                Store.put(mod, "questionstatus", questions > 0 ? "1" : "0");
                Store.put(mod, "quest_submit_status", submitted ? "submitted" : "");
                ofCategory.put(mod);
            }
            modules.put(new JSONArray().put(ofCategory));
            allRight += right;
            allAsked += asked;
            JSONObject cat = new JSONObject();
            Store.put(cat, "category_id", categoryId);
            Store.put(cat, "category_name", category.optString("category_name"));
            Store.put(cat, "category_image", fileUrl(category.optString("category_image")));
            Store.put(cat, "created_date", category.optString("created_date"));
            Store.put(cat, "totalpercentage", asked == 0 ? "" : String.valueOf(right * 100 / asked));
            String certificate = "";
            if (anyQuiz && allSubmitted) {
                certificate = "certificate_" + categoryId + "_" + userId + ".pdf";
                store.putImage(certificate, certificatePdf(user.optString("first_name"), category.optString("category_name"), right * 100 / asked));
                certificate = fileUrl(certificate);
            }
            Store.put(cat, "certificate_path", certificate);
            categories.put(cat);
        }
        Store.put(reply, "category", categories);
        Store.put(reply, "module", modules);
        JSONObject knowledge = new JSONObject();
        Store.put(knowledge, "knowledge_name", "Knowledge");
        Store.put(knowledge, "knowledge_percentage", String.valueOf(allAsked == 0 ? 0 : allRight * 100 / allAsked));
        Store.put(reply, "knowledgescore", knowledge);
        // The timeline quiz answers (timeline_questions_submit_url, HomeHandlers) are kept in
        // "timeline_quiz_answers"; each carries its server-side score, 1 or 0.
        int timelineRight = 0;
        int timelineAsked = 0;
        JSONArray timeline = store.list("timeline_quiz_answers");
        for (int i = 0; i < timeline.length(); i++) {
            JSONObject answer = timeline.optJSONObject(i);
            if (answer.optInt("user_id") == userId) {
                timelineAsked++;
                timelineRight += answer.optInt("score");
            }
        }
        JSONObject timelineScore = new JSONObject();
        Store.put(timelineScore, "timeline_name", "Timeline");
        Store.put(timelineScore, "timeline_percentage", String.valueOf(timelineAsked == 0 ? 0 : timelineRight * 100 / timelineAsked));
        Store.put(reply, "timelinescore", timelineScore);
        return reply;
    }

    private static JSONArray questionsOf(Store store, String moduleId) {
        JSONArray questions = new JSONArray();
        JSONArray all = store.list("quiz_questions");
        for (int i = 0; i < all.length(); i++) {
            if (all.optJSONObject(i).optString("module_id").equals(moduleId)) {
                questions.put(all.optJSONObject(i));
            }
        }
        return questions;
    }

    /** A one-page PDF naming the user, the category and his score. */
    private static byte[] certificatePdf(String name, String category, int percentage) {
        String text = ("Certificate: " + name + " completed " + category + " (" + percentage + "%)")
                .replaceAll("[()\\\\]", " ");
        String stream = "BT /F1 18 Tf 40 400 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 842 595] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /**
     * {category_id, module_id, user_id} → {status, questions[], values[[the answer values of each
     * question]]}: the module's quiz. A module without questions answers empty lists.
     */
    private static JSONObject questions(Store store, JSONObject body) {
        JSONArray questions = questionsOf(store, body.optString("module_id"));
        JSONArray values = new JSONArray();
        for (int q = 0; q < questions.length(); q++) {
            JSONArray ofQuestion = new JSONArray();
            JSONArray all = store.list("quiz_values");
            for (int v = 0; v < all.length(); v++) {
                if (all.optJSONObject(v).optString("question_id").equals(questions.optJSONObject(q).optString("id"))) {
                    ofQuestion.put(all.optJSONObject(v));
                }
            }
            values.put(ofQuestion);
        }
        JSONObject reply = ok("questionsList", questions.length() == 0 ? "No quiz for this module" : "Quiz questions");
        Store.put(reply, "questions", questions);
        Store.put(reply, "values", values);
        return reply;
    }

    /**
     * {ques_request[{question_id, selected_answer_id, quiz_module_id, ...}]} → {status, message,
     * total_score}. Each answer is right when its value's text is the question's correctqnswer; it
     * replaces the user's earlier answer to that question. An empty request, an unknown question or
     * an answer value of another question refuses the whole submission.
     */
    private static JSONObject submitQuiz(Store store, JSONObject user, JSONObject body) {
        JSONArray request = body.optJSONArray("ques_request");
        if (request == null || request.length() == 0) {
            return refused("No answers to submit");
        }
        int userId = user.optInt("id");
        JSONArray checked = new JSONArray();
        int right = 0;
        for (int i = 0; i < request.length(); i++) {
            JSONObject item = request.optJSONObject(i);
            JSONObject question = byId(store.list("quiz_questions"), "id", item.optString("question_id"));
            JSONObject value = byId(store.list("quiz_values"), "id", item.optString("selected_answer_id"));
            if (question == null) {
                return refused("Unknown question " + item.optString("question_id"));
            }
            if (value == null || !value.optString("question_id").equals(question.optString("id"))) {
                return refused("The answer does not belong to question " + question.optString("id"));
            }
            boolean correct = value.optString("value").equalsIgnoreCase(question.optString("correctqnswer"));
            right += correct ? 1 : 0;
            JSONObject answer = new JSONObject();
            Store.put(answer, "user_id", userId);
            Store.put(answer, "question_id", question.optString("id"));
            Store.put(answer, "selected_answer_id", value.optString("id"));
            Store.put(answer, "category_id", question.optString("category_id"));
            Store.put(answer, "module_id", question.optString("module_id"));
            Store.put(answer, "quiz_set_id", question.optString("quiz_set_id"));
            Store.put(answer, "correct", correct);
            Store.put(answer, "submitted_at", now("yyyy-MM-dd HH:mm:ss"));
            checked.put(answer);
        }
        JSONArray answers = store.list("quiz_answers");
        for (int i = 0; i < checked.length(); i++) {
            JSONObject answer = checked.optJSONObject(i);
            for (int a = answers.length() - 1; a >= 0; a--) {
                JSONObject old = answers.optJSONObject(a);
                if (old.optInt("user_id") == userId && old.optString("question_id").equals(answer.optString("question_id"))) {
                    answers.remove(a);
                }
            }
            answers.put(answer);
        }
        JSONObject reply = ok("quizSubmit", "Quiz submitted");
        Store.put(reply, "total_score", right);
        return reply;
    }

    private static JSONObject byId(JSONArray list, String key, String id) {
        for (int i = 0; i < list.length(); i++) {
            if (list.optJSONObject(i).optString(key).equals(id)) {
                return list.optJSONObject(i);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ language and weather

    /**
     * {function "languageLabelsList", language_id, language_name} → {status, function, message}:
     * keeps both values (the app sends them swapped) as the user's feeds language.
     */
    private static JSONObject language(JSONObject user, JSONObject body) {
        if (body.optString("language_id").isEmpty() && body.optString("language_name").isEmpty()) {
            return refused("No language given");
        }
        JSONObject language = new JSONObject();
        Store.put(language, "language_id", body.optString("language_id"));
        Store.put(language, "language_name", body.optString("language_name"));
        Store.put(user, "feeds_language", language);
        return ok(body.optString("function"), "Language changed");
    }

    /**
     * {user_id, latitude_position?, longitude_position?} → the 11-day forecast of the nearest
     * seeded place (without a position: the place named as the user's head_quarters, else the
     * first), as the lists Weather_main_activity reads: dayOfWeek (from today), narrative,
     * temperatureMax, temperatureMin (°F) and iconCode (a day and a night code per day).
     */
    private static JSONObject weather(Store store, JSONObject user, JSONObject body) {
        JSONArray places = store.list("weather_places");
        if (places.length() == 0) {
            return refused("No forecast available");
        }
        JSONObject place = places.optJSONObject(0);
        if (body.has("latitude_position") && body.has("longitude_position")) {
            double best = Double.MAX_VALUE;
            for (int i = 0; i < places.length(); i++) {
                JSONObject p = places.optJSONObject(i);
                double dLat = p.optDouble("latitude") - body.optDouble("latitude_position");
                double dLon = p.optDouble("longitude") - body.optDouble("longitude_position");
                if (dLat * dLat + dLon * dLon < best) {
                    best = dLat * dLat + dLon * dLon;
                    place = p;
                }
            }
        } else {
            JSONObject home = byId(places, "name", user.optString("head_quarters"));
            place = home == null ? place : home;
        }
        JSONArray days = place.optJSONArray("days");
        JSONArray dayOfWeek = new JSONArray();
        JSONArray narrative = new JSONArray();
        JSONArray max = new JSONArray();
        JSONArray min = new JSONArray();
        JSONArray icons = new JSONArray();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < days.length(); i++) {
            JSONObject d = days.optJSONObject(i);
            dayOfWeek.put(new SimpleDateFormat("EEEE", Locale.US).format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
            narrative.put(d.optString("narrative"));
            max.put(d.optInt("max"));
            min.put(d.optInt("min"));
            icons.put(d.optInt("day_icon"));
            icons.put(d.optInt("night_icon"));
        }
        JSONObject reply = ok("weatherForecast", "Forecast for " + place.optString("name"));
        Store.put(reply, "place", place.optString("name"));
        Store.put(reply, "dayOfWeek", dayOfWeek);
        Store.put(reply, "narrative", narrative);
        Store.put(reply, "temperatureMax", max);
        Store.put(reply, "temperatureMin", min);
        Store.put(reply, "iconCode", icons);
        return reply;
    }
}
