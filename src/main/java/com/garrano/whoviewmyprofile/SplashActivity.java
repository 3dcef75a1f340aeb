/*
 * Shows the splash layout for three seconds while the Audience Network SDK initialises and an
 * interstitial loads, then opens StartActivity and closes itself.
 */
package com.garrano.whoviewmyprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

public class SplashActivity extends Activity {

    private InterstitialAd fbfull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Initialise the SDK before the ad loads below.
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        fbfull = Ads.loadFBFull(SplashActivity.this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // StartActivity starts in both branches; the ad is shown only if it finished
                // loading within the 3000 ms delay.
                if (fbfull != null && fbfull.isAdLoaded()) {
                    startActivity(new Intent(SplashActivity.this, StartActivity.class));
                    fbfull.show();
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, StartActivity.class));
                    finish();
                }
            }
        }, 3000);
    }
}
