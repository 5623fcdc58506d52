/*
 * Starts the launcher activity under Robolectric and prints the texts shown in the top bar, the
 * tab row and the pager's current page to standard output.
 */
package com.alretra.lol.xh;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test (its name keeps it out of the test run): starts the app from its
 * manifest's launcher in Robolectric and prints what the main screen shows.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LOLBookMainActivity activity = Harness.startLauncher().get();
        System.out.println("Top bar: " + Harness.shownTexts(activity.findViewById(R.id.mtop_bar_view)));
        // Reads the row through the parent of text1home, so that every sibling tab is printed too.
        System.out.println("Tabs: " + Harness.shownTexts((View) activity.findViewById(R.id.text1home).getParent()));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.Home_view_pager);
        // The index starts at zero, so the first page prints as Page 0.
        System.out.println("Page " + pager.getCurrentItem() + ":");
        for (String text : Harness.shownTexts(Harness.currentPage(activity))) {
            System.out.println("  " + text);
        }
    }
}
