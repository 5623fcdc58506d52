/*
 * Checks the launcher's first-start work and its tab strip. With isStart set and no database file,
 * starting the launcher both starts the splash and copies the shipped database. With the file
 * present, its contents survive the start. The tab test starts without the splash and follows a
 * tap from the middle page to the last one.
 */
package com.alretra.lol.xh;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alretra.lol.xh.db.BaikeBaiZhiDao;
import com.alretra.lol.xh.db.DBConnectPool;
import com.alretra.lol.xh.db.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void firstStartShowsSplashAndCopiesMissingDatabase() throws Exception {
        // The connection is closed before the file is deleted, so the launcher's dao calls cannot
        // reach the old database.
        DBConnectPool.getDBConnectPool().closeDataBase();
        new File(FileUtil.DB_FILE_PATH).delete();
        SplashActivity.isStart = true;

        LOLBookMainActivity main = Harness.startLauncher().get();

        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // All 192 rows are readable right after the start, so the copy has finished by then.
        assertEquals(192, BaikeBaiZhiDao.getInstance().selectAll().size());
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // Building the splash clears the flag at once; its finish comes only after two seconds of
        // main-looper time.
        assertFalse(SplashActivity.isStart);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splashActivity.isFinishing());
    }

    @Test
    public void existingDatabaseIsKept() throws Exception {
        Harness.freshDatabase();
        BaikeBaiZhiDao.getInstance().addFavorite(5);
        DBConnectPool.getDBConnectPool().closeDataBase();
        SplashActivity.isStart = true;

        Harness.startLauncher();

        // The favourite set before the start is still there, so the launcher copies only when the
        // file is missing.
        assertTrue(BaikeBaiZhiDao.getInstance().isExist(5));
    }

    @Test
    public void tabTapChangesPageAndLabelColours() throws Exception {
        Harness.freshDatabase();
        SplashActivity.isStart = false;
        LOLBookMainActivity main = Harness.startLauncher().get();
        // With isStart cleared, the launcher starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        ViewPager pager = (ViewPager) main.findViewById(R.id.Home_view_pager);
        TextView t2 = (TextView) main.findViewById(R.id.text2home);
        TextView t3 = (TextView) main.findViewById(R.id.text3home);
        int red = main.getResources().getColor(R.color.ad_app_red);
        int white = main.getResources().getColor(R.color.white);
        // The pager opens on its middle page, whose label is red while the others are white.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(red, t2.getCurrentTextColor());
        assertEquals(white, t3.getCurrentTextColor());

        t3.performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(2, pager.getCurrentItem());
        assertEquals(white, t2.getCurrentTextColor());
        assertEquals(red, t3.getCurrentTextColor());
        // The tap also sets an animation on the cursor view.
        assertNotNull(main.findViewById(R.id.cursor).getAnimation());
    }
}
