// Stand-in for the app's backend (which can't be reached here): the My-tab calls (My.java).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The My tab: the study tools (data.json "tools") and their pages, what the user collected by type
 * (the user's "collections", items from data.json "courses" and "news"), the medals reached by the
 * words the user learned (data.json "medals" against the words of the levels the user passed), the
 * system messages (data.json "messages") and the user's feedback, kept on the user's "feedback"
 * with the reply an admin gives it ("admin_back", "back_time").
 */
public class MyApi implements Api {

    /** Rows per page of the paged lists. */
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(StubServer server) {
        server.api("/v1/Home/getStudyTool", fields -> tools(server));
        server.page("/page/tool", fields -> {
            JSONObject tool = find(server.data().getJSONArray("tools"), fields.get("id"));
            if (tool == null) {
                return "<!DOCTYPE html><html><body><p>工具不存在</p></body></html>";
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + tool.getString("title")
                    + "</title></head><body><h1>" + tool.getString("title") + "</h1><p>" + tool.getString("text")
                    + "</p></body></html>";
        });
        server.api("/v1/Handle/collectionList", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            String type = fields.get("type");
            JSONArray items = server.data().getJSONArray("1".equals(type) ? "courses" : "news");
            JSONArray collected = new JSONArray();
            JSONArray collections = user.getJSONArray("collections");
            for (int i = collections == null ? -1 : collections.size() - 1; i >= 0; i--) {
                JSONObject entry = collections.getJSONObject(i);
                JSONObject item = type != null && type.equals(entry.getString("type")) ? find(items, entry.getString("id")) : null;
                if (item != null) {
                    collected.add(row(server, item));
                }
            }
            return page(collected, fields.get("page"));
        });
        server.api("/v1/Ranking/getUserMedal", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            JSONObject result = new JSONObject();
            result.put("my_medal", medal(server, user));
            result.put("medal_list", medals(server, wordTotal(server, user)));
            return result;
        });
        server.api("/v1/Message/getMessageList", fields -> {
            JSONArray list = new JSONArray();
            for (Object o : server.data().getJSONArray("messages")) {
                JSONObject message = (JSONObject) o;
                JSONObject row = new JSONObject();
                row.put("id", message.getString("id"));
                row.put("title", message.getString("title"));
                row.put("create_time", message.getIntValue("create_time"));
                list.add(row);
            }
            list.sort((a, b) -> ((JSONObject) b).getIntValue("create_time") - ((JSONObject) a).getIntValue("create_time"));
            return list;
        });
        server.api("/v1/Message/getMessageDetail", fields -> {
            JSONObject message = find(server.data().getJSONArray("messages"), fields.get("mid"));
            if (message == null) {
                throw new ApiError("10004", "消息不存在");
            }
            JSONObject detail = new JSONObject();
            detail.put("title", message.getString("title"));
            detail.put("content", message.getString("content"));
            return detail;
        });
        server.api("/v1/Handle/feedbackActive", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            String suggest = fields.get("user_suggest");
            if (suggest == null || suggest.trim().isEmpty()) {
                throw new ApiError("10003", "反馈内容不能为空！");
            }
            synchronized (server.state()) {
                JSONArray feedback = user.getJSONArray("feedback");
                if (feedback == null) {
                    feedback = new JSONArray();
                    user.put("feedback", feedback);
                }
                JSONObject item = new JSONObject();
                item.put("id", String.valueOf(feedback.size() + 1));
                item.put("user_suggest", suggest);
                item.put("phone", fields.get("phone"));
                item.put("create_time", (int) (System.currentTimeMillis() / 1000));
                for (int i = 1; i <= 4; i++) {
                    String img = fields.get("img" + i);
                    if (img != null && !img.isEmpty()) {
                        item.put("img" + i, img);
                    }
                }
                feedback.add(item);
            }
            return StubServer.reply("感谢您的反馈，我们会尽快处理", null);
        });
        server.api("/v1/Handle/feedbackList", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            JSONArray feedback = user.getJSONArray("feedback");
            JSONArray list = new JSONArray();
            for (int i = feedback == null ? -1 : feedback.size() - 1; i >= 0; i--) {
                JSONObject row = (JSONObject) feedback.getJSONObject(i).clone();
                for (int n = 1; n <= 4; n++) {
                    row.remove("img" + n);
                }
                list.add(row);
            }
            return list;
        });
        server.api("/v1/Handle/feedbackInfo", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            JSONObject item = find(user.getJSONArray("feedback"), fields.get("backId"));
            if (item == null) {
                throw new ApiError("10004", "反馈不存在");
            }
            return item;
        });
    }

    /** The study tools, each with its icon and page as absolute URLs of this server. */
    public static JSONArray tools(StubServer server) {
        JSONArray tools = new JSONArray();
        JSONArray data = server.data().getJSONArray("tools");
        for (int i = 0; data != null && i < data.size(); i++) {
            JSONObject tool = data.getJSONObject(i);
            JSONObject row = new JSONObject();
            row.put("title", tool.getString("title"));
            row.put("img_src", server.url(tool.getString("img_src")));
            row.put("link", server.url("/page/tool?id=" + tool.getString("id")));
            tools.add(row);
        }
        return tools;
    }

    /** The highest medal the user's learned words reach, with the word total as text. */
    public static JSONObject medal(StubServer server, JSONObject user) {
        int total = wordTotal(server, user);
        JSONObject medal = new JSONObject();
        for (Object o : medals(server, total)) {
            JSONObject row = (JSONObject) o;
            if (row.getIntValue("is_reach") == 1) {
                medal.put("name", row.getString("name"));
                medal.put("img", row.getString("img"));
            }
        }
        medal.put("word_total", String.valueOf(total));
        return medal;
    }

    /** How many replies the user's feedback has. */
    public static int replies(JSONObject user) {
        int count = 0;
        JSONArray feedback = user.getJSONArray("feedback");
        for (int i = 0; feedback != null && i < feedback.size(); i++) {
            String back = feedback.getJSONObject(i).getString("admin_back");
            if (back != null && !back.isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /** Every medal, lowest first, marked reached when total meets its word count. */
    private static JSONArray medals(StubServer server, int total) {
        JSONArray list = new JSONArray();
        for (Object o : server.data().getJSONArray("medals")) {
            JSONObject medal = (JSONObject) ((JSONObject) o).clone();
            medal.put("img", server.url(medal.getString("img")));
            medal.put("is_reach", total >= medal.getIntValue("word_count") ? 1 : 0);
            list.add(medal);
        }
        return list;
    }

    /** The words of the levels the user passed (a star in level_results), from data.json "word_books". */
    private static int wordTotal(StubServer server, JSONObject user) {
        Set<String> words = new HashSet<>();
        JSONArray results = user.getJSONArray("level_results");
        for (int i = 0; results != null && i < results.size(); i++) {
            JSONObject result = results.getJSONObject(i);
            JSONObject book = find(server.data().getJSONArray("word_books"), result.getString("bid"));
            if (result.getIntValue("star") > 0) {
                JSONObject level = book.getJSONArray("levels").getJSONObject(result.getIntValue("level") - 1);
                words.addAll(level.getJSONArray("words").toJavaList(String.class));
            }
        }
        return words.size();
    }

    /** A list row of a news item or a course: its fields without content, lessons and comments. */
    private static JSONObject row(StubServer server, JSONObject item) {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"id", "title", "desc", "create_time", "look_count", "pri_price", "price", "is_agio", "buyers_num"}) {
            row.put(key, item.get(key));
        }
        row.put("cover_img_src", server.url(item.getString("cover_img_src")));
        if (item.containsKey("lessons")) {
            row.put("class_hour_num", String.valueOf(item.getJSONArray("lessons").size()));
        }
        return row;
    }

    /** The entry of list whose "id" is id, or null. */
    private static JSONObject find(JSONArray list, String id) {
        for (int i = 0; list != null && id != null && i < list.size(); i++) {
            if (id.equals(list.getJSONObject(i).getString("id"))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** One page (from 1) of list. */
    private static JSONArray page(JSONArray list, String page) {
        int from = (Math.max(1, page == null || page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * PAGE_SIZE;
        JSONArray rows = new JSONArray();
        for (int i = from; i < list.size() && i < from + PAGE_SIZE; i++) {
            rows.add(list.get(i));
        }
        return rows;
    }
}
