/*
 * Posts the scores of a finished row test to the server and returns the server's answer. finish
 * opens one POST, writes a form body, reads the whole reply and returns the reply's data field as
 * a string; nothing is kept between calls.
 */
package com.drabera.japan.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.StubServer;

/**
 * What the row-test page does when a test ends: posts the percent right of each part and takes
 * the server's answer, the JSON it hands to nativeMethod.showAlert.
 */
public final class KanaResults {

    private KanaResults() {
    }

    public static String finish(StubServer server, String userToken, String type, String row,
                                int listening, int hiragana, int katakana) throws Exception {
        // A fresh query token is issued from the server state on each call. It is separate from
        // the user token sent in the body.
        URL url = new URL(server.baseUrl() + "/v1/Fiftytones/fiftytonesResult?token=" + server.state().issueToken());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Only the row is URL-encoded, since it is a kana such as か; the numbers and the other
        // strings go in as they are.
        String body = "user_token=" + userToken + "&type=" + type + "&row=" + URLEncoder.encode(row, "UTF-8")
                + "&listening=" + listening + "&hiragana=" + hiragana + "&katakana=" + katakana;
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // reply as one token; an empty reply would make next() throw.
            JSONObject envelope = JSON.parseObject(scanner.useDelimiter("\\A").next());
            return envelope.getString("data");
        }
    }
}
