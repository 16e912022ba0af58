// Stand-in for the app's backend (which can't be reached here): the user's account calls.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The user's own record: read it (getUserInfo) and save the profile and settings fields the
 * app sends (saveUserInfo). Calls that need a user answer 10002 without a known user_token.
 * Accounts: SMS codes (made per phone and sms_type, logged, kept until used), register and log
 * in by code, by password or by a third-party id, reset the password, bind third-party ids and
 * change the phone; and the agreement texts (data.json "clause").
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

    /** Third-party login types and the user fields of their ids. */
    private static final String[] OPEN_TYPES = {"weixin", "qq", "sina"};

    /** The SMS codes sent and not used yet, by mobile + "#" + sms_type. */
    private final Map<String, String> codes = new HashMap<>();
    /** Mobile + "#" + sms_type whose code validateVerifyCode accepted, until they are used. */
    private final Set<String> validated = new HashSet<>();

    @Override
    public void register(StubServer server) {
        registerAccount(server);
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

    private void registerAccount(StubServer server) {
        server.api("/v1/Customer/mobileAuth", fields -> {
            String mobile = fields.get("mobile");
            String type = fields.get("sms_type");
            if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
                throw new ApiError("10001", "手机号格式不正确");
            }
            if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
                throw new ApiError("10006", "参数错误");
            }
            String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
            synchronized (this) {
                codes.put(mobile + "#" + type, code);
            }
            // The SMS sender's stand-in: the code goes to the log and to the "sms" records.
            System.out.println("[sms] " + mobile + " sms_type " + type + ": " + code);
            Map<String, String> sms = new HashMap<>();
            sms.put("mobile", mobile);
            sms.put("sms_type", type);
            sms.put("code", code);
            server.state().record("sms", sms);
            JSONObject result = new JSONObject();
            result.put("send_status", 1);
            return result;
        });
        // Third-party login: with only the open id it logs in the account bound to it; with a
        // phone and code it binds the id to that phone's account, made new when there is none.
        server.api("/v1/Customer/login", fields -> !isBlank(fields.get("open_id")), fields -> {
            String type = fields.get("type_open");
            if (!Arrays.asList(OPEN_TYPES).contains(type)) {
                throw new ApiError("10006", "参数错误");
            }
            String openId = fields.get("open_id");
            if (isBlank(fields.get("mobile"))) {
                JSONObject user = server.state().userWith(type + "_open_id", openId);
                if (user == null) {
                    throw new ApiError("10007-1", "请先绑定手机号");
                }
                return login(server, user);
            }
            JSONObject user = codeLogin(server, fields);
            synchronized (server.state()) {
                user.put(type + "_open_id", openId);
                user.put(type + "_open_name", fields.get("open_name"));
            }
            return login(server, user);
        });
        // Register and SMS-code login (register also sends uuid): a new phone gets a new account.
        server.api("/v1/Customer/login", fields -> login(server, codeLogin(server, fields)));
        server.api("/v1/Customer/simpleLogin", fields -> {
            JSONObject user = server.state().userWith("user_mobile", fields.get("userAccount"));
            if (user == null || isBlank(user.getString("user_password"))
                    || !user.getString("user_password").equals(fields.get("userPass"))) {
                throw new ApiError("10004", "账号或密码错误");
            }
            return login(server, user);
        });
        server.api("/v1/Customer/validateVerifyCode", fields -> {
            String mobile = fields.get("mobile");
            synchronized (this) {
                for (String type : new String[]{"1", "2", "3"}) {
                    String code = codes.get(mobile + "#" + type);
                    if (code != null && code.equals(fields.get("sms_code"))) {
                        codes.remove(mobile + "#" + type);
                        validated.add(mobile + "#" + type);
                        return null;
                    }
                }
            }
            throw new ApiError("10003", "验证码错误");
        });
        server.api("/v1/Customer/restUserPassword", fields -> {
            String mobile = fields.get("mobile");
            synchronized (this) {
                if (!validated.remove(mobile + "#2")) {
                    throw new ApiError("10008", "请先验证手机号");
                }
            }
            JSONObject user = server.state().userWith("user_mobile", mobile);
            if (user == null) {
                throw new ApiError("10004", "该手机号未注册");
            }
            if (isBlank(fields.get("userPassword"))) {
                throw new ApiError("10006", "参数错误");
            }
            synchronized (server.state()) {
                user.put("user_password", fields.get("userPassword"));
            }
            return null;
        });
        server.api("/v1/Customer/binding", fields -> {
            JSONObject user = requireUser(server, fields);
            String mark = fields.get("mark");
            String value = fields.get("value");
            if ("user_mobile".equals(mark)) {
                synchronized (this) {
                    if (!validated.remove(value + "#3")) {
                        return saved(0, "请先验证手机号");
                    }
                }
                JSONObject other = server.state().userWith("user_mobile", value);
                if (other != null && other != user) {
                    return saved(0, "该手机号已被绑定");
                }
                synchronized (server.state()) {
                    user.put("user_mobile", value);
                }
                return saved(1, "更换成功");
            }
            String type = mark == null ? "" : mark.replace("_open_id", "");
            if (!Arrays.asList(OPEN_TYPES).contains(type)) {
                throw new ApiError("10006", "参数错误");
            }
            synchronized (server.state()) {
                // Unbinding drops the user's own id of that type, whatever value comes with it.
                if ("2".equals(fields.get("type"))) {
                    if (isBlank(user.getString(mark))) {
                        return saved(0, "该账号未绑定");
                    }
                    user.put(mark, "");
                    user.put(type + "_open_name", "");
                    return saved(1, "解绑成功");
                }
                if (isBlank(value)) {
                    throw new ApiError("10006", "参数错误");
                }
                JSONObject other = server.state().userWith(mark, value);
                if (other != null && other != user) {
                    return saved(0, "该账号已绑定其他用户");
                }
                user.put(mark, value);
                user.put(type + "_open_name", fields.get("name"));
                return saved(1, "绑定成功");
            }
        });
        server.api("/v1/Home/get_clause", fields -> {
            JSONObject clause = server.data().getJSONObject("clause").getJSONObject(String.valueOf(fields.get("type")));
            if (clause == null) {
                throw new ApiError("10009", "协议不存在");
            }
            JSONObject result = new JSONObject();
            result.put("content", clause.getString("content"));
            return result;
        });
    }

    /**
     * Checks the SMS code of the phone (sms_type 1) and uses it up; answers the phone's account,
     * a new one when there is none.
     */
    private JSONObject codeLogin(StubServer server, Map<String, String> fields) {
        String mobile = fields.get("mobile");
        synchronized (this) {
            String code = codes.get(mobile + "#1");
            if (code == null) {
                throw new ApiError("10003", "请先获取验证码");
            }
            if (!code.equals(fields.get("sms_code"))) {
                throw new ApiError("10003", "验证码错误");
            }
            codes.remove(mobile + "#1");
        }
        synchronized (server.state()) {
            JSONObject user = server.state().userWith("user_mobile", mobile);
            if (user != null) {
                return user;
            }
            user = new JSONObject();
            user.put("user_mobile", mobile);
            user.put("nick_name", "");
            user.put("user_img_src", "");
            user.put("user_sex", 0);
            user.put("city", "");
            user.put("is_auto_play", 1);
            user.put("auto_play_frequency", 1);
            user.put("is_receive_msg", 1);
            user.put("uuid", fields.get("uuid"));
            return server.state().addUser(user);
        }
    }

    /**
     * The login answer: the user without its password, and type 0 while the account is new (no
     * profile completed yet, so no nickname), else 1.
     */
    private static JSONObject login(StubServer server, JSONObject user) {
        JSONObject result = new JSONObject();
        synchronized (server.state()) {
            JSONObject info = (JSONObject) user.clone();
            info.remove("user_password");
            result.put("type", isBlank(user.getString("nick_name")) ? 0 : 1);
            result.put("user_info", info);
        }
        return result;
    }

    /** The binding answer: save 1 when stored, 0 when not, with the message the app shows. */
    private static Object saved(int save, String message) {
        JSONObject result = new JSONObject();
        result.put("save", save);
        return StubServer.reply(message, result);
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
