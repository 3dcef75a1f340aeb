/*
 * Main menu reached from the splash. onCreate loads a banner, a native ad and an interstitial, and
 * wires the start, more-apps and rate buttons. It also posts to Util.BASE_URL, parses the returned
 * JSON array into AppData items and stores them in the Util singleton. Start asks for storage and
 * contacts permissions through Dexter, then opens MainActivity only when the com.whatsapp package
 * is installed. Back opens BackActivity instead of leaving.
 */
package com.garrano.whoviewmyprofile;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.garrano.whoviewmyprofile.apps.AppData;
import com.garrano.whoviewmyprofile.apps.MoreAppActivity;
import com.garrano.whoviewmyprofile.apps.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends Activity {
    private InterstitialAd fbfull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Must come before the AndroidNetworking.post at the end of onCreate.
        AndroidNetworking.initialize(this);

        fbfull = Ads.loadFBFull(StartActivity.this);

        NativeAdLayout facebook_banner = findViewById(R.id.facebook_banner);
        Ads.bannerLoad(StartActivity.this, facebook_banner);

        NativeAdLayout facebook_native = findViewById(R.id.facebook_native);
        Ads.nativeLoad(StartActivity.this, facebook_native);

        // Prepares the preferences store for later SharedPref calls from screens opened here.
        SharedPref.init(this);
        findViewById(R.id.startApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dexter.withContext(StartActivity.this)
                        .withPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_CONTACTS
                        ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (isAppInstalled()) {
                            // MainActivity starts in both branches; the interstitial is shown on
                            // top only when it has loaded.
                            if (fbfull != null && fbfull.isAdLoaded()) {
                                startActivity(new Intent(StartActivity.this, MainActivity.class));
                                fbfull.show();
                            } else {
                                startActivity(new Intent(StartActivity.this, MainActivity.class));
                            }
                        } else {
                            Toast.makeText(StartActivity.this, "WhatsApp is not currently installed on your phone", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // After an earlier denial, ask again; Dexter waits on this token.
                        token.continuePermissionRequest();
                    }
                }).check();
            }
        });

        findViewById(R.id.moreApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fbfull != null && fbfull.isAdLoaded()) {
                    startActivity(new Intent(StartActivity.this, MoreAppActivity.class));
                    fbfull.show();
                } else {
                    startActivity(new Intent(StartActivity.this, MoreAppActivity.class));
                }

            }
        });

        findViewById(R.id.rateapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: URI opens the Play Store app; if no app handles it, the catch opens
                // the web listing over http instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                // NO_HISTORY drops the store page from the stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        // Asynchronous request tagged with the package name; results arrive on the listener, and
        // on failure only a log line is written and setAppData is not called.
        AndroidNetworking.post(Util.BASE_URL)
                .setTag(getPackageName())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Each element needs id, name, pakage, logo and cat. A missing or
                            // mistyped field throws JSONException, which abandons the whole list,
                            // so setAppData is skipped.
                            ArrayList<AppData> data = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = response.getJSONObject(i);
                                AppData item = new AppData();
                                item.setId(obj.getInt("id"));
                                item.setName(obj.getString("name"));
                                item.setPakage(obj.getString("pakage"));
                                item.setLogo(obj.getString("logo"));
                                item.setCategory(obj.getInt("cat"));
                                data.add(item);
                            }
                            Util.getInstance().setAppData(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("Error", error.toString());
                    }
                });

    }

    /**
     * getPackageInfo throws NameNotFoundException when no com.whatsapp package exists, giving
     * false; GET_ACTIVITIES only adds detail to the returned info, which is discarded.
     */
    private boolean isAppInstalled() {
        try {
            getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; it opens BackActivity on top, so StartActivity stays
        // in the stack.
        startActivity(new Intent(StartActivity.this, BackActivity.class));
    }
}
