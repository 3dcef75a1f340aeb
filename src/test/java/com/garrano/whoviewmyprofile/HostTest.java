/*
 * Base class for the Robolectric tests. Each test gets a fixed phone-sized screen and a reset
 * process state. It also gets helpers to seed contact rows, make only chosen intents resolvable,
 * open the activity a screen started, select a tab page and poll for background work. Subclasses
 * use them in order: seed data, build an activity, then drive it.
 */
package com.garrano.whoviewmyprofile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garrano.whoviewmyprofile.apps.Util;
import com.karumi.dexter.Dexter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import host.ContactsStub;
import host.StartApp;

/**
 * The host's part for every test: a fresh device with the contacts provider stand-in, and the
 * app's static state (Dexter, SharedPref, Util) cleared as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class HostTest {

    /**
     * The test application, refreshed in resetHost before every test.
     */
    protected Application app;

    @Before
    public void resetHost() {
        app = RuntimeEnvironment.getApplication();
        // Nulling these singletons makes the next getInstance, init or Dexter call start from
        // scratch, so no state leaks between tests.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
        ReflectionHelpers.setStaticField(SharedPref.class, "m_sharedPref", null);
        ReflectionHelpers.setStaticField(Util.class, "instance", null);
        Robolectric.setupContentProvider(ContactsStub.class, ContactsContract.AUTHORITY);
        // Runs after m_sharedPref is cleared, so preferences are set up against this test's
        // application.
        SharedPref.init(app);
    }

    /** Adds Phone rows "Name 1".."Name n" with numbers "+1555001".. of the given account type. */
    protected void addContacts(String accountType, int count) {
        for (int i = 1; i <= count; i++) {
            ContentValues row = new ContentValues();
            row.put("display_name", "Name " + i);
            // For i = 4 the number is "+15551004", the value ContactsTest expects.
            row.put("data1", "+1555" + (1000 + i));
            row.put("account_type", accountType);
            app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
        }
    }

    /** Leaves intents like this one the only ones an installed activity handles. */
    protected void onlyHandled(Intent intent) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "other.app";
        handler.activityInfo.name = "other.app.Handler";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, handler);
        // With checks on, starting an intent that no registered activity resolves throws
        // ActivityNotFoundException, which is how the store fallbacks are reached.
        shadowOf(app).checkActivities(true);
    }

    /** Opens the activity that the given one started last, as the device would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        // Each call consumes the intent it reads, so the same start is not opened twice.
        return (T) StartApp.open(shadowOf(from).getNextStartedActivity());
    }

    /** The fragment on tab page of a MainActivity or MoreAppActivity, after showing and laying it out. */
    protected static Fragment page(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        // Idling 100 ms lets the pager create, attach and lay out the selected fragment before it
        // is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TabAdapter) pager.getAdapter()).getItem(page);
    }

    /** Runs the main looper until done holds, for up to 5 s of work on other threads. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s; idling between rounds runs results posted back
        // to the main thread.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if done still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }
}
