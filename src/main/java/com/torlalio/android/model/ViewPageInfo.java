package com.torlalio.android.model;

import android.os.Bundle;

/**
 * A page of TabLayoutFragmentAdapter: its tab title, fragment class and arguments. The tag is not
 * kept: nothing looks a page up by it.
 */
public class ViewPageInfo {
    private String title;
    private final Class<?> clss;
    private final Bundle args;

    public ViewPageInfo(String title, String tag, Class<?> clss, Bundle args) {
        this.title = title;
        this.clss = clss;
        this.args = args;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Class<?> getClss() {
        return clss;
    }

    public Bundle getArgs() {
        return args;
    }
}
