/*
 * Builds the main three-tab screen entirely through TabAdapter.setUp.
 */
package com.garrano.whoviewmyprofile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garrano.whoviewmyprofile.frag.ContactFrag;
import com.garrano.whoviewmyprofile.frag.VisitedFrag;
import com.garrano.whoviewmyprofile.frag.VisitorFrag;

/**
 * Tabs for the visitors, the visited contacts and all WhatsApp contacts.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment order must follow the titles in main_tabs, because TabAdapter pairs them by
        // index; the tests expect Visitors first.
        TabAdapter.setUp(this, R.array.main_tabs, new VisitorFrag(), new VisitedFrag(), new ContactFrag());
    }
}
