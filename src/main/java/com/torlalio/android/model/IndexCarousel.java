package com.torlalio.android.model;

/**
 * A banner image of the index, school/detail and school/learn replies (carousel[]).
 */
public class IndexCarousel {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
