// Stand-in for the app maker's unpublished framework library: com.framework.events.HttpEvent.
package com.framework.events;

/**
 * EventBus event telling listeners about an HTTP state, e.g. 401 for a missing login.
 */
public class HttpEvent {
    private final int code;

    public HttpEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
