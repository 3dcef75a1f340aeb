/*
 * Detail screen that only displays two strings passed in the starting intent; it holds no state
 * and reads no data itself.
 */
package com.garrano.whoviewmyprofile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the name and number of the contact tapped in a list.
 */
public class ConactDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);

        TextView name = findViewById(R.id.personName);
        TextView number = findViewById(R.id.personNumber);
        // A missing extra gives null, which leaves the field empty.
        name.setText(getIntent().getStringExtra("personName"));
        number.setText(getIntent().getStringExtra("personNumber"));
    }
}
