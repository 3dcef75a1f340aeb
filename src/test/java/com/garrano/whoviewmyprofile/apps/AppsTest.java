/*
 * Covers the apps list end to end. StartActivity fetches it from a local AppsServer on BASE_URL's
 * port, and Util splits it by category. MoreAppActivity shows each category as a three-column grid
 * whose items open their store page.
 */
package com.garrano.whoviewmyprofile.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrano.whoviewmyprofile.HostTest;
import com.garrano.whoviewmyprofile.R;
import com.garrano.whoviewmyprofile.StartActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import host.AppsServer;

public class AppsTest extends HostTest {

    private AppsServer server;

    /**
     * Stops the server a test started so the port is free for the next test; tests without a
     * server leave it null.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static AppData app(String name, int category) {
        AppData app = new AppData();
        app.setName(name);
        app.setPakage("com.example." + name);
        app.setCategory(category);
        return app;
    }

    private static RecyclerView grid(MoreAppActivity more, int page) {
        return page(more, page).getView().findViewById(R.id.applist);
    }

    @Test
    public void startScreenFetchesAppsShownInFourGrids() throws Exception {
        // The server listens on the same port BASE_URL names and answers with the JSON file.
        server = new AppsServer(URI.create(Util.BASE_URL).getPort(), Paths.get("stubs/host/apps.json"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The fetch runs off the main thread, and three entries in category four signal that the
        // response was stored.
        waitFor(() -> Util.getInstance().getCategoryFour().size() == 3);

        start.findViewById(R.id.moreApp).performClick();
        MoreAppActivity more = next(start);
        TabLayout tabs = more.findViewById(R.id.tabs);
        String[] titles = {"Latest", "Trending", "Popular", "New"};
        String[] firstApps = {"Notes", "Photo Frames", "Voice Recorder", "Wallpapers"};
        for (int page = 0; page < 4; page++) {
            assertEquals(titles[page], tabs.getTabAt(page).getText());
            RecyclerView grid = grid(more, page);
            // Each grid has three columns and, with this file, three apps.
            assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertEquals(3, grid.getAdapter().getItemCount());
            TextView name = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.appname);
            // The first names per tab follow the category order 1 to 4.
            assertEquals(firstApps[page], name.getText().toString());
        }
    }

    @Test
    public void tappedAppOpensItsStorePage() {
        // Data is put into Util directly, with no fetch, before the screen is built.
        Util.getInstance().setAppData(new ArrayList<>(Arrays.asList(app("notes", 1))));
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        RecyclerView grid = grid(more, 0);

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping an item sends the market link first, as Util.gotoPlayStore does.
        assertEquals("market://details?id=com.example.notes", shadowOf(more).getNextStartedActivity().getDataString());

        String web = "https://play.google.com/store/apps/details?id=com.example.notes";
        // With only the https page resolvable, the market start throws and the web page is opened.
        onlyHandled(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(web, shadowOf(more).getNextStartedActivity().getDataString());
    }

    @Test
    public void serverDownKeepsTheAppsAndEmptyCategoriesStayBlank() throws Exception {
        AppData kept = app("kept", 2);
        Util.getInstance().setAppData(new ArrayList<>(Arrays.asList(kept)));
        Robolectric.buildActivity(StartActivity.class).setup();
        // No server runs, so the fetch fails and is logged under the tag Error; the wait ends on
        // that log.
        waitFor(() -> !ShadowLog.getLogsForTag("Error").isEmpty());

        // A failed fetch keeps the list set earlier, the very same object.
        assertSame(kept, Util.getInstance().getCategoryTwo().get(0));
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        // An empty category leaves its grid without an adapter, while a filled one shows its
        // single app.
        assertNull(grid(more, 0).getAdapter());
        assertEquals(1, grid(more, 1).getAdapter().getItemCount());
    }

    @Test
    public void setAppDataSplitsByCategoryAndReplaces() {
        Util util = Util.getInstance();
        AppData one = app("one", 1), two = app("two", 2), three = app("three", 3), four = app("four", 4), five = app("five", 4);
        // A category-5 entry is dropped, and entries of one category keep their input order.
        util.setAppData(new ArrayList<>(Arrays.asList(one, two, three, four, app("other", 5), five)));
        assertEquals(Arrays.asList(one), util.getCategoryOne());
        assertEquals(Arrays.asList(two), util.getCategoryTwo());
        assertEquals(Arrays.asList(three), util.getCategoryThree());
        assertEquals(Arrays.asList(four, five), util.getCategoryFour());

        // A second call replaces all four lists, so category one empties.
        util.setAppData(new ArrayList<>(Arrays.asList(two)));
        assertTrue(util.getCategoryOne().isEmpty());
        assertEquals(Arrays.asList(two), util.getCategoryTwo());
    }
}
