/*
 * Drives the start screen's buttons. Starting the app needs permissions through Dexter and an
 * installed com.whatsapp package before the tabbed main screen opens. The other buttons open more
 * apps, the rating page with its web fallback, and the exit screen on Back.
 */
package com.garrano.whoviewmyprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;
import com.garrano.whoviewmyprofile.apps.MoreAppActivity;
import com.garrano.whoviewmyprofile.frag.ContactFrag;
import com.garrano.whoviewmyprofile.frag.VisitedFrag;
import com.garrano.whoviewmyprofile.frag.VisitorFrag;
import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends HostTest {

    /**
     * The results arrays given back to Dexter match these entries by index.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS};

    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Registering the package is what makes the start button count the app as installed.
     */
    private void installWhatsApp() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
    }

    @Test
    public void startAsksPermissionsThenOpensMainScreenWithWhatsApp() throws Exception {
        installWhatsApp();
        StartActivity start = start();

        start.findViewById(R.id.startApp).performClick();
        // The start click launches Dexter's permission screen, and answering it directly replaces
        // the system dialog.
        DexterActivity dexter = next(start);
        dexter.onRequestPermissionsResult(42, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Idling lets Dexter's callback run, which then starts MainActivity from the start screen.
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity main = next(start);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Visitors", tabs.getTabAt(0).getText());
        assertTrue(page(main, 0) instanceof VisitorFrag);
        assertTrue(page(main, 1) instanceof VisitedFrag);
        assertTrue(page(main, 2) instanceof ContactFrag);
        // The test reads the interstitial held in fbfull and expects it not to be loaded yet.
        InterstitialAd ad = ReflectionHelpers.getField(start, "fbfull");
        assertFalse(ad.isAdLoaded());
    }

    @Test
    public void startAfterAnEarlierDenialAsksAgain() throws Exception {
        installWhatsApp();
        // A rationale set for contacts makes this the case of a permission denied before.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        StartActivity start = start();

        start.findViewById(R.id.startApp).performClick();
        DexterActivity dexter = next(start);
        // Idling before reading the request gives Dexter time to issue it, so requestCode and the
        // permissions come from the actual request.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // Even with every permission denied, the test expects the main screen to open.
        assertTrue(next(start) instanceof MainActivity);
    }

    @Test
    public void startWithoutWhatsAppOnlyToasts() {
        // Granting up front means no Dexter screen opens, so only the missing package decides the
        // outcome.
        shadowOf(app).grantPermissions(PERMISSIONS);
        StartActivity start = start();

        start.findViewById(R.id.startApp).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("WhatsApp is not currently installed on your phone", ShadowToast.getTextOfLatestToast());
        // Nothing is started, neither Dexter nor the main screen.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void moreAppsOpensMoreAppScreen() throws Exception {
        StartActivity start = start();
        start.findViewById(R.id.moreApp).performClick();
        assertTrue(next(start) instanceof MoreAppActivity);
    }

    @Test
    public void rateAppOpensMarketElseThePlayWebPage() {
        StartActivity start = start();
        start.findViewById(R.id.rateapp).performClick();
        Intent market = shadowOf(start).getNextStartedActivity();
        // With intent checks off every intent is recorded, so the market link is what the first
        // click sends.
        assertEquals("market://details?id=com.garrano.whoviewmyprofile", market.getDataString());

        String web = "http://play.google.com/store/apps/details?id=com.garrano.whoviewmyprofile";
        // Now the market link resolves nowhere, so that start throws and the web address is sent
        // instead.
        onlyHandled(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
        start.findViewById(R.id.rateapp).performClick();
        assertEquals(web, shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOpensExitScreenThatLeavesOrReturns() throws Exception {
        StartActivity start = start();
        start.onBackPressed();
        // Back on the start screen opens BackActivity rather than closing.
        BackActivity stay = next(start);
        stay.findViewById(R.id.stayApp).performClick();
        assertTrue(stay.isFinishing());
        // Staying finishes only the exit screen, and the start screen remains.
        assertFalse(start.isFinishing());

        start.onBackPressed();
        BackActivity leave = next(start);
        leave.findViewById(R.id.exitApp).performClick();
        // Leaving finishes the exit screen too, through finishAffinity.
        assertTrue(leave.isFinishing());
    }
}
