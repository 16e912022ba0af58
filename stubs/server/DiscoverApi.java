// Stand-in for the app's backend (which can't be reached here): the Discover tab's calls.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Discover tab from data.json "discover", "news" and "courses": the page (banners, daily sentence, courses, news by
 * page), news by label and the user's own label order, news and course details, collections
 * (the user's "collections"), the course list sorted and paged, claiming free courses, searching
 * titles (hot searches ranked by how often they are searched), daily sign-in with prizes.
 */
public class DiscoverApi implements Api {

    /** Items in a full page; the app asks for the next page only after a full one. */
    private static final int PAGE = 10;
    /** Hot searches shown. */
    private static final int HOT = 8;

    private StubServer server;
    private JSONObject data;
    /** How often each title was searched, seeded from data.json "hot_search". */
    private final Map<String, Integer> searches = new HashMap<>();
    /** Reads of each news item since the server started. */
    private final Map<String, Integer> looks = new HashMap<>();
    /** Users who claimed each course since the server started. */
    private final Map<String, Integer> claims = new HashMap<>();
    private int lastPrize = 0;

    @Override
    public void register(StubServer server) {
        this.server = server;
        data = server.data().getJSONObject("discover");
        JSONObject hot = data.getJSONObject("hot_search");
        for (String title : hot.keySet()) {
            searches.put(title, hot.getIntValue(title));
        }
        server.api("/v1/Home/getfxData", this::index);
        server.api("/v1/Handle/userNewClassList", this::newsClasses);
        server.api("/v1/Handle/user_newsclass_active", this::saveNewsClasses);
        server.api("/v1/News/getNewList", this::newsList);
        server.api("/v1/News/getNewsInfo", this::newsInfo);
        server.api("/v1/Handle/collectionActive", this::collect);
        server.api("/v1/Course/getCourseList", this::courseList);
        server.api("/v1/Course/getCoureseInfo", this::courseInfo);
        // Claiming a course (GetCurriculumRequestBean) carries cid; statistics carry type.
        server.api("/v1/Handle/userRecordAction", fields -> fields.containsKey("cid"), this::claim);
        server.api("/v1/Home/get_hot_search", this::hotSearch);
        server.api("/v1/Home/fx_search", this::search);
        server.api("/v1/Handle/sign_in_list", this::signInList);
        server.api("/v1/Handle/sign_in_active", this::signIn);
        server.api("/v1/Handle/save_user_prize", this::savePrize);
        server.api("/v1/Handle/prize_list", this::prizeList);
        server.api("/v1/Handle/prize_details", this::prizeDetail);
        server.page("/page/news", fields -> {
            JSONObject news = find("news", fields.get("id"), "情报不存在");
            return html(news.getString("title"), news.getString("content"));
        });
        server.page("/page/course", fields -> {
            JSONObject course = find("courses", fields.get("id"), "课程不存在");
            return html(course.getString("title"), "<p>" + course.getString("describe") + "</p>" + course.getString("content"));
        });
    }

    private Object index(Map<String, String> fields) {
        JSONObject result = new JSONObject();
        JSONArray banners = new JSONArray();
        for (JSONObject banner : list("banners")) {
            JSONObject item = new JSONObject();
            item.put("img_src", server.url(banner.getString("img_src")));
            item.put("link_src", server.url("/page/news?id=" + banner.getString("news_id")));
            banners.add(item);
        }
        result.put("banner_list", banners);
        // The day's sentence first, the others after it.
        List<JSONObject> sentences = list("daily_sentences");
        JSONArray daily = new JSONArray();
        for (int i = 0; i < sentences.size(); i++) {
            JSONObject sentence = (JSONObject) sentences.get((int) ((LocalDate.now().toEpochDay() + i) % sentences.size())).clone();
            sentence.put("cover_img_src", server.url(sentence.getString("cover_img_src")));
            sentence.put("audio_src", server.url(sentence.getString("audio_src")));
            daily.add(sentence);
        }
        result.put("daily_sentence_list", daily);
        JSONArray courses = new JSONArray();
        for (JSONObject course : sortedCourses("buyers_num", false).subList(0, Math.min(6, list("courses").size()))) {
            JSONObject item = new JSONObject();
            item.put("id", course.getIntValue("id"));
            item.put("cover_img_src", server.url(course.getString("cover_img_src")));
            courses.add(item);
        }
        result.put("course_list", courses);
        result.put("newsData", newsRows(page(news(null), number(fields, "news_page"))));
        JSONObject strip = data.getJSONObject("strip");
        result.put("stripImgSrc", server.url(strip.getString("img_src")));
        result.put("stripImgLink", server.url("/page/course?id=" + strip.getString("course_id")));
        return result;
    }

    /** The news labels in the user's order with the user's choice; all chosen by default. */
    private Object newsClasses(Map<String, String> fields) {
        JSONObject user = server.state().userOf(fields);
        JSONArray saved = user == null ? null : user.getJSONArray("news_classes");
        List<JSONObject> classes = new ArrayList<>();
        if (saved != null) {
            for (int i = 0; i < saved.size(); i++) {
                JSONObject mine = saved.getJSONObject(i);
                JSONObject item = newsClass(mine.getString("id"));
                item.put("is_like", mine.getBooleanValue("is_like"));
                classes.add(item);
            }
        }
        for (JSONObject cls : list("news_classes")) {
            if (saved == null || !contains(classes, cls.getString("id"))) {
                JSONObject item = newsClass(cls.getString("id"));
                item.put("is_like", true);
                classes.add(item);
            }
        }
        JSONObject result = new JSONObject();
        result.put("user_like_class", classes);
        return result;
    }

    /** Stores json_all, the user's labels in order ({"cid","is_like"} each), on the user. */
    private Object saveNewsClasses(Map<String, String> fields) {
        JSONObject user = UserApi.requireUser(server, fields);
        JSONArray sent;
        try {
            sent = JSON.parseArray(fields.get("json_all"));
        } catch (RuntimeException e) {
            sent = null;
        }
        if (sent == null || sent.isEmpty()) {
            throw new ApiError("10020", "标签数据有误");
        }
        JSONArray saved = new JSONArray();
        for (int i = 0; i < sent.size(); i++) {
            String id = sent.getJSONObject(i).getString("cid");
            if (find(list("news_classes"), id) == null || contains(saved.toJavaList(JSONObject.class), id)) {
                throw new ApiError("10020", "标签数据有误");
            }
            JSONObject item = new JSONObject();
            item.put("id", id);
            item.put("is_like", sent.getJSONObject(i).getBooleanValue("is_like"));
            saved.add(item);
        }
        synchronized (server.state()) {
            user.put("news_classes", saved);
        }
        JSONObject result = new JSONObject();
        result.put("save", 1);
        return StubServer.reply("保存成功", result);
    }

    private Object newsList(Map<String, String> fields) {
        String cid = fields.get("cid");
        if (find(list("news_classes"), cid) == null) {
            throw new ApiError("10021", "分类不存在");
        }
        JSONObject result = new JSONObject();
        result.put("NewsList", newsRows(page(news(cid), number(fields, "page"))));
        return result;
    }

    /** One news item with its content and whether the user collected it; each read counts. */
    private Object newsInfo(Map<String, String> fields) {
        JSONObject news = find("news", fields.get("newsId"), "情报不存在");
        synchronized (looks) {
            looks.merge(news.getString("id"), 1, Integer::sum);
        }
        JSONObject result = newsRow(news);
        result.put("content", news.getString("content"));
        result.put("is_collection", isCollected(server.state().userOf(fields), "2", news.getString("id")) ? 1 : 0);
        result.put("share_link", server.url("/page/news?id=" + news.getString("id")));
        return result;
    }

    /** Collects a course (type "1") or a news item (type "2"), or uncollects it when collected. */
    private Object collect(Map<String, String> fields) {
        JSONObject user = UserApi.requireUser(server, fields);
        String type = fields.get("type");
        String id = fields.get("cId");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new ApiError("10022", "收藏类型有误");
        }
        find("1".equals(type) ? "courses" : "news", id, "收藏的内容不存在");
        boolean collected;
        synchronized (server.state()) {
            JSONArray collections = user.getJSONArray("collections");
            if (collections == null) {
                collections = new JSONArray();
                user.put("collections", collections);
            }
            collected = !collections.removeIf(o -> type.equals(((JSONObject) o).getString("type"))
                    && id.equals(((JSONObject) o).getString("id")));
            if (collected) {
                JSONObject item = new JSONObject();
                item.put("type", type);
                item.put("id", id);
                collections.add(item);
            }
        }
        JSONObject result = new JSONObject();
        result.put("save", 1);
        result.put("ctype", collected ? 1 : 0);
        return StubServer.reply(collected ? "收藏成功" : "已取消收藏", result);
    }

    /** Courses sorted by order_field (buyers_num or price) in order_value (ASC or DESC), paged. */
    private Object courseList(Map<String, String> fields) {
        String field = fields.get("order_field");
        String order = fields.get("order_value");
        if (!("buyers_num".equals(field) || "price".equals(field)) || !("ASC".equalsIgnoreCase(order) || "DESC".equalsIgnoreCase(order))) {
            throw new ApiError("10023", "排序参数有误");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject course : page(sortedCourses(field, "ASC".equalsIgnoreCase(order)), number(fields, "page"))) {
            rows.add(courseRow(course));
        }
        JSONObject result = new JSONObject();
        result.put("CourseList", rows);
        return result;
    }

    /** A course with a page of its lessons (class_hour_page) and of its comments (comment_page). */
    private Object courseInfo(Map<String, String> fields) {
        JSONObject course = find("courses", fields.get("courseId"), "课程不存在");
        JSONObject info = new JSONObject();
        for (String key : new String[]{"title", "describe", "content", "is_agio", "pri_price", "price"}) {
            info.put(key, course.get(key));
        }
        info.put("cover_img_src", server.url(course.getString("cover_img_src")));
        info.put("class_hour_num", course.getJSONArray("lessons").size());
        JSONArray lessons = new JSONArray();
        List<JSONObject> all = course.getJSONArray("lessons").toJavaList(JSONObject.class);
        for (int i = 0; i < all.size(); i++) {
            JSONObject lesson = (JSONObject) all.get(i).clone();
            lesson.put("id", course.getString("id") + "-" + (i + 1));
            lesson.put("video_src", server.url(lesson.getString("video_src")));
            lessons.add(lesson);
        }
        JSONObject result = new JSONObject();
        result.put("courseinfo", info);
        result.put("class_hour_list", page(lessons.toJavaList(JSONObject.class), number(fields, "class_hour_page")));
        result.put("comment_list", page(course.getJSONArray("comments").toJavaList(JSONObject.class), number(fields, "comment_page")));
        result.put("is_collection", isCollected(server.state().userOf(fields), "1", course.getString("id")) ? 1 : 0);
        result.put("share_link", server.url("/page/course?id=" + course.getString("id")));
        return result;
    }

    /** Claims a free course for the user (status 1); a paid one is not claimed (status 0). */
    private Object claim(Map<String, String> fields) {
        JSONObject user = UserApi.requireUser(server, fields);
        JSONObject course = find("courses", fields.get("cid"), "课程不存在");
        JSONObject result = new JSONObject();
        if (course.getIntValue("is_agio") != 1 || Double.parseDouble(course.getString("pri_price")) != 0) {
            result.put("status", 0);
            return StubServer.reply("该课程需要购买，请咨询客服", result);
        }
        result.put("status", 1);
        synchronized (server.state()) {
            JSONArray mine = user.getJSONArray("courses");
            if (mine == null) {
                mine = new JSONArray();
                user.put("courses", mine);
            }
            if (mine.contains(course.getString("id"))) {
                return StubServer.reply("您已经领取过该课程", result);
            }
            mine.add(course.getString("id"));
            claims.merge(course.getString("id"), 1, Integer::sum);
        }
        return StubServer.reply("领取成功", result);
    }

    /** The most searched titles, most first. */
    private Object hotSearch(Map<String, String> fields) {
        List<Map.Entry<String, Integer>> entries;
        synchronized (searches) {
            entries = new ArrayList<>(searches.entrySet());
        }
        entries.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        JSONArray result = new JSONArray();
        for (Map.Entry<String, Integer> entry : entries.subList(0, Math.min(HOT, entries.size()))) {
            JSONObject item = new JSONObject();
            item.put("title", entry.getKey());
            result.add(item);
        }
        return result;
    }

    /**
     * News (new_page) and courses (course_page) whose titles contain title; a list whose page is
     * not given comes back empty. A search counts once, with its first news page.
     */
    private Object search(Map<String, String> fields) {
        String title = fields.get("title") == null ? "" : fields.get("title").trim();
        if (title.isEmpty()) {
            throw new ApiError("10024", "请输入关键词");
        }
        if (number(fields, "new_page") == 1) {
            synchronized (searches) {
                searches.merge(title, 1, Integer::sum);
            }
        }
        List<JSONObject> news = new ArrayList<>();
        for (JSONObject item : news(null)) {
            if (item.getString("title").toLowerCase().contains(title.toLowerCase())) {
                news.add(item);
            }
        }
        JSONArray courses = new JSONArray();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject course : sortedCourses("buyers_num", false)) {
            if (course.getString("title").toLowerCase().contains(title.toLowerCase())) {
                found.add(course);
            }
        }
        for (JSONObject course : page(found, number(fields, "course_page"))) {
            courses.add(courseRow(course));
        }
        JSONObject result = new JSONObject();
        result.put("newList", newsRows(page(news, number(fields, "new_page"))));
        result.put("courseList", courses);
        return result;
    }

    /** The days of month date ("yyyy-M") with the user's sign-ins, and the user's prize state. */
    private Object signInList(Map<String, String> fields) {
        JSONObject user = UserApi.requireUser(server, fields);
        YearMonth month;
        try {
            String[] parts = fields.get("date").split("-");
            month = YearMonth.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        } catch (RuntimeException e) {
            throw new ApiError("10025", "日期有误");
        }
        JSONArray signIns = array(user, "sign_ins");
        JSONArray days = new JSONArray();
        int total = 0;
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            LocalDate date = month.atDay(day);
            boolean signed = signIns.contains(date.toString());
            total += signed ? 1 : 0;
            JSONObject item = new JSONObject();
            item.put("type", 0);
            item.put("date", date.toString());
            item.put("is_sign", signed);
            item.put("is_continuity", signed && (signIns.contains(date.minusDays(1).toString()) || signIns.contains(date.plusDays(1).toString())));
            item.put("recite_num", 0);
            days.add(item);
        }
        boolean soonExpires = false;
        for (Object prize : array(user, "prizes")) {
            LocalDate end = LocalDate.parse(((JSONObject) prize).getString("end_time"));
            soonExpires |= !end.isBefore(LocalDate.now()) && end.isBefore(LocalDate.now().plusDays(4));
        }
        JSONObject result = new JSONObject();
        result.put("sign_list", days);
        result.put("sign_total", total);
        result.put("today_is_sign", signIns.contains(LocalDate.now().toString()) ? 1 : 0);
        result.put("prize_soon_expire", soonExpires ? 1 : 0);
        result.put("prize_is_look", user.getBooleanValue("prize_unseen") ? 1 : 0);
        return result;
    }

    /**
     * Signs the user in for today. The prize is the next of data.json "prizes" in turn: a kind 1
     * prize waits (pid) until the card is scratched (save_user_prize); others are a message.
     */
    private Object signIn(Map<String, String> fields) {
        JSONObject user = UserApi.requireUser(server, fields);
        String today = LocalDate.now().toString();
        JSONObject prize;
        JSONObject given = new JSONObject();
        synchronized (server.state()) {
            JSONArray signIns = array(user, "sign_ins");
            if (signIns.contains(today)) {
                throw new ApiError("10026", "今天已经签到过了");
            }
            signIns.add(today);
            user.put("sign_ins", signIns);
            List<JSONObject> prizes = list("prizes");
            prize = prizes.get((signIns.size() - 1) % prizes.size());
            given.put("pid", "");
            if (prize.getIntValue("kind") == 1) {
                given.put("pid", "P" + (++lastPrize));
                JSONObject pending = (JSONObject) prize.clone();
                pending.put("bid", given.getString("pid"));
                pending.put("start_time", today);
                pending.put("end_time", LocalDate.now().plusDays(prize.getIntValue("valid_days")).toString());
                user.put("pending_prize", pending);
            }
        }
        given.put("title", prize.getString("title"));
        given.put("img_src", server.url(prize.getString("img_src")));
        given.put("msg", prize.getString("msg"));
        JSONObject result = new JSONObject();
        result.put("is_prize", prize.getIntValue("kind") == 1 ? 1 : 0);
        result.put("prize_data", given);
        return StubServer.reply("签到成功", result);
    }

    /** The waiting prize pid is kept by the user (value 1, card scratched) or given up (0). */
    private Object savePrize(Map<String, String> fields) {
        JSONObject user = UserApi.requireUser(server, fields);
        synchronized (server.state()) {
            JSONObject pending = user.getJSONObject("pending_prize");
            if (pending == null || !pending.getString("bid").equals(fields.get("pid"))) {
                throw new ApiError("10027", "奖品不存在");
            }
            user.remove("pending_prize");
            if ("1".equals(fields.get("value"))) {
                JSONArray prizes = array(user, "prizes");
                prizes.add(0, pending);
                user.put("prizes", prizes);
                user.put("prize_unseen", true);
            }
        }
        return null;
    }

    /** The user's prizes, newest first; state 0 once past end_time. Seeing them clears the dot. */
    private Object prizeList(Map<String, String> fields) {
        JSONObject user = UserApi.requireUser(server, fields);
        JSONArray rows = new JSONArray();
        synchronized (server.state()) {
            for (Object o : array(user, "prizes")) {
                JSONObject prize = (JSONObject) o;
                JSONObject row = new JSONObject();
                for (String key : new String[]{"bid", "title", "end_time"}) {
                    row.put(key, prize.getString(key));
                }
                row.put("state", state(prize));
                rows.add(row);
            }
            user.put("prize_unseen", false);
        }
        JSONObject result = new JSONObject();
        result.put("draw_list", rows);
        return result;
    }

    private Object prizeDetail(Map<String, String> fields) {
        JSONObject user = UserApi.requireUser(server, fields);
        JSONObject prize = find(array(user, "prizes").toJavaList(JSONObject.class), fields.get("bid"));
        if (prize == null) {
            throw new ApiError("10027", "奖品不存在");
        }
        JSONObject result = new JSONObject();
        for (String key : new String[]{"title", "start_time", "end_time", "explain"}) {
            result.put(key, prize.getString(key));
        }
        result.put("state", state(prize));
        return result;
    }

    private static int state(JSONObject prize) {
        return LocalDate.parse(prize.getString("end_time")).isBefore(LocalDate.now()) ? 0 : 1;
    }

    /** The news of label cid (all when null), newest first. */
    private List<JSONObject> news(String cid) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject news : list("news")) {
            if (cid == null || cid.equals(news.getString("cid"))) {
                result.add(news);
            }
        }
        result.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("create_time")).reversed());
        return result;
    }

    private JSONArray newsRows(List<JSONObject> news) {
        JSONArray rows = new JSONArray();
        for (JSONObject item : news) {
            rows.add(newsRow(item));
        }
        return rows;
    }

    private JSONObject newsRow(JSONObject news) {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"id", "title", "desc", "create_time"}) {
            row.put(key, news.get(key));
        }
        row.put("cover_img_src", server.url(news.getString("cover_img_src")));
        synchronized (looks) {
            row.put("look_count", String.valueOf(news.getIntValue("look_count") + looks.getOrDefault(news.getString("id"), 0)));
        }
        return row;
    }

    private JSONObject newsClass(String id) {
        JSONObject cls = find(list("news_classes"), id);
        JSONObject item = new JSONObject();
        item.put("id", id);
        item.put("title", cls == null ? "" : cls.getString("title"));
        return item;
    }

    private List<JSONObject> sortedCourses(String field, boolean ascending) {
        List<JSONObject> courses = new ArrayList<>(list("courses"));
        Comparator<JSONObject> order = Comparator.comparingDouble(c -> "price".equals(field) ? c.getDoubleValue("price") : buyers(c));
        courses.sort((ascending ? order : order.reversed()).thenComparingInt(c -> c.getIntValue("id")));
        return courses;
    }

    private int buyers(JSONObject course) {
        synchronized (server.state()) {
            return course.getIntValue("buyers_num") + claims.getOrDefault(course.getString("id"), 0);
        }
    }

    private JSONObject courseRow(JSONObject course) {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"id", "title", "pri_price", "price", "is_agio"}) {
            row.put(key, course.get(key));
        }
        row.put("cover_img_src", server.url(course.getString("cover_img_src")));
        row.put("class_hour_num", String.valueOf(course.getJSONArray("lessons").size()));
        row.put("buyers_num", String.valueOf(buyers(course)));
        return row;
    }

    private boolean isCollected(JSONObject user, String type, String id) {
        if (user == null) {
            return false;
        }
        synchronized (server.state()) {
            for (Object o : array(user, "collections")) {
                if (type.equals(((JSONObject) o).getString("type")) && id.equals(((JSONObject) o).getString("id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** data.json "discover".key, or the top-level key (news and courses, which My reads too). */
    private List<JSONObject> list(String key) {
        return (data.containsKey(key) ? data : server.data()).getJSONArray(key).toJavaList(JSONObject.class);
    }

    private static JSONArray array(JSONObject user, String key) {
        JSONArray array = user.getJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /** The item of list key with the given id; ApiError with message when none. */
    private JSONObject find(String key, String id, String message) {
        JSONObject item = find(list(key), id);
        if (item == null) {
            throw new ApiError("10028", message);
        }
        return item;
    }

    private static JSONObject find(List<JSONObject> items, String id) {
        for (JSONObject item : items) {
            String own = item.getString(item.containsKey("bid") ? "bid" : "id");
            if (own != null && own.equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static boolean contains(List<JSONObject> items, String id) {
        return find(items, id) != null;
    }

    /** Page n (from 1) of the list; empty for a page before 1 or past the end. */
    private static <T> List<T> page(List<T> list, int n) {
        int from = (n - 1) * PAGE;
        return n < 1 || from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }

    private static int number(Map<String, String> fields, String key) {
        try {
            return Integer.parseInt(fields.get(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
