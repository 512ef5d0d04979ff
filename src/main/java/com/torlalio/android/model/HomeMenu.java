package com.torlalio.android.model;

import android.support.annotation.DrawableRes;

/**
 * An entry of the home page menu: its title, icon and the app-scheme URI it opens.
 */
public class HomeMenu {
    private String title;
    private int drawable;
    private String action;

    public HomeMenu(String title, @DrawableRes int drawable, String action) {
        this.title = title;
        this.drawable = drawable;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getAction() {
        return action;
    }
}
