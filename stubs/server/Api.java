// Stand-in for the app's backend (which can't be reached here): one area of its calls.
package server;

import java.util.Map;

/**
 * One area of the stand-in backend (app, user, home, ...). It adds its paths to the server in
 * register; StubServer keeps the list of areas.
 */
public interface Api {

    void register(StubServer server);

    /** Answers one call: returns the envelope's data (object, list, string or null), or throws ApiError. */
    interface Handler {
        Object handle(Map<String, String> fields);
    }

    /** Answers one web page: returns its HTML. */
    interface Page {
        String html(Map<String, String> fields);
    }
}
