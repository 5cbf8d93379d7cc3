/*
 * Stand-in for the app's back-end data: the state of the stand-in server (see StubServer), held in
 * memory and seeded from stubs/server/seed.json and the area files in stubs/server/seed/.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The server's state: the seed file's named lists (users, and whatever later areas add), the
 * access tokens, the issued OTPs and the uploaded images. Every method locks the store; the server
 * also runs each handler under this lock, so a handler may change the lists it gets directly.
 */
public class Store {

    /** The seed file, relative to the working directory; -Dstub.seed=path overrides it. */
    public static final String SEED_PATH = "stubs/server/seed.json";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final JSONObject data;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, JSONObject> otps = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    /**
     * Keeps the seed's top-level keys as the store's data. Each user's seeded access_token stays
     * valid, so the lists that carry other users' tokens work before those users sign in.
     */
    public Store(JSONObject seed) {
        data = seed;
        JSONArray users = list("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            if (!user.optString("access_token").isEmpty()) {
                tokens.put(user.optString("access_token"), user.optInt("id"));
            }
        }
    }

    /**
     * Reads the seed file named by -Dstub.seed, else SEED_PATH, and adds the top-level keys of each
     * area's file in the folder "seed" beside it (seed/<area>.json). A seeded card with an empty
     * planned_date is planned for the day the store is loaded.
     */
    public static Store load() throws IOException, JSONException {
        Path path = Paths.get(System.getProperty("stub.seed", SEED_PATH));
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
        Path areas = path.resolveSibling("seed");
        if (Files.isDirectory(areas)) {
            try (Stream<Path> files = Files.list(areas)) {
                for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                    JSONObject area = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                    for (Iterator<String> keys = area.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        seed.put(key, area.get(key));
                    }
                }
            }
        }
        JSONArray cards = seed.optJSONArray("cards");
        for (int i = 0; cards != null && i < cards.length(); i++) {
            JSONObject card = cards.optJSONObject(i);
            if (card != null && card.optString("planned_date").isEmpty()) {
                card.put("planned_date", LocalDate.now().toString());
            }
        }
        return new Store(seed);
    }

    /** The list of that name, created empty when the seed has none. Changes to it are kept. */
    public synchronized JSONArray list(String name) {
        JSONArray list = data.optJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            try {
                data.put(name, list);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return list;
    }

    /** The next number of the counter of that name: 1001, 1002, ... (seed ids stay below 1000). */
    public synchronized int nextId(String name) {
        Integer last = counters.get(name);
        int next = last == null ? 1001 : last + 1;
        counters.put(name, next);
        return next;
    }

    public synchronized JSONObject userById(int id) {
        JSONArray users = list("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.optJSONObject(i).optInt("id") == id) {
                return users.optJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The user whose email (ignoring case) or mobile number this is. A mobile number may carry a
     * "+" and a country code in front, as the app sends it: its last ten digits are compared.
     */
    public synchronized JSONObject userByLogin(String emailOrMobile) {
        if (emailOrMobile == null) {
            return null;
        }
        String login = emailOrMobile.trim();
        String digits = login.replaceAll("[^0-9]", "");
        JSONArray users = list("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            if (login.contains("@")) {
                if (login.equalsIgnoreCase(user.optString("email"))) {
                    return user;
                }
            } else if (digits.length() >= 10 && !user.optString("phone_number").isEmpty()
                    && digits.endsWith(user.optString("phone_number").replaceAll("[^0-9]", ""))) {
                return user;
            }
        }
        return null;
    }

    /** The user this token was issued to, or null (also for an empty or revoked token). */
    public synchronized JSONObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    /** Issues a fresh random token to the user and stores it as his access_token. */
    public synchronized String issueToken(JSONObject user) {
        String token = randomHex(16);
        tokens.put(token, user.optInt("id"));
        put(user, "access_token", token);
        return token;
    }

    /**
     * Ends the user's current token. He is given a new one that no app holds, because the lists
     * his manager gets carry his access_token.
     */
    public synchronized void revokeToken(JSONObject user) {
        tokens.remove(user.optString("access_token"));
        issueToken(user);
    }

    /** Issues a random 6-digit OTP to the user, replacing any earlier one. */
    public synchronized String issueOtp(JSONObject user) {
        String otp = String.valueOf(100000 + RANDOM.nextInt(900000));
        JSONObject entry = new JSONObject();
        put(entry, "otp", otp);
        put(entry, "verified", false);
        otps.put(user.optInt("id"), entry);
        return otp;
    }

    /** True, and the OTP marked verified, when it is the user's last OTP. */
    public synchronized boolean checkOtp(JSONObject user, String otp) {
        JSONObject entry = otps.get(user.optInt("id"));
        if (entry == null || !entry.optString("otp").equals(otp)) {
            return false;
        }
        put(entry, "verified", true);
        return true;
    }

    /** True when the user's last OTP was verified and not used yet. */
    public synchronized boolean otpVerified(JSONObject user) {
        JSONObject entry = otps.get(user.optInt("id"));
        return entry != null && entry.optBoolean("verified");
    }

    public synchronized void clearOtp(JSONObject user) {
        otps.remove(user.optInt("id"));
    }

    /** The last OTP issued to the user with this email or mobile number, or null. */
    public synchronized String lastOtp(String emailOrMobile) {
        JSONObject user = userByLogin(emailOrMobile);
        JSONObject entry = user == null ? null : otps.get(user.optInt("id"));
        return entry == null ? null : entry.optString("otp");
    }

    public synchronized void putImage(String name, byte[] bytes) {
        images.put(name, bytes);
    }

    /** The uploaded image of that file name, or null. */
    public synchronized byte[] image(String name) {
        return images.get(name);
    }

    /** JSONObject.put without the checked exception, for keys and values known to be valid. */
    static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
