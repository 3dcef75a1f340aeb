/*
 * Builds the more-apps screen through TabAdapter.setUp with four fragments.
 */
package com.garrano.whoviewmyprofile.apps;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garrano.whoviewmyprofile.R;
import com.garrano.whoviewmyprofile.TabAdapter;

/**
 * Tabs Latest, Trending, Popular and New over Util's four categories.
 */
public class MoreAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tab order must match app_tabs; AppsTest checks tabs 0 to 3 as Latest, Trending, Popular
        // and New.
        TabAdapter.setUp(this, R.array.app_tabs, new LatestApps(), new TrendingApps(), new PopularApps(), new NewApps());
    }
}
