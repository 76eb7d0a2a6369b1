/*
 * Builds two action bar tabs and puts a new NewsPaperFragment into the content area whenever a tab
 * is selected, passing the tab's position, so position 0 gives the first grid and 1 the second. On
 * first creation it also forwards the intent's "uri" extra, as the data, and its "source" extra to
 * NewsWebViewActivity, which loads that page.
 */
package com.altalin.up_news.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.altalin.up_news.R;

/**
 * Shows the local and national newspaper grids as action bar tabs. Started from a notification
 * with the extra "uri", it also opens that story.
 */
public class MainActivity extends Activity implements ActionBar.TabListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        // Tab mode is set before the tabs are added. Adding the first tab selects it and calls
        // onTabSelected, so the first grid appears with no further code.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.addTab(actionBar.newTab().setText(R.string.tab_local).setTabListener(this));
        actionBar.addTab(actionBar.newTab().setText(R.string.tab_national).setTabListener(this));

        // Only on the first creation, so that a re-created screen does not open the story again.
        String uri = getIntent().getStringExtra("uri");
        if (uri != null && savedInstanceState == null) {
            Intent intent = new Intent(this, NewsWebViewActivity.class);
            intent.setData(Uri.parse(uri));
            intent.putExtra("source", getIntent().getStringExtra("source"));
            startActivity(intent);
        }
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // replace rather than add, so only one grid fragment fills android.R.id.content at a time.
        ft.replace(android.R.id.content, NewsPaperFragment.newInstance(tab.getPosition()));
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
