/*
 * Two-button exit screen: one button ends the whole task, and the other closes only this screen so
 * the activity that opened it shows again.
 */
package com.garrano.whoviewmyprofile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Exit screen opened by Back on the start screen: leave the app, or return to it.
 */
public class BackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);

        findViewById(R.id.exitApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and every screen below it in the task.
                finishAffinity();
            }
        });
        findViewById(R.id.stayApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this activity ends, so the screen below it, such as the start screen in
                // StartTest, stays alive.
                finish();
            }
        });
    }
}
