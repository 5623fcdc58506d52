/*
 * Covers the pop-up menu that the main screen's top action button opens. It also covers how the
 * recommended item depends on the ad platform's online flag and on the network, the interstitial
 * timing kept under AD_TIME in the setting preferences, the one-time version check and the
 * broadcast receiver. The online flag is static, so tearDown resets it for the next test.
 * openPopup starts the launcher once per test unless main is cleared, and clickAndNextActivity
 * reports what a pop-up item started.
 */
package com.alretra.lol.xh;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alretra.adsdk.AdTSCloud;
import com.alretra.lol.xh.utils.ApplicationUtils;
import com.avos.avoscloud.feedback.ThreadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The top-bar pop-up, the ad schedule and version check, and the receiver. */
@RunWith(RobolectricTestRunner.class)
public class PopupAdsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LOLBookMainActivity main;

    @Before
    public void setUp() {
        Harness.freshDatabase();
        SplashActivity.isStart = false;
    }

    @After
    public void tearDown() {
        AdTSCloud.setAppOnline(false);
    }

    private View openPopup() throws Exception {
        // A cleared main makes the next call build a new launcher, which reads the current online
        // flag.
        if (main == null) {
            main = Harness.startLauncher().get();
        }
        main.findViewById(R.id.top_action_btn).performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private String clickAndNextActivity(int item) throws Exception {
        openPopup().findViewById(item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Gives the started class name, the action of an intent with no component, or null when
        // the click started nothing.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void popupItemsShareFeedbackAndOpenFavourites() throws Exception {
        openPopup().findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text is the two string resources joined.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(context.getString(R.string.extra_txt) + context.getString(R.string.extra_url),
                send.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(ThreadActivity.class.getName(), clickAndNextActivity(R.id.feedback_layout));

        openPopup().findViewById(R.id.favorites).performClick();
        Intent favourites = shadowOf(main).getNextStartedActivity();
        assertEquals(LoLBookTagActivity.class.getName(), favourites.getComponent().getClassName());
        // The favourites item opens the list screen with the fav extra set to 1.
        assertEquals(1, favourites.getIntExtra("fav", -1));
    }

    @Test
    public void recommendedItemFollowsTheAdPlatform() throws Exception {
        View popup = openPopup();
        View recommended = popup.findViewById(R.id.recommended);
        // With the platform offline, the item shows no ad text, hides the notice icon and takes no
        // clicks.
        assertEquals("", ((TextView) popup.findViewById(R.id.pop_ad_text)).getText().toString());
        assertEquals(View.GONE, popup.findViewById(R.id.recommended_notice_icon).getVisibility());
        assertFalse(recommended.hasOnClickListeners());

        AdTSCloud.setAppOnline(true);
        main = null;
        popup = openPopup();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.recommended_notice_icon).getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // With no active network, the tap only raises the no-network toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(clickAndNextActivity(R.id.recommended));
        assertEquals(context.getString(R.string.current_network_cannot_use_text), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        // With the network back, the tap hands over to the platform, which logs that it started
        // nothing, and a notice time is stored.
        assertNull(clickAndNextActivity(R.id.recommended));
        assertEquals("startRA false", ShadowLog.getLogsForTag("AdTSCloud").get(ShadowLog.getLogsForTag("AdTSCloud").size() - 1).msg);
        assertTrue(AppConfig.getRecomNoticeIconTime() > 0);

        // Offline between the pop-up's showing and the tap: the plain recommended screen.
        popup = openPopup();
        // The flag is read at tap time, not when the pop-up was built, so going offline in between
        // opens the plain recommended screen.
        AdTSCloud.setAppOnline(false);
        popup.findViewById(R.id.recommended).performClick();
        assertEquals(RecommendedActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interstitialComesAfterEightSecondsFirstThenAfterTenOnceTenMinutesPassed() throws Exception {
        SharedPreferences settings = ApplicationUtils.getSettingPreferences();
        // With no stored time, the first interstitial comes eight seconds after the start, and
        // showing it stores AD_TIME.
        settings.edit().remove("AD_TIME").commit();
        Harness.startLauncher();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(7000));
        assertFalse(settings.contains("AD_TIME"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(settings.contains("AD_TIME"));

        // Shown 100 s ago, under ten minutes (600000 ms), so no interstitial comes within 20 s.
        long recent = System.currentTimeMillis() - 100000;
        settings.edit().putLong("AD_TIME", recent).commit();
        Harness.startLauncher();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(recent, settings.getLong("AD_TIME", 0));

        // Shown 700 s ago, past ten minutes, so one comes after ten seconds but not yet at nine.
        long old = System.currentTimeMillis() - 700000;
        settings.edit().putLong("AD_TIME", old).commit();
        ActivityController<LOLBookMainActivity> controller = Harness.startLauncher();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(old, settings.getLong("AD_TIME", 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(settings.getLong("AD_TIME", 0) > old);

        settings.edit().remove("AD_TIME").commit();
        // A destroyed launcher shows nothing, so its pending timer does not outlive destroy.
        Harness.startLauncher().pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(settings.contains("AD_TIME"));
    }

    @Test
    public void versionIsCheckedOnceWhileTheFlagIsSet() throws Exception {
        SplashActivity.isUpdate = true;
        // Two starts with the flag set check the version once: the first clears isUpdate and logs
        // one line from the platform.
        Harness.startLauncher();
        Harness.startLauncher();
        assertFalse(SplashActivity.isUpdate);
        assertEquals(1, ShadowLog.getLogsForTag("AdTSCloud").size());
    }

    @Test
    public void receiverLogsTheBroadcastAction() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The receiver prints to standard output, so the stream is swapped to capture it and
        // restored in finally even when sending fails.
        System.setOut(new PrintStream(printed));
        try {
            context.sendBroadcast(new Intent("com.alretra.lol.xh.MY_REC"));
            shadowOf(getMainLooper()).idle();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Action ============== com.alretra.lol.xh.MY_REC"));
    }
}
