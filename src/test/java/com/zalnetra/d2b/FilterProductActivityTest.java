/*
 * Reaches the filter screen as a user would, through the home screen's filter button with the stub
 * listings server running, then checks narrowing by typed text and deletion from a narrowed list.
 */
package com.zalnetra.d2b;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.zalnetra.d2b.activities.FilterProductActivity;
import com.zalnetra.d2b.activities.HomeActivity;
import com.zalnetra.d2b.stubs.ListingsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.zalnetra.d2b.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterProductActivityTest {
    private HttpServer server;
    private EditText search;
    private RecyclerView list;

    @Before
    public void openFromHome() throws Exception {
        server = ListingsServer.start();
        // Logged in so the rows carry the option icon that chooseOption clicks.
        logIn("5550100102");
        HomeActivity home = launchHome();
        home.findViewById(R.id.btnFilter).performClick();
        // Under Robolectric the click only records the intent; the test checks its target and
        // builds that activity itself.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(FilterProductActivity.class.getName(), opened.getComponent().getClassName());
        FilterProductActivity filter = Robolectric.buildActivity(FilterProductActivity.class, opened).setup().get();
        search = filter.findViewById(R.id.edtSearch);
        list = filter.findViewById(R.id.recyclerView);
        // The listings arrive on a background thread, so the test waits until all four rows are
        // bound.
        waitUntil(() -> list.getChildCount() == 4);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void typingNarrowsToMatchesAndClearingShowsAll() throws Exception {
        // Setting the text fires afterTextChanged at once; the mixed case checks that matching
        // ignores case.
        search.setText("pUNE");
        assertEquals(Arrays.asList("Lake View Residency", "Sunrise Homes"), names(list));
        search.setText("");
        assertEquals(Arrays.asList("Lake View Residency", "Green Park Flats", "Palm Heights", "Sunrise Homes"), names(list));
    }

    @Test
    public void deleteOnNarrowedListRemovesThatListingForGood() throws Exception {
        search.setText("rent");
        assertEquals(Arrays.asList("Green Park Flats", "Sunrise Homes"), names(list));
        chooseOption(list.getChildAt(0), "Delete");
        assertEquals(Arrays.asList("Sunrise Homes"), names(list));
        // Clearing rebuilds the list from the full products list, so Green Park Flats staying away
        // shows the delete reached that list as well as the narrowed one.
        search.setText("");
        assertEquals(Arrays.asList("Lake View Residency", "Palm Heights", "Sunrise Homes"), names(list));
    }
}
