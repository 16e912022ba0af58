/*
 * Holds a URL and a title built through Builder; a value never set stays null. XWebView loads the
 * URL only when it is not blank. It shows a non-blank title, and otherwise the page's own title.
 */
package com.drabera.japan.base.web;

/**
 * What a web screen loads: the address and the title shown above it.
 */
public class WebViewConfig {
    private final String url;
    private final String title;

    private WebViewConfig(Builder builder) {
        this.url = builder.url;
        this.title = builder.title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private String url;
        private String title;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Copies the builder's current values, so later setter calls leave this config unchanged.
         */
        public WebViewConfig build() {
            return new WebViewConfig(this);
        }
    }
}
