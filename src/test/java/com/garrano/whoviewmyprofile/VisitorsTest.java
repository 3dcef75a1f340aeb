/*
 * Exercises the visitors tab and the share screen. Four contacts fill twenty visitor rows that
 * hide either the name or the time, and a tap offers an ad or coins to reveal a name. Shares
 * counted on ShareActivity turn into coins on Back.
 */
package com.garrano.whoviewmyprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class VisitorsTest extends HostTest {

    private MainActivity main;
    private Fragment visitorFrag;
    private ListView visitors;

    private void openVisitors() {
        // Only com.whatsapp accounts are listed, so these four rows are what the visitors list
        // draws from.
        addContacts("com.whatsapp", 4);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        visitorFrag = page(main, 0);
        visitors = visitorFrag.getView().findViewById(R.id.visitor_contact);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the visitor row and returns it. */
    private View tap(int position) {
        // A fresh row view is built and passed with the click, so later checks read the view the
        // click updates.
        View row = visitors.getAdapter().getView(position, null, visitors);
        visitors.performItemClick(row, position, position);
        return row;
    }

    /** Presses a button of the dialog on top, e.g. DialogInterface.BUTTON_POSITIVE. */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs whatever the button posts, such as a follow-up dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void visitorsHideTheNameOrTheTime() {
        openVisitors();
        assertEquals(20, visitors.getAdapter().getCount());
        for (int position = 0; position < 20; position++) {
            View row = visitors.getAdapter().getView(position, null, visitors);
            // Every fourth row, positions 3, 7, 11, 15 and 19, shows the name and hides the time;
            // all others hide the name and show an hours-ago time.
            boolean timeHidden = position % 4 == 3;
            assertEquals(timeHidden, text(row, R.id.visitor_name).startsWith("Name "));
            assertEquals(timeHidden, text(row, R.id.visit_hour).equals("Hidden"));
            assertEquals(!timeHidden, text(row, R.id.visit_hour).endsWith("\nhours ago"));
        }
    }

    @Test
    public void visitorsWithoutAContactsCursorToastInsteadOfCrashing() {
        // Registering no provider makes the contacts query come back without a cursor.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(page(main, 0).getView().findViewById(R.id.visitor_contact) instanceof ListView);
        // The tab still builds its list and reports the failure as a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Couldn't find any WhatsApp Contact"));
    }

    @Test
    public void watchVideoRevealsAndUsesTheAd() {
        openVisitors();
        View row = tap(0);
        assertEquals("Watch Video", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Row 0 hides its name, and the positive button is the Watch Video choice.
        press(DialogInterface.BUTTON_POSITIVE);

        assertTrue(text(row, R.id.visitor_name).startsWith("Name "));
        InterstitialAd ad = ReflectionHelpers.getField(visitorFrag, "interstitialAd");
        // The interstitial held by the fragment is expected to be unloaded after this path.
        assertFalse(ad.isAdLoaded());
    }

    @Test
    public void coinsUnlockAtOneHundredAndTooFewOpenTheShareScreen() throws Exception {
        openVisitors();
        // 99 is one short of the 100 the test name gives as the unlock price.
        SharedPref.write(SharedPref.COINS, 99);
        tap(1);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("minimum coins"));
        // Too few coins show a toast and open the share screen to earn more.
        assertTrue(next(main) instanceof ShareActivity);

        SharedPref.write(SharedPref.COINS, 100);
        View row = tap(1);
        press(DialogInterface.BUTTON_NEGATIVE);
        // The first negative picks coins and the second turns down the follow-up dialog, so the
        // name stays hidden and the balance stays at 100.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Hidden", text(row, R.id.visitor_name));
        assertEquals(100, (int) SharedPref.read(SharedPref.COINS, 30));

        row = tap(1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(text(row, R.id.visitor_name).startsWith("Name "));
        // The positive choice on the next tap reveals the name and takes the balance from 100 to
        // 0.
        assertEquals(0, (int) SharedPref.read(SharedPref.COINS, 30));
    }

    @Test
    public void sharesLowerTheCountersAndBackAtZeroAddsFortyCoins() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        TextView groups = share.findViewById(R.id.textViewgrpCount);
        // One cancelled share and four completed ones, and each share must go to the com.whatsapp
        // package.
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK, Activity.RESULT_OK, Activity.RESULT_OK, Activity.RESULT_OK}) {
            share.findViewById(R.id.shareNowGrp).performClick();
            Intent sent = shadowOf(share).getNextStartedActivityForResult().intent;
            assertEquals("com.whatsapp", sent.getPackage());
            shadowOf(share).receiveResult(sent, result, null);
        }
        // The group counter reads 0 after the four completed shares.
        assertEquals("0", groups.getText().toString());

        // Chooser intents must resolve here, because intent checks are now on for the rest of the
        // test.
        onlyHandled(new Intent(Intent.ACTION_CHOOSER));
        share.findViewById(R.id.shareNowPerson).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(share).receiveResult(chooser, Activity.RESULT_OK, null);
        // One completed personal share leaves the person counter at 4.
        assertEquals("4", ((TextView) share.findViewById(R.id.textViewPrsnCount)).getText().toString());

        share.onBackPressed();
        assertTrue(share.isFinishing());
        // With the group counter at zero, Back finishes and adds forty coins, giving 70 from an
        // earlier 30.
        assertEquals(70, (int) SharedPref.read(SharedPref.COINS, 0));

        Robolectric.buildActivity(ShareActivity.class).setup().get().onBackPressed();
        // A fresh share screen whose counters are untouched adds nothing on Back.
        assertEquals(70, (int) SharedPref.read(SharedPref.COINS, 0));
    }
}
