package com.zalnetra.d2b;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.zalnetra.d2b.activities.HomeActivity;
import com.zalnetra.d2b.stubs.ListingsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.zalnetra.d2b.Screens.*;

/**
 * The start command of the README: runs the launcher activity in Robolectric against the stubs/
 * listings server and prints what each tab of the home screen lists. Not named *Test, so only
 * `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpServer server = ListingsServer.start();
        HomeActivity home = launchHome();
        final List<RecyclerView> tabs = tabs(home);
        waitUntil(() -> tabs.get(0).getChildCount() > 0 && tabs.get(1).getChildCount() > 0);
        TabLayout tabLayout = home.findViewById(R.id.tabLayout);
        for (int tab = 0; tab < tabs.size(); tab++) {
            System.out.println("Tab " + tabLayout.getTabAt(tab).getText() + ":");
            for (int i = 0; i < tabs.get(tab).getChildCount(); i++) {
                View row = tabs.get(tab).getChildAt(i);
                System.out.println("  " + text(row, R.id.txtArea) + " | " + text(row, R.id.txtAmount)
                        + " | " + text(row, R.id.txtName) + " | " + text(row, R.id.txtCategories));
            }
        }
        server.stop(0);
    }
}
