/*
 * Shared steps for the Robolectric tests: a database reset, a launcher start that follows the
 * manifest, and helpers that read the main screen's current page and the visible texts below a
 * view. The reset and the start act on process-wide state, the connection pool and the file on
 * external storage. Tests therefore call freshDatabase before starting screens.
 */
package com.alretra.lol.xh;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretra.lol.xh.db.DBConnectPool;
import com.alretra.lol.xh.db.util.FileUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start share: the database and the launcher as a person meets them. */
final class Harness {

    /** A fresh copy of the shipped database, as the first start makes it. */
    static void freshDatabase() {
        // The pooled connection is closed first, so the next dao call reopens the new file instead
        // of the deleted one.
        DBConnectPool.getDBConnectPool().closeDataBase();
        new File(FileUtil.DB_FILE_PATH).delete();
        FileUtil.writeDBFileToSD(RuntimeEnvironment.getApplication());
    }

    /** Starts the activity that the manifest names as the launcher. */
    static ActivityController<LOLBookMainActivity> startLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws if the manifest's launcher is not a LOLBookMainActivity, so the tests
        // fail early on such a change.
        Class<? extends LOLBookMainActivity> launcher = Class.forName(launch.getComponent()
                .getClassName()).asSubclass(LOLBookMainActivity.class);
        ActivityController<LOLBookMainActivity> controller = (ActivityController<LOLBookMainActivity>)
                Robolectric.buildActivity(launcher, launch).setup();
        // setup runs the lifecycle up to resumed; idling the main looper then runs what the
        // activity posted without delay.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /** The view of the main screen's page that is shown now. */
    static View currentPage(LOLBookMainActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.Home_view_pager);
        // Looks the page up by the tag FragmentPagerAdapter gives its fragments, built from the
        // pager id and the item position. A page not created yet gives a null fragment here.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.Home_view_pager + ":" + pager.getCurrentItem());
        return page.getView();
    }

    /** The texts of the shown text views below a view, in layout order. */
    static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<String>();
        // A hidden view hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
