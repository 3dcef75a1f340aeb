/*
 * Runs a share-to-earn screen with two counters, group and person. Each button marks which counter
 * it serves and sends a plain-text invitation with this package's Play Store link, trying WhatsApp
 * first and falling back to a chooser. When the share returns RESULT_OK, the marked counter drops
 * by one and its TextView shows the new value. Leaving by back or up adds 40 coins to the stored
 * balance when either counter has reached zero, and shows a loaded interstitial first; the earlier
 * SharedPref.init is what makes that write possible.
 */
package com.garrano.whoviewmyprofile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;

public class ShareActivity extends Activity {

    TextView groupCount, personCount;
    Button btnShareGroup, btnSharePerson;
    /**
     * Shares still needed per counter; starting at 3, three accepted group shares bring
     * group_count to 0, which makes the next back press pay out.
     */
    int group_count = 3, person_count = 5;
    private InterstitialAd fbfull;
    /**
     * Request code that ties onActivityResult back to a share launched by shareApp.
     */
    int activity_request = 143;
    /**
     * Names the button behind the pending share; onActivityResult reads both flags and then clears
     * them.
     */
    boolean share_success_group = false, share_success_person = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        SharedPref.init(getApplicationContext());
        fbfull = Ads.loadFBFull(ShareActivity.this);

        groupCount = findViewById(R.id.textViewgrpCount);
        personCount = findViewById(R.id.textViewPrsnCount);

        btnShareGroup = findViewById(R.id.shareNowGrp);
        btnSharePerson = findViewById(R.id.shareNowPerson);

        btnShareGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before shareApp so the result handler knows which counter to decrement.
                share_success_group = true;
                shareApp();
            }
        });
        btnSharePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_success_person = true;
                shareApp();
            }
        });

        NativeAdLayout facebook_native = findViewById(R.id.facebook_native);
        Ads.nativeLoad(ShareActivity.this, facebook_native);
    }

    /**
     * Both intents carry the same subject and text and differ only in target; each is started for
     * a result with activity_request so the counter update happens in onActivityResult.
     */
    public void shareApp() {
        Intent whatsappIntent = new Intent();
        whatsappIntent.setType("text/plain");
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Whats Tracker");
        String downloadAppUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, "I Track My WhatsApp Profile Visitors Using this App, Let's Download It link " + downloadAppUrl);
        // When nothing in com.whatsapp can take this intent, startActivityForResult throws and the
        // catch offers a general ACTION_SEND chooser instead.
        try {
            startActivityForResult(whatsappIntent, activity_request);
        } catch (ActivityNotFoundException ex) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Whats Tracker");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "I Track My WhatsApp Profile Visitors Using this App, Let's Download It link " + downloadAppUrl);
            startActivityForResult(Intent.createChooser(sendIntent, "Share using...."), activity_request);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == activity_request) {
            if (resultCode == RESULT_OK) {
                // A counter stops at zero, so extra shares still leave it at exactly 0.
                if (share_success_group) {
                    if (group_count > 0) group_count--;
                    groupCount.setText(String.valueOf(group_count));
                } else if (share_success_person) {
                    if (person_count > 0) person_count--;
                    personCount.setText(String.valueOf(person_count));
                }
                // Clearing both flags keeps the next result from reusing this choice.
                share_success_group = false;
                share_success_person = false;
            } else {
                share_success_group = false;
                share_success_person = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (fbfull != null && fbfull.isAdLoaded()) {
            fbfull.show();

            // Either counter at zero is enough. With no COINS stored yet, the default 30 plus 40
            // writes 70.
            if (group_count == 0 || person_count == 0) {
                int coins = SharedPref.read(SharedPref.COINS, 30) + 40;
                SharedPref.write(SharedPref.COINS, coins);
                finish();
            } else {
                finish();
            }
        } else {
            if (group_count == 0 || person_count == 0) {
                int coins = SharedPref.read(SharedPref.COINS, 30) + 40;
                SharedPref.write(SharedPref.COINS, coins);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onNavigateUp() {
        // onBackPressed finishes the activity, and may pay coins, before the default up handling
        // runs.
        onBackPressed();
        return super.onNavigateUp();
    }
}
