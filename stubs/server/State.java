// Stand-in for the app's backend (which can't be reached here): the state it keeps in memory.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * What the stand-in backend keeps: the app tokens it issued, the users (by acc_id, each with its
 * user_token) and the records calls leave (statistics and the like), by kind.
 */
public class State {

    private final Set<String> tokens = new HashSet<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private int lastUserId = 0;

    /** A new random string, for tokens and codes. */
    public static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public synchronized String issueToken() {
        String token = random();
        tokens.add(token);
        return token;
    }

    public synchronized boolean isToken(String token) {
        return token != null && tokens.contains(token);
    }

    /** Stores a new user: gives it the next acc_id and a new user_token. */
    public synchronized JSONObject addUser(JSONObject user) {
        user.put("acc_id", String.valueOf(++lastUserId));
        user.put("user_token", random());
        users.put(user.getString("acc_id"), user);
        return user;
    }

    public synchronized JSONObject user(String id) {
        return users.get(id);
    }

    /** The user whose user_token the request's fields carry, or null. */
    public synchronized JSONObject userOf(Map<String, String> fields) {
        String token = fields.get("user_token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JSONObject user : users.values()) {
            if (token.equals(user.getString("user_token"))) {
                return user;
            }
        }
        return null;
    }

    public synchronized void record(String kind, Map<String, String> fields) {
        List<Map<String, String>> list = records.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            records.put(kind, list);
        }
        list.add(new HashMap<>(fields));
    }

    public synchronized List<Map<String, String>> records(String kind) {
        List<Map<String, String>> list = records.get(kind);
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
    }

    /** The first user whose field key has the value, or null. */
    public synchronized JSONObject userWith(String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JSONObject user : users.values()) {
            if (value.equals(user.getString(key))) {
                return user;
            }
        }
        return null;
    }

    /** Every user, in the order they were added. */
    public synchronized List<JSONObject> users() {
        return new ArrayList<>(users.values());
    }
}
