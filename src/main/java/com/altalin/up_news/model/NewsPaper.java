/*
 * Immutable value for one grid entry: the constructor sets the name, link and logo resource id
 * once, and the getters only read them back.
 */
package com.altalin.up_news.model;

import android.net.Uri;

/**
 * A newspaper of the grid: its name, the link opened in the app and its logo.
 */
public class NewsPaper {

    private String mName;
    private Uri mLink;
    private int mResourceId;

    public NewsPaper(String name, Uri link, int resourceId) {
        mName = name;
        mLink = link;
        mResourceId = resourceId;
    }

    public String getName() {
        return mName;
    }

    public Uri getLink() {
        return mLink;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
