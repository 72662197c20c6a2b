/*
 * Runs the launcher with a fresh stub listings server around each test and checks both home tabs:
 * the rows and photos they list, which rows offer the option icon for a given login, delete and
 * edit through that icon, and the message shown when the server is down.
 */
package com.zalnetra.d2b;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.zalnetra.d2b.activities.HomeActivity;
import com.zalnetra.d2b.stubs.ListingsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.zalnetra.d2b.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static final List<String> NAMES = Arrays.asList("Lake View Residency", "Green Park Flats", "Palm Heights", "Sunrise Homes");
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = ListingsServer.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Each tab loads on its own, so this waits until both have bound all four rows before a test
     * reads them.
     */
    private static List<RecyclerView> loadedTabs(HomeActivity home) throws InterruptedException {
        final List<RecyclerView> tabs = tabs(home);
        waitUntil(() -> tabs.get(0).getChildCount() == NAMES.size() && tabs.get(1).getChildCount() == NAMES.size());
        return tabs;
    }

    @Test
    public void bothTabsListEveryListingWithItsPhoto() throws Exception {
        for (RecyclerView tab : loadedTabs(launchHome())) {
            assertEquals(NAMES, names(tab));
            View row = tab.getChildAt(0);
            assertEquals("₹ :4500000", text(row, R.id.txtAmount));
            assertEquals("Pune", text(row, R.id.txtName));
            assertEquals("Sale", text(row, R.id.txtCategories));
            ImageView photo = row.findViewById(R.id.imgProduct);
            // The photo loads asynchronously, so the test waits until the view's drawable is
            // Picasso's PicassoDrawable.
            waitUntil(() -> photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        }
    }

    @Test
    public void optionIconShowsOnOwnRowsAndOnEveryRowForAdmin() throws Exception {
        // With 5550100101 logged in only rows 0 and 3, the rows the test name calls its own, show
        // the icon.
        logIn("5550100101");
        RecyclerView tab = loadedTabs(launchHome()).get(0);
        for (int i = 0; i < NAMES.size(); i++) {
            assertEquals(i == 0 || i == 3, tab.getChildAt(i).findViewById(R.id.imgOption).getVisibility() == View.VISIBLE);
        }
        // The login changes before a second launch because the adapter reads the number when the
        // fragment's view is created; 5550100199 then sees the icon on every row.
        logIn("5550100199");
        tab = loadedTabs(launchHome()).get(1);
        for (int i = 0; i < NAMES.size(); i++) {
            assertEquals(View.VISIBLE, tab.getChildAt(i).findViewById(R.id.imgOption).getVisibility());
        }
    }

    @Test
    public void deleteRemovesThatRow() throws Exception {
        logIn("5550100102");
        RecyclerView tab = loadedTabs(launchHome()).get(0);
        // Row 2 is Palm Heights; the other three keep their order.
        chooseOption(tab.getChildAt(2), "Delete");
        assertEquals(Arrays.asList("Lake View Residency", "Green Park Flats", "Sunrise Homes"), names(tab));
    }

    @Test
    public void editSavesNewNameAndAmountIntoTheRow() throws Exception {
        logIn("5550100102");
        RecyclerView tab = loadedTabs(launchHome()).get(0);
        chooseOption(tab.getChildAt(1), "Edit");
        // The edit dialog is the latest dialog shown, and its fields start with the row's current
        // name and amount.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edtName);
        EditText amount = dialog.findViewById(R.id.edtAmount);
        assertEquals("Green Park Flats", name.getText().toString());
        assertEquals("18000", amount.getText().toString());
        name.setText("Green Park Towers");
        amount.setText("19500");
        // Save writes both fields into the listing and redraws only that row, which the next two
        // checks read back.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Green Park Towers", names(tab).get(1));
        assertEquals("₹ :19500", text(tab.getChildAt(1), R.id.txtAmount));
    }

    @Test
    public void serverDownShowsMessageAndEmptyList() throws Exception {
        // Stopping the server before launch makes the load fail, so the toast appears and the
        // tab's list stays empty.
        server.stop(0);
        HomeActivity home = launchHome();
        waitUntil(() -> home.getString(R.string.server_unreachable).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(names(tabs(home).get(0)).isEmpty());
    }
}
