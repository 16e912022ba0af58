// Stand-in for the app's backend (which can't be reached here): the Home tab and the kana course (Home.java).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * The kana course from data.json "fiftytones": classes (type, name, radar key) of rows of kana.
 * Home progress is computed from the row-test results the user posted (kept on the user as
 * "kana_results"); a row's kana with their GIF and audio links; the level map, row test and game
 * pages, whose controls call the app's bridge (nativeMethod); the share QR code.
 */
public class HomeApi implements Api {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.api("/v1/Fiftytones/fiftytonesIndex", this::index);
        server.api("/v1/Fiftytones/fiftytonesDetails", this::details);
        // Posted by the row-test page when the test ends; its answer is what the page hands to showAlert.
        server.api("/v1/Fiftytones/fiftytonesResult", this::result);
        server.api("/v1/Home/get_qrcode", fields -> {
            JSONObject result = new JSONObject();
            result.put("qrcode", Base64.getEncoder().encodeToString(staticFile(course().getString("qrcode"))));
            return result;
        });
        server.page("/v1/Fiftytones/fiftytonesList", this::levelMap);
        server.page("/v1/Fiftytones/fiftytonesTopic", this::topic);
        server.page("/page/game/ttl", fields -> game(fields, 5, "ttl"));
        server.page("/page/game/tyds", fields -> game(fields, 3, "tyds"));
        server.page("/page/advert", fields -> {
            JSONObject page = course().getJSONObject("advert").getJSONObject("page");
            return html(page.getString("title"), "<p>" + page.getString("text") + "</p>");
        });
    }

    private JSONObject course() {
        return server.data().getJSONObject("fiftytones");
    }

    private JSONArray classes() {
        return course().getJSONArray("classes");
    }

    private JSONObject classOf(String type) {
        for (int i = 0; i < classes().size(); i++) {
            if (classes().getJSONObject(i).getString("type").equals(type)) {
                return classes().getJSONObject(i);
            }
        }
        return null;
    }

    /** The row of a class, or null. */
    private JSONObject rowOf(JSONObject cls, String row) {
        JSONArray rows = cls == null ? new JSONArray() : cls.getJSONArray("rows");
        for (int i = 0; i < rows.size(); i++) {
            if (rows.getJSONObject(i).getString("row").equals(row)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    /** The kana of a row, or of every row of the class for "all"; empty when unknown. */
    private List<JSONObject> kanaOf(String type, String row) {
        List<JSONObject> kana = new ArrayList<>();
        JSONObject cls = classOf(type);
        JSONArray rows = cls == null ? new JSONArray() : cls.getJSONArray("rows");
        for (int i = 0; i < rows.size(); i++) {
            if ("all".equals(row) || rows.getJSONObject(i).getString("row").equals(row)) {
                for (int j = 0; j < rows.getJSONObject(i).getJSONArray("kana").size(); j++) {
                    kana.add(withLinks(rows.getJSONObject(i).getJSONArray("kana").getJSONObject(j)));
                }
            }
        }
        return kana;
    }

    /** A kana with its stroke GIFs and sound, served from static/kana by its romaji. */
    private JSONObject withLinks(JSONObject kana) {
        JSONObject bean = (JSONObject) kana.clone();
        String base = server.url("/static/kana/" + kana.getString("rome"));
        bean.put("hiragana_gif", base + "_h.gif");
        bean.put("katakana_gif", base + "_k.gif");
        bean.put("audio_link", base + ".wav");
        return bean;
    }

    /** The user's latest result of a row, or null. */
    private static JSONObject resultOf(JSONObject user, String type, String row) {
        JSONArray results = user == null ? null : user.getJSONArray("kana_results");
        for (int i = 0; results != null && i < results.size(); i++) {
            JSONObject r = results.getJSONObject(i);
            if (r.getString("type").equals(type) && r.getString("row").equals(row)) {
                return r;
            }
        }
        return null;
    }

    private Object index(Map<String, String> fields) {
        JSONObject user = server.state().userOf(fields);
        JSONObject situation = new JSONObject();
        JSONArray playsubject = new JSONArray();
        double total = 0;
        int rowCount = 0;
        synchronized (server.state()) {
            for (int i = 0; i < classes().size(); i++) {
                JSONObject cls = classes().getJSONObject(i);
                JSONArray rows = cls.getJSONArray("rows");
                int[] sums = new int[3];
                for (int j = 0; j < rows.size(); j++) {
                    JSONObject r = resultOf(user, cls.getString("type"), rows.getJSONObject(j).getString("row"));
                    if (r != null) {
                        sums[0] += r.getIntValue("listening");
                        sums[1] += r.getIntValue("hiragana");
                        sums[2] += r.getIntValue("katakana");
                    }
                }
                double mean = (sums[0] + sums[1] + sums[2]) / 3.0 / rows.size();
                // Radar values are 0-10; the app scales them by ten.
                situation.put(cls.getString("key"), Math.round(mean) / 10.0);
                JSONObject progress = new JSONObject(true);
                progress.put("name", cls.getString("name"));
                progress.put("listening", sums[0] / rows.size());
                progress.put("hiragana", sums[1] / rows.size());
                progress.put("katakana", sums[2] / rows.size());
                playsubject.add(progress);
                total += mean * rows.size();
                rowCount += rows.size();
            }
        }
        JSONArray game = new JSONArray();
        for (int i = 0; i < course().getJSONArray("game").size(); i++) {
            JSONObject item = (JSONObject) course().getJSONArray("game").getJSONObject(i).clone();
            item.put("img", server.url(item.getString("img")));
            item.put("link", server.url(item.getString("link")));
            game.add(item);
        }
        JSONObject advert = new JSONObject();
        advert.put("img", server.url(course().getJSONObject("advert").getString("img")));
        advert.put("link", server.url(course().getJSONObject("advert").getString("link")));
        JSONObject result = new JSONObject(true);
        result.put("situation", situation);
        result.put("knowledge", Math.round(total / rowCount) + "%");
        result.put("playsubject", playsubject);
        result.put("game", game);
        result.put("advert", advert);
        return result;
    }

    private Object details(Map<String, String> fields) {
        JSONObject row = rowOf(classOf(fields.get("type")), fields.get("row"));
        if (row == null) {
            return StubServer.reply("没有找到这一行的假名", new JSONObject());
        }
        return new JSONArray(new ArrayList<Object>(kanaOf(fields.get("type"), fields.get("row"))));
    }

    /**
     * Scores a finished row test (listening, hiragana, katakana: percent right), keeps it as the
     * row's latest result and answers what the result dialog shows, with the row to study next.
     */
    private Object result(Map<String, String> fields) {
        JSONObject user = UserApi.requireUser(server, fields);
        String type = fields.get("type");
        String row = fields.get("row");
        JSONObject cls = classOf(type);
        if (cls == null || (!"all".equals(row) && rowOf(cls, row) == null)) {
            throw new ApiError("10001", "没有这一关");
        }
        int listening = Integer.parseInt(fields.get("listening"));
        int hiragana = Integer.parseInt(fields.get("hiragana"));
        int katakana = Integer.parseInt(fields.get("katakana"));
        int score = Math.round((listening + hiragana + katakana) / 3f);
        int star = score >= 90 ? 3 : score >= 75 ? 2 : score >= 60 ? 1 : 0;
        JSONObject record = new JSONObject(true);
        record.put("type", type);
        record.put("row", row);
        record.put("listening", listening);
        record.put("hiragana", hiragana);
        record.put("katakana", katakana);
        record.put("star", star);
        synchronized (server.state()) {
            JSONArray results = user.getJSONArray("kana_results");
            if (results == null) {
                results = new JSONArray();
                user.put("kana_results", results);
            }
            results.remove(resultOf(user, type, row));
            results.add(record);
        }
        String[] describe = {"还需努力，再复习一遍这一行吧！", "及格了，继续加油！", "不错哦，离满星只差一点！", "太棒了，完美掌握！"};
        JSONObject radar = new JSONObject(true);
        radar.put("listening", listening / 10.0);
        radar.put("hiragana", hiragana / 10.0);
        radar.put("katakana", katakana / 10.0);
        JSONObject result = new JSONObject(true);
        result.put("star", star);
        result.put("grade", score + "分");
        result.put("describe", describe[star]);
        result.put("radar_map", radar);
        result.put("type", type);
        result.put("nextRow", nextRow(cls, row));
        return result;
    }

    /** The next row of the class; after the last one the class test "all"; after that "over". */
    private static String nextRow(JSONObject cls, String row) {
        JSONArray rows = cls.getJSONArray("rows");
        for (int i = 0; i < rows.size() - 1; i++) {
            if (rows.getJSONObject(i).getString("row").equals(row)) {
                return rows.getJSONObject(i + 1).getString("row");
            }
        }
        return "all".equals(row) || rows.size() < 2 ? "over" : "all";
    }

    /** The level map: every row with the user's stars; a row opens through nativeMethod.clickItem. */
    private String levelMap(Map<String, String> fields) {
        JSONObject user = server.state().userOf(fields);
        StringBuilder body = new StringBuilder("<button onclick=\"nativeMethod.back()\">返回</button>");
        for (int i = 0; i < classes().size(); i++) {
            JSONObject cls = classes().getJSONObject(i);
            body.append("<h2>").append(cls.getString("name")).append("</h2>");
            JSONArray rows = cls.getJSONArray("rows");
            List<String> names = new ArrayList<>();
            for (int j = 0; j < rows.size(); j++) {
                names.add(rows.getJSONObject(j).getString("row"));
            }
            if (names.size() > 1) {
                names.add("all");
            }
            for (String row : names) {
                JSONObject r = resultOf(user, cls.getString("type"), row);
                int star = r == null ? 0 : r.getIntValue("star");
                JSONObject item = new JSONObject(true);
                item.put("thisClass", cls.getString("type"));
                item.put("row", row);
                body.append("<button onclick='nativeMethod.clickItem(").append(JSON.toJSONString(item.toJSONString()))
                        .append(")'>").append("all".equals(row) ? "综合测试" : row)
                        .append(" ").append(stars(star)).append("</button>");
            }
        }
        return html("五十音", body.toString());
    }

    private static String stars(int star) {
        return "★★★".substring(0, star) + "☆☆☆".substring(star);
    }

    /**
     * The row test: per kana a listening, a hiragana and a katakana question; at the end the page
     * posts the percent right of each to fiftytonesResult and hands the answer to
     * nativeMethod.showAlert. Leaving asks through nativeMethod.back(message).
     */
    private String topic(Map<String, String> fields) {
        List<JSONObject> kana = kanaOf(fields.get("type"), fields.get("row"));
        if (kana.isEmpty()) {
            return html("测试", "<p>没有这一关的题目</p><button onclick=\"nativeMethod.back('')\">返回</button>");
        }
        JSONArray questions = new JSONArray();
        for (int i = 0; i < kana.size(); i++) {
            String[][] kinds = {{"listening", "hiragana"}, {"hiragana", "rome"}, {"katakana", "rome"}};
            for (String[] kind : kinds) {
                JSONObject q = new JSONObject(true);
                q.put("kind", kind[0]);
                q.put("show", "listening".equals(kind[0]) ? "" : kana.get(i).getString(kind[0]));
                q.put("audio", kana.get(i).getString("audio_link"));
                JSONArray options = new JSONArray();
                for (int j = 0; j < Math.min(4, kana.size()); j++) {
                    options.add(kana.get((i + j) % kana.size()).getString(kind[1]));
                }
                q.put("answer", kana.get(i).getString(kind[1]));
                q.put("options", options);
                questions.add(q);
            }
        }
        String script = "var qs=" + questions.toJSONString() + ",n=0,right={listening:0,hiragana:0,katakana:0},all={listening:0,hiragana:0,katakana:0};"
                + "function show(){var q=qs[n];document.getElementById('q').innerText=q.show||'听音选假名';new Audio(q.audio).play();"
                + "var o=q.options.slice().sort(function(){return Math.random()-0.5}),h='';"
                + "for(var i=0;i<o.length;i++)h+='<button onclick=\"pick(this.innerText)\">'+o[i]+'</button>';"
                + "document.getElementById('o').innerHTML=h;}"
                + "function pick(a){var q=qs[n];all[q.kind]++;if(a==q.answer)right[q.kind]++;if(++n<qs.length)return show();"
                + "var p=function(k){return Math.round(right[k]*100/all[k])},x=new XMLHttpRequest();"
                + "x.open('POST','/v1/Fiftytones/fiftytonesResult?token=" + server.state().issueToken() + "');"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.onload=function(){nativeMethod.showAlert(JSON.stringify(JSON.parse(x.responseText).data))};"
                + "x.send('user_token=" + value(fields, "user_token") + "&type=" + value(fields, "type") + "&row=" + value(fields, "row")
                + "&listening='+p('listening')+'&hiragana='+p('hiragana')+'&katakana='+p('katakana'));}";
        return html("测试", "<button onclick=\"nativeMethod.back('确定要退出测试吗？')\">退出</button>"
                + "<h1 id='q'></h1><div id='o'></div><script>" + script + "show();</script>");
    }

    /**
     * A listening game over every kana: rounds of "hear one, pick it among four". TTL ends in
     * nativeMethod.ttlResultDialog (type 1, no share, for a guest); TYDS in nativeMethod.threeEndAlert.
     */
    private String game(Map<String, String> fields, int rounds, String name) {
        List<JSONObject> kana = new ArrayList<>();
        for (int i = 0; i < classes().size(); i++) {
            kana.addAll(kanaOf(classes().getJSONObject(i).getString("type"), "all"));
        }
        JSONArray items = new JSONArray();
        for (JSONObject k : kana) {
            JSONObject item = new JSONObject();
            item.put("kana", k.getString("hiragana"));
            item.put("audio", k.getString("audio_link"));
            items.add(item);
        }
        String qrcode = server.url(course().getString("qrcode"));
        String end = "ttl".equals(name)
                ? "nativeMethod.ttlResultDialog(JSON.stringify({type:" + (server.state().userOf(fields) == null ? 1 : 2)
                + ",star:s>=80?3:s>=60?2:s>=40?1:0,score:s+'分',tip:s>=60?'耳朵真灵！':'多听几遍再来挑战吧',qrcode_src:'" + qrcode + "'}))"
                : "nativeMethod.threeEndAlert(JSON.stringify({qrcode_src:'" + qrcode + "'}))";
        String script = "var ks=" + items.toJSONString() + ",rounds=" + rounds + ",n=0,ok=0,cur;"
                + "function round(){var o=ks.slice().sort(function(){return Math.random()-0.5}).slice(0,4),h='';cur=o[0];"
                + "new Audio(cur.audio).play();o.sort(function(){return Math.random()-0.5});"
                + "for(var i=0;i<o.length;i++)h+='<button onclick=\"pick(this.innerText)\">'+o[i].kana+'</button>';"
                + "document.getElementById('o').innerHTML=h;}"
                + "function pick(a){if(a==cur.kana)ok++;if(++n<rounds)return round();var s=Math.round(ok*100/rounds);" + end + ";}";
        return html("ttl".equals(name) ? "听听乐" : "听音大师", "<button onclick=\"nativeMethod.back()\">返回</button>"
                + "<h1>听音选假名</h1><div id='o'></div><script>" + script + "round();</script>");
    }

    /** A request field as it may stand in a page's script (digits, letters and kana only). */
    private static String value(Map<String, String> fields, String key) {
        String value = fields.get(key);
        return value == null ? "" : value.replaceAll("[^\\p{L}\\p{N}]", "");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    private byte[] staticFile(String path) {
        try {
            return Files.readAllBytes(server.dataDir().toPath().resolve(path.substring(1)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
