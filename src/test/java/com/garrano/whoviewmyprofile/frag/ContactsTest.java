/*
 * Checks the visited and contacts tabs and ContactAdapter. Only com.whatsapp contacts are listed,
 * and every fifth row is an ad row. Tapping a contact opens ConactDetailActivity with the name and
 * number as extras.
 */
package com.garrano.whoviewmyprofile.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrano.whoviewmyprofile.ConactDetailActivity;
import com.garrano.whoviewmyprofile.ContactModel;
import com.garrano.whoviewmyprofile.HostTest;
import com.garrano.whoviewmyprofile.MainActivity;
import com.garrano.whoviewmyprofile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class ContactsTest extends HostTest {

    /**
     * Both the visited tab on page 1 and the contacts tab on page 2 show their list under the id
     * contact.
     */
    private RecyclerView list(MainActivity main, int page) {
        return page(main, page).getView().findViewById(R.id.contact);
    }

    /** Taps the row and returns the detail screen it opens, checking what that screen shows. */
    private ConactDetailActivity tap(MainActivity main, RecyclerView list, int position) throws Exception {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ConactDetailActivity detail = next(main);
        // The detail screen must show exactly the extras it was started with.
        assertEquals(detail.getIntent().getStringExtra("personName"), ((TextView) detail.findViewById(R.id.personName)).getText().toString());
        assertEquals(detail.getIntent().getStringExtra("personNumber"), ((TextView) detail.findViewById(R.id.personNumber)).getText().toString());
        return detail;
    }

    @Test
    public void contactsTabListsWhatsAppContactsWithAdRows() throws Exception {
        addContacts("com.whatsapp", 12);
        // The three rows of the other account must be left out of the count.
        addContacts("com.google", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView contacts = list(main, 2);
        ContactAdapter adapter = (ContactAdapter) contacts.getAdapter();
        // 12 contacts give 14 rows: two ad rows join them, at positions 4 and 9.
        assertEquals(14, adapter.getItemCount());
        assertEquals(ContactAdapter.GOOGLE_AD, adapter.getItemViewType(4));
        assertEquals(ContactAdapter.GOOGLE_AD, adapter.getItemViewType(9));

        ConactDetailActivity detail = tap(main, contacts, 3);
        // Row 3 comes before the first ad, so it maps to the fourth contact, "Name 4" with
        // "+15551004".
        assertEquals("Name 4", detail.getIntent().getStringExtra("personName"));
        assertEquals("+15551004", detail.getIntent().getStringExtra("personNumber"));
    }

    @Test
    public void visitedTabShowsTwentyPicksAndOpensDetail() throws Exception {
        addContacts("com.whatsapp", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView visited = list(main, 1);
        // Twenty picked rows plus four ad rows, the same 20 to 24 mapping the adapter test lists;
        // three contacts are enough to fill them.
        assertEquals(24, visited.getAdapter().getItemCount());
        assertTrue(tap(main, visited, 0).getIntent().getStringExtra("personName").startsWith("Name "));
    }

    @Test
    public void noWhatsAppContactsToastsAndLeavesListsEmpty() {
        addContacts("com.google", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ListView visitors = page(main, 0).getView().findViewById(R.id.visitor_contact);
        assertTrue(visitors.getAdapter().isEmpty());
        assertEquals(0, list(main, 1).getAdapter().getItemCount());
        // Two toasts are expected, the latest naming the missing contacts.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Couldn't find any WhatsApp Contact"));
    }

    @Test
    public void adapterMapsRowsAroundAdRows() {
        // The activity is only built, not set up, since the adapter needs just a Context.
        Context context = Robolectric.buildActivity(MainActivity.class).get();
        // Pairs of contact count and expected row count: each full run of four contacts followed
        // by a further contact adds an ad row, so 4 gives 4 but 5 gives 6.
        int[][] countsAndRows = {{0, 0}, {4, 4}, {5, 6}, {9, 11}, {12, 14}, {20, 24}};
        for (int[] countAndRows : countsAndRows) {
            ArrayList<ContactModel> models = new ArrayList<>();
            for (int i = 0; i < countAndRows[0]; i++) {
                ContactModel model = new ContactModel();
                model.setName("Name " + i);
                models.add(model);
            }
            ContactAdapter adapter = new ContactAdapter(context, models);
            assertEquals(countAndRows[1], adapter.getItemCount());
            for (int row = 0; row < adapter.getItemCount(); row++) {
                // Rows 4, 9, 14 and so on are ads.
                boolean ad = row % 5 == 4;
                assertEquals(ad ? ContactAdapter.GOOGLE_AD : ContactAdapter.POST_TYPE, adapter.getItemViewType(row));
                if (!ad) {
                    ContactAdapter.ContactHolder holder = (ContactAdapter.ContactHolder) adapter.onCreateViewHolder(new FrameLayout(context), ContactAdapter.POST_TYPE);
                    adapter.onBindViewHolder(holder, row);
                    // Contact row r shows model r - r/5, with the ads before it subtracted: row 6
                    // shows "Name 5" and row 13 shows "Name 11".
                    assertEquals("Name " + (row - row / 5), holder.userName.getText().toString());
                }
            }
        }
    }
}
