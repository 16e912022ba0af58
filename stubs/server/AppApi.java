// Stand-in for the app's backend (which can't be reached here): the app-level calls (App.java).
package server;

import com.alibaba.fastjson.JSONObject;

/**
 * App-level calls: the app token, the splash (from data.json "splash") and the page its button
 * opens, the customer-service page (data.json "service"), and the statistics the app posts.
 */
public class AppApi implements Api {

    @Override
    public void register(StubServer server) {
        server.api("/v1/Common/getAuth", fields -> {
            JSONObject token = new JSONObject();
            token.put("token", server.state().issueToken());
            return token;
        });
        server.api("/v1/Home/startPage", fields -> {
            JSONObject splash = server.data().getJSONObject("splash");
            JSONObject result = new JSONObject();
            result.put("img_src", server.url(splash.getString("img_src")));
            result.put("button_name", splash.getString("button_name"));
            result.put("button_link", server.url(splash.getString("button_link")));
            return result;
        });
        server.api("/v1/Zt/gk_japan", fields -> {
            server.state().record("splash_click", fields);
            return null;
        });
        // StatisticsRequestBean carries type; other calls on this path are told apart by their fields.
        server.api("/v1/Handle/userRecordAction", fields -> fields.containsKey("type"), fields -> {
            server.state().record("user_action", fields);
            return null;
        });
        server.api("/v1/Home/csUrl", fields -> {
            JSONObject result = new JSONObject();
            result.put("url", server.url("/page/service"));
            return result;
        });
        server.page("/page/service", fields -> {
            JSONObject service = server.data().getJSONObject("service");
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + service.getString("title")
                    + "</title></head><body><h1>" + service.getString("title") + "</h1><p>" + service.getString("text")
                    + "</p></body></html>";
        });
        server.page("/page/splash", fields -> {
            JSONObject splash = server.data().getJSONObject("splash");
            JSONObject page = splash.getJSONObject("page");
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.getString("title")
                    + "</title></head><body><h1>" + page.getString("title") + "</h1><p>" + page.getString("text")
                    + "</p><img src=\"" + server.url(splash.getString("img_src")) + "\"></body></html>";
        });
    }
}
