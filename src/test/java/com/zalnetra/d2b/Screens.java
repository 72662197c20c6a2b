/*
 * Helpers the screen tests share: logging in by writing the saved number, launching whatever
 * activity the manifest marks as launcher, finding each home tab's list, waiting on background
 * work, reading rows and picking a row option. The main looper does not run on its own here, so
 * helpers that expect a redraw idle it before reading views.
 */
package com.zalnetra.d2b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnetra.d2b.activities.HomeActivity;
import com.zalnetra.d2b.data.SharedPreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests and StartApp share.
 */
public class Screens {
    public static void logIn(String mobile) {
        SharedPreferenceManager preferenceManager = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        preferenceManager.connectDB();
        // closeDB is what writes the value, as SharedPreferenceManagerTest shows, so without it
        // the app would not see the login.
        preferenceManager.setString("mobile", mobile);
        preferenceManager.closeDB();
    }

    public static HomeActivity launchHome() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is looked up from the manifest rather than named, so a different launcher
        // makes the cast below fail.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (HomeActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    public static List<RecyclerView> tabs(HomeActivity home) {
        List<RecyclerView> tabs = new ArrayList<>();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Each fragment's root view is taken to be a RecyclerView, as SaleFragment builds it;
            // the order follows the fragment manager.
            tabs.add((RecyclerView) fragment.getView());
        }
        return tabs;
    }

    /** Runs the paused main looper and clock, with real pauses for the other threads, until done. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of a 30 ms real sleep and 250 ms of looper time, about 3 s of wall
        // time and 25 s of simulated time, before the final assert fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    public static List<String> names(RecyclerView list) {
        // Idling first applies pending adapter changes, so the names reflect the last notify.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // txtArea is the view holding each listing's name in these rows; only bound children
            // are read.
            names.add(text(list.getChildAt(i), R.id.txtArea));
        }
        return names;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the row's option popup and clicks its item of that title. */
    public static void chooseOption(View row, String title) {
        row.findViewById(R.id.imgOption).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is a ListView of item titles; a title that matches none clicks
        // nothing.
        ListView items = (ListView) popup.getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(title)) {
                items.performItemClick(null, i, 0);
            }
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
