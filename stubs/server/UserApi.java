// Stand-in for the app's backend (which can't be reached here): the user's account calls.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The user's own record: read it (getUserInfo) and save the profile and settings fields the
 * app sends (saveUserInfo). Calls that need a user answer 10002 without a known user_token.
 */
public class UserApi implements Api {

    /** The profile and settings fields saveUserInfo stores when they are sent. */
    private static final String[] SAVED = {"nick_name", "user_img_src", "user_password", "user_email",
            "user_sex", "user_age", "city", "is_auto_play", "auto_play_frequency", "is_receive_msg"};

    /** The logged-in user of a call; ApiError when there is none. */
    public static JSONObject requireUser(StubServer server, Map<String, String> fields) {
        JSONObject user = server.state().userOf(fields);
        if (user == null) {
            throw new ApiError("10002", "请先登录");
        }
        return user;
    }

    @Override
    public void register(StubServer server) {
        server.api("/v1/Customer/getUserInfo", fields -> {
            JSONObject user = (JSONObject) requireUser(server, fields).clone();
            user.remove("user_password");
            user.put("tools_list", MyApi.tools(server));
            user.put("user_medal", MyApi.medal(server, user));
            user.put("feedback_number", MyApi.replies(user));
            user.put("is_reply", MyApi.replies(user) > 0);
            user.remove("feedback");
            return user;
        });
        server.api("/v1/Customer/saveUserInfo", fields -> {
            JSONObject user = requireUser(server, fields);
            synchronized (server.state()) {
                for (String key : SAVED) {
                    if (fields.containsKey(key)) {
                        user.put(key, fields.get(key));
                    }
                }
                // An avatar comes as Base64: kept as a data URL the app's image loader reads back.
                String img = fields.get("user_img_src");
                if (img != null && !img.isEmpty() && !img.contains(":")) {
                    user.put("user_img_src", "data:image/jpeg;base64," + img);
                }
            }
            return null;
        });
    }
}
