// Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMWeb (share service; plain local stand-in).
package com.umeng.socialize.media;

/**
 * A web page to share: its address, title, description and thumbnail.
 */
public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
