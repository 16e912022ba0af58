// Stand-in for the app's backend (which can't be reached here): the word area (word books, study
// plans, the lexicon, the new-word and wrong-answer books, rankings) and its web pages.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Content from data.json ("word_books" with their levels, "words"); the user's state on the
 * user's JSONObject: "plan" (book ids), "plan_target" ({bid: {level, status}}), "level_results"
 * ([{bid, level, star, score}], best try per level), "new_words" and "review_words" (word ids of
 * the new-word book, not yet known / to review) and "wrong" ([{id, wid, title, date}]).
 * Pages: the level map (wordLevel), the level game (wordTopic) and the wrong-word review
 * (wrongList), whose controls call the bridge nativeMethod.* with the JSON in data-json.
 */
public class WordApi implements Api {

    private static final int PAGE_SIZE = 10;

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.api("/v1/Studyplan/getAllBook", fields -> {
            JSONObject user = server.state().userOf(fields);
            JSONArray result = new JSONArray();
            for (JSONObject book : books()) {
                JSONObject item = new JSONObject(true);
                item.put("id", book.getString("id"));
                item.put("title", book.getString("title"));
                item.put("cover_img_src", server.url(book.getString("cover_img_src")));
                item.put("is_add", user != null && list(user, "plan").contains(book.getString("id")));
                item.put("describe", book.getString("describe"));
                item.put("word_total", String.valueOf(wordIds(book).size()));
                result.add(item);
            }
            return result;
        });
        server.api("/v1/Studyplan/addWordbook", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            String bid = book(fields.get("bid")).getString("id");
            synchronized (server.state()) {
                if (!list(user, "plan").contains(bid)) {
                    list(user, "plan").add(bid);
                }
            }
            return new JSONObject();
        });
        server.api("/v1/Studyplan/getPlanList", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            JSONArray result = new JSONArray();
            for (Object bid : list(user, "plan")) {
                JSONObject book = book((String) bid);
                JSONObject item = new JSONObject(true);
                item.put("bookId", bid);
                item.put("title", book.getString("title"));
                item.put("pass_level", passed(user, (String) bid));
                item.put("level_total", book.getJSONArray("levels").size());
                result.add(item);
            }
            return result;
        });
        server.api("/v1/Studyplan/delUserWordbook", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            String bid = fields.get("bid");
            synchronized (server.state()) {
                if (!list(user, "plan").remove(bid)) {
                    throw new ApiError("20002", "词书不在学习计划中");
                }
                targets(user).remove(bid);
                list(user, "level_results").removeIf(r -> bid.equals(((JSONObject) r).getString("bid")));
            }
            return null;
        });
        server.api("/v1/Studyplan/StudyTarget", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            JSONObject book = book(fields.get("bid"));
            JSONObject target = targets(user).getJSONObject(book.getString("id"));
            int levels = book.getJSONArray("levels").size();
            int words = wordIds(book).size();
            JSONArray plans = new JSONArray();
            // One plan per number of levels a day: its words a day and the days the book takes.
            for (int perDay = 1; perDay <= levels; perDay++) {
                JSONObject plan = new JSONObject(true);
                plan.put("level", String.valueOf(perDay));
                plan.put("word_number", String.valueOf((words * perDay + levels - 1) / levels));
                plan.put("completion_times", String.valueOf((levels + perDay - 1) / perDay));
                plan.put("is_plan", target != null && plan.getString("level").equals(target.getString("level")));
                plan.put("status", target == null ? "" : target.getString("status"));
                plans.add(plan);
            }
            return plans;
        });
        server.api("/v1/Studyplan/studyTargetAction", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            JSONObject book = book(fields.get("bid"));
            int level = number(fields.get("level"));
            if (level < 1 || level > book.getJSONArray("levels").size()) {
                throw new ApiError("20004", "学习计划不存在");
            }
            synchronized (server.state()) {
                JSONObject target = new JSONObject(true);
                target.put("level", String.valueOf(level));
                target.put("status", "1");
                targets(user).put(book.getString("id"), target);
            }
            return null;
        });
        server.api("/v1/Studyplan/updStudyTargetAction", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            String bid = book(fields.get("bid")).getString("id");
            synchronized (server.state()) {
                JSONObject target = targets(user).getJSONObject(bid);
                if (target == null) {
                    // Opening a book without a plan starts it at one level a day.
                    target = new JSONObject(true);
                    target.put("level", "1");
                    targets(user).put(bid, target);
                }
                target.put("status", "1".equals(fields.get("status")) ? "1" : "0");
            }
            return null;
        });
        server.api("/v1/Lexicon/getWordList", fields -> {
            String text = fields.get("ja_word") == null ? "" : fields.get("ja_word").trim().toLowerCase();
            int page = Math.max(1, number(fields.get("page")));
            JSONArray found = new JSONArray();
            for (JSONObject word : words()) {
                if (!text.isEmpty() && (word.getString("ja_word").contains(text) || word.getString("kana").contains(text)
                        || word.getString("rome").contains(text) || word.getString("cn_explanation").contains(text))) {
                    found.add(wordOut(word));
                }
            }
            int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
            return new JSONArray(found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
        });
        server.api("/v1/Lexicon/getWordData", fields -> {
            for (JSONObject word : words()) {
                if (word.getString("ja_word").equals(fields.get("ja_word"))) {
                    return wordOut(word);
                }
            }
            return StubServer.reply("没有找到该词条", null);
        });
        server.api("/v1/Wordstrange/wordStrangeAdd", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            String wid = word(fields.get("wid")).getString("id");
            synchronized (server.state()) {
                if (list(user, "new_words").remove(wid) | list(user, "review_words").remove(wid)) {
                    return StubServer.reply("已移出生词本", null);
                }
                list(user, "new_words").add(wid);
            }
            return StubServer.reply("已加入生词本", null);
        });
        server.api("/v1/Wordstrange/wordStrangeList", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            JSONArray result = new JSONArray();
            for (Object wid : list(user, "2".equals(fields.get("type")) ? "review_words" : "new_words")) {
                result.add(word((String) wid).getString("ja_word"));
            }
            return result;
        });
        server.api("/v1/Wordstrange/wordStrangeAction", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            String wid = fields.get("wid");
            synchronized (server.state()) {
                if (!list(user, "new_words").contains(wid)) {
                    throw new ApiError("20005", "生词不存在");
                }
                // -1 (left, not known yet) keeps the word new; 1 (right) and 0 (up) move it to review.
                if (!"-1".equals(fields.get("type"))) {
                    list(user, "new_words").remove(wid);
                    list(user, "review_words").add(wid);
                }
            }
            return null;
        });
        server.api("/v1/Subjectwrong/subjectWrongList", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            JSONObject byDate = new JSONObject(true);
            List<Object> wrong = new ArrayList<>(list(user, "wrong"));
            wrong.sort((a, b) -> ((JSONObject) b).getString("date").compareTo(((JSONObject) a).getString("date")));
            for (Object o : wrong) {
                JSONObject entry = (JSONObject) o;
                if (!byDate.containsKey(entry.getString("date"))) {
                    byDate.put(entry.getString("date"), new JSONArray());
                }
                JSONObject item = new JSONObject(true);
                item.put("id", entry.getString("id"));
                item.put("title", entry.getString("title"));
                byDate.getJSONArray(entry.getString("date")).add(item);
            }
            return byDate;
        });
        server.api("/v1/Subjectwrong/delSubjectWrong", fields -> {
            JSONObject user = UserApi.requireUser(server, fields);
            synchronized (server.state()) {
                if (!list(user, "wrong").removeIf(o -> ((JSONObject) o).getString("id").equals(fields.get("id")))) {
                    throw new ApiError("20006", "错题不存在");
                }
            }
            return null;
        });
        server.api("/v1/Ranking/rankingList", fields -> {
            JSONObject me = server.state().userOf(fields);
            String city = fields.get("city") == null ? "" : fields.get("city");
            List<JSONObject> ranked = new ArrayList<>();
            for (JSONObject user : server.state().users()) {
                if (passed(user, null) > 0 && (city.isEmpty() || city.equals(user.getString("city")))) {
                    ranked.add(user);
                }
            }
            ranked.sort((a, b) -> passed(b, null) - passed(a, null));
            JSONObject result = new JSONObject(true);
            JSONArray all = new JSONArray();
            for (JSONObject user : ranked) {
                all.add(rank(user, String.valueOf(all.size() + 1)));
            }
            result.put("my", ranked.contains(me) ? rank(me, String.valueOf(ranked.indexOf(me) + 1)) : rank(me, "未上榜"));
            result.put("all", all);
            return result;
        });
        server.page("/v1/Studyplangame/wordLevel", this::levelMap);
        server.page("/v1/Studyplangame/wordTopic", this::game);
        server.page("/v1/Subjectwrong/wrongList", this::wrongList);
    }

    /** The level map of a book: each open level calls clickWordLevel with its SelectLevelBean. */
    private String levelMap(Map<String, String> fields) {
        JSONObject user = server.state().userOf(fields);
        JSONObject book = findBook(fields.get("bid"));
        if (user == null || book == null) {
            return html("词汇闯关", "<p>" + (user == null ? "请先登录" : "词书不存在") + "</p>");
        }
        String bid = book.getString("id");
        StringBuilder body = new StringBuilder("<h1>" + esc(book.getString("title")) + "</h1><p>已通关 "
                + passed(user, bid) + "/" + book.getJSONArray("levels").size() + " 关</p>");
        for (int n = 1; n <= book.getJSONArray("levels").size(); n++) {
            int star = star(user, bid, n);
            String name = "第" + n + "关 " + (star > 0 ? "★★★".substring(0, star) : "");
            if (n == 1 || star(user, bid, n - 1) > 0) {
                body.append("<p><button data-json=\"").append(esc(levelJson(user, book, n).toJSONString()))
                        .append("\" onclick=\"nativeMethod.clickWordLevel(this.getAttribute('data-json'))\">")
                        .append(name).append("</button></p>");
            } else {
                body.append("<p><button disabled>").append(name).append("（未解锁）</button></p>");
            }
        }
        return html("词汇闯关", body.toString());
    }

    /**
     * The level game: page n asks the meaning of the level's n-th word, each choice leading on
     * with the choices so far in answers; past the last word the try is graded and stored, and
     * the page calls WordshowAlert with the result.
     */
    private String game(Map<String, String> fields) {
        JSONObject user = server.state().userOf(fields);
        JSONObject book = findBook(fields.get("bid"));
        int level = number(fields.get("level"));
        if (user == null || book == null || level < 1 || level > book.getJSONArray("levels").size()) {
            return html("词汇闯关", "<p>" + (user == null ? "请先登录" : "关卡不存在") + "</p>");
        }
        List<String> words = levelWords(book, level);
        List<String> answers = answers(fields);
        int page = number(fields.get("page"));
        if (page >= 1 && page <= words.size()) {
            String base = "?user_token=" + user.getString("user_token") + "&bid=" + book.getString("id") + "&level=" + level
                    + "&isPrize=" + ("1".equals(fields.get("isPrize")) ? "1" : "0") + "&page=" + (page + 1) + "&answers=";
            return html("第" + level + "关", question(words.get(page - 1), wordIds(book), base, answers, page, words.size()));
        }
        int right = 0;
        List<String> wrong = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            if (i < answers.size() && answers.get(i).equals(words.get(i))) {
                right++;
            } else {
                wrong.add(words.get(i));
            }
        }
        int score = right * 100 / words.size();
        int star = score == 100 ? 3 : score >= 80 ? 2 : score >= 60 ? 1 : 0;
        JSONObject result;
        synchronized (server.state()) {
            boolean firstPass = star(user, book.getString("id"), level) <= 0;
            record(user, book.getString("id"), level, star, score);
            addWrong(user, wrong);
            result = star == 0 ? levelJson(user, book, level) : new JSONObject(true);
            result.put("star", star);
            result.put("level", String.valueOf(level));
            result.put("grade", score + "分");
            result.put("describe", "答对" + right + "题，共" + words.size() + "题" + (star > 0 ? "，闯关成功！" : "，再接再厉！"));
            result.put("bid", book.getString("id"));
            if (star > 0) {
                String prize = book.getJSONArray("levels").getJSONObject(level - 1).getString("prize");
                JSONObject prizeData = new JSONObject();
                prizeData.put("title", firstPass && prize != null ? prize : "");
                result.put("prize", prizeData);
                JSONObject next = level < book.getJSONArray("levels").size() ? levelJson(user, book, level + 1) : new JSONObject();
                next.put("level", level < book.getJSONArray("levels").size() ? String.valueOf(level + 1) : "0");
                result.put("nextData", next);
                result.put("shareData", share(user));
            }
        }
        return html("第" + level + "关", "<p>" + result.getString("describe") + "</p>", "WordshowAlert", result.toJSONString());
    }

    /**
     * The wrong-word review (isR=1: each word with its meaning, then wrongReviewEndAlert) or test
     * (choose the meaning; right answers leave the wrong-answer book; then wrongTopicEndAlert).
     */
    private String wrongList(Map<String, String> fields) {
        JSONObject user = server.state().userOf(fields);
        if (user == null) {
            return html("错题复习", "<p>请先登录</p>");
        }
        List<String> words = new ArrayList<>();
        for (Object o : list(user, "wrong")) {
            if (!words.contains(((JSONObject) o).getString("wid"))) {
                words.add(((JSONObject) o).getString("wid"));
            }
        }
        if (words.isEmpty()) {
            return html("错题复习", "<p>没有可复习的错题</p>", "wrongTopicEmptyAlert", null);
        }
        boolean review = "1".equals(fields.get("isR"));
        List<String> answers = answers(fields);
        int page = number(fields.get("page"));
        String base = "?user_token=" + user.getString("user_token") + (review ? "&isR=1" : "") + "&page=" + (page + 1) + "&answers=";
        if (page >= 1 && page <= words.size()) {
            JSONObject word = word(words.get(page - 1));
            List<String> all = new ArrayList<>();
            for (JSONObject w : words()) {
                all.add(w.getString("id"));
            }
            return html("错题复习", review ? "<h1>" + esc(word.getString("ja_word")) + "</h1><p>" + esc(word.getString("kana"))
                    + " " + esc(word.getString("cn_explanation")) + "</p><p><a href=\"" + base + "\">下一个</a></p>"
                    : question(word.getString("id"), all, base, answers, page, words.size()));
        }
        if (review) {
            return html("错题复习", "<p>复习完成</p>", "wrongReviewEndAlert", null);
        }
        synchronized (server.state()) {
            for (int i = 0; i < words.size() && i < answers.size(); i++) {
                String wid = words.get(i);
                if (answers.get(i).equals(wid)) {
                    list(user, "wrong").removeIf(o -> wid.equals(((JSONObject) o).getString("wid")));
                }
            }
        }
        return html("错题测试", "<p>测试完成</p>", "wrongTopicEndAlert", null);
    }

    /** A question page: the word, and four meanings (its own and three others from choices). */
    private String question(String wid, List<String> choices, String base, List<String> answers, int page, int count) {
        JSONObject word = word(wid);
        List<String> options = new ArrayList<>();
        int at = choices.indexOf(wid);
        for (int i = 1; options.size() < 3 && i < choices.size(); i++) {
            options.add(choices.get((at + i) % choices.size()));
        }
        options.add(page % (options.size() + 1), wid);
        String before = String.join(",", answers);
        StringBuilder body = new StringBuilder("<p>" + page + "/" + count + "</p><h1>" + esc(word.getString("ja_word"))
                + "</h1><p>" + esc(word.getString("kana")) + "</p><p>选择正确的中文意思：</p>");
        for (String option : options) {
            body.append("<p><a href=\"").append(base).append(before.isEmpty() ? "" : before + ",").append(option).append("\">")
                    .append(esc(word(option).getString("cn_explanation"))).append("</a></p>");
        }
        return body.toString();
    }

    /** A plain page; with call set, it calls nativeMethod.call(data-json of the body) on load. */
    private static String html(String title, String body, String call, String json) {
        String onload = call == null ? "" : " data-json=\"" + (json == null ? "" : esc(json)) + "\" onload=\"nativeMethod." + call
                + "(" + (json == null ? "" : "document.body.getAttribute('data-json')") + ")\"";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body" + onload + ">"
                + body + "</body></html>";
    }

    private static String html(String title, String body) {
        return html(title, body, null, null);
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The SelectLevelBean of a level: bid, isPrize, level and its words (isStrange: in my new-word book). */
    private JSONObject levelJson(JSONObject user, JSONObject book, int level) {
        JSONObject result = new JSONObject(true);
        String bid = book.getString("id");
        result.put("bid", bid);
        boolean prize = book.getJSONArray("levels").getJSONObject(level - 1).containsKey("prize");
        result.put("isPrize", prize && star(user, bid, level) <= 0 ? "1" : "0");
        result.put("level", String.valueOf(level));
        JSONArray wordList = new JSONArray();
        for (String wid : levelWords(book, level)) {
            JSONObject word = wordOut(word(wid));
            word.put("isStrange", list(user, "new_words").contains(wid) || list(user, "review_words").contains(wid));
            wordList.add(word);
        }
        result.put("wordList", wordList);
        return result;
    }

    /** The share card: my rank in my city, my avatar and nickname, the app's QR code. */
    private JSONObject share(JSONObject user) {
        int rank = 1;
        for (JSONObject other : server.state().users()) {
            if (other != user && passed(other, null) > passed(user, null) && String.valueOf(user.getString("city"))
                    .equals(other.getString("city"))) {
                rank++;
            }
        }
        JSONObject share = new JSONObject(true);
        share.put("areaMessage", "我已通关" + passed(user, null) + "关，在" + user.getString("city") + "排名第" + rank + "名");
        share.put("user_img_src", user.getString("user_img_src") == null ? "" : user.getString("user_img_src"));
        share.put("qrcode_src", server.url(server.data().getString("word_share_qrcode")));
        share.put("nick_name", user.getString("nick_name"));
        return share;
    }

    private static JSONObject rank(JSONObject user, String ranking) {
        JSONObject item = new JSONObject(true);
        item.put("ranking", ranking);
        item.put("total", user == null ? 0 : passed(user, null));
        item.put("nick_name", user == null ? "未登录" : user.getString("nick_name"));
        item.put("user_img_src", user == null || user.getString("user_img_src") == null ? "" : user.getString("user_img_src"));
        return item;
    }

    /** Keeps the better try of a level. */
    private static void record(JSONObject user, String bid, int level, int star, int score) {
        JSONArray results = list(user, "level_results");
        for (Object o : results) {
            JSONObject r = (JSONObject) o;
            if (bid.equals(r.getString("bid")) && level == r.getIntValue("level")) {
                if (score > r.getIntValue("score")) {
                    r.put("star", star);
                    r.put("score", score);
                }
                return;
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("bid", bid);
        result.put("level", level);
        result.put("star", star);
        result.put("score", score);
        results.add(result);
    }

    /** Puts the words in the wrong-answer book under today's date (once per word). */
    private void addWrong(JSONObject user, List<String> wids) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONArray wrong = list(user, "wrong");
        for (String wid : wids) {
            wrong.removeIf(o -> wid.equals(((JSONObject) o).getString("wid")));
            JSONObject entry = new JSONObject(true);
            entry.put("id", State.random());
            entry.put("wid", wid);
            entry.put("title", word(wid).getString("ja_word"));
            entry.put("date", today);
            wrong.add(entry);
        }
    }

    /** Best star of a level; -1 when never played. */
    private static int star(JSONObject user, String bid, int level) {
        for (Object o : list(user, "level_results")) {
            JSONObject r = (JSONObject) o;
            if (bid.equals(r.getString("bid")) && level == r.getIntValue("level")) {
                return r.getIntValue("star");
            }
        }
        return -1;
    }

    /** Levels passed (a star or more), in one book or (bid null) in all. */
    private static int passed(JSONObject user, String bid) {
        int passed = 0;
        for (Object o : list(user, "level_results")) {
            JSONObject r = (JSONObject) o;
            if ((bid == null || bid.equals(r.getString("bid"))) && r.getIntValue("star") > 0) {
                passed++;
            }
        }
        return passed;
    }

    private static JSONArray list(JSONObject user, String key) {
        if (user.getJSONArray(key) == null) {
            user.put(key, new JSONArray());
        }
        return user.getJSONArray(key);
    }

    private static JSONObject targets(JSONObject user) {
        if (user.getJSONObject("plan_target") == null) {
            user.put("plan_target", new JSONObject(true));
        }
        return user.getJSONObject("plan_target");
    }

    private List<JSONObject> books() {
        return server.data().getJSONArray("word_books").toJavaList(JSONObject.class);
    }

    private List<JSONObject> words() {
        return server.data().getJSONArray("words").toJavaList(JSONObject.class);
    }

    private JSONObject findBook(String bid) {
        for (JSONObject book : books()) {
            if (book.getString("id").equals(bid)) {
                return book;
            }
        }
        return null;
    }

    private JSONObject book(String bid) {
        JSONObject book = findBook(bid);
        if (book == null) {
            throw new ApiError("20001", "词书不存在");
        }
        return book;
    }

    private JSONObject word(String wid) {
        for (JSONObject word : words()) {
            if (word.getString("id").equals(wid)) {
                return word;
            }
        }
        throw new ApiError("20003", "单词不存在");
    }

    /** A word as the app gets it: its audio links absolute on this server. */
    private JSONObject wordOut(JSONObject word) {
        JSONObject out = (JSONObject) JSON.parse(word.toJSONString());
        out.put("audio_src", server.url(word.getString("audio_src")));
        out.put("sentence_audio_src", server.url(word.getString("sentence_audio_src")));
        return out;
    }

    private static List<String> levelWords(JSONObject book, int level) {
        return book.getJSONArray("levels").getJSONObject(level - 1).getJSONArray("words").toJavaList(String.class);
    }

    private static List<String> wordIds(JSONObject book) {
        List<String> ids = new ArrayList<>();
        for (int n = 1; n <= book.getJSONArray("levels").size(); n++) {
            ids.addAll(levelWords(book, n));
        }
        return ids;
    }

    private static List<String> answers(Map<String, String> fields) {
        String answers = fields.get("answers");
        return answers == null || answers.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(answers.split(",")));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
