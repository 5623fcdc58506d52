/*
 * Drives the list pages, the category list screen and the reading screen through Robolectric,
 * checking what a user sees against what the dao returns. Each test starts from a fresh database
 * with isStart cleared, so the launcher opens no splash and the next started activity is the one a
 * click opened. Lists are read after idling the main looper, so that work the screens post has
 * run.
 */
package com.alretra.lol.xh;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alretra.lol.xh.db.BaikeBaiZhiDao;
import com.alretra.lol.xh.db.BaikeBaiZhiPO;
import com.alretra.lol.xh.db.DBConnectPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The random and favourites pages, list items, categories, lists and reading screen. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private final BaikeBaiZhiDao dao = BaikeBaiZhiDao.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Harness.freshDatabase();
        // With the flag set the launcher would start the splash, which would then be the first
        // started activity.
        SplashActivity.isStart = false;
    }

    private static ListView pageList(LOLBookMainActivity main, int tab) {
        // Clicking a tab label switches the pager. The half-second idle lets the switch and the
        // page's posted work finish before the list is looked up.
        main.findViewById(tab).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        return (ListView) Harness.currentPage(main).findViewById(R.id.book_tag_listview);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void randomPageListsTwentyEntriesOrNoData() throws Exception {
        // A fresh copy fills the random page with 20 rows.
        assertEquals(20, pageList(Harness.startLauncher().get(), R.id.text1home).getAdapter().getCount());

        // With only row 1 left, the random page hides its list and shows the no-data view instead.
        DBConnectPool.getDBConnectPool().getDBConnect().getDatabase().delete("tb_content", "id > 1", null);
        LOLBookMainActivity main = Harness.startLauncher().get();
        ListView list = pageList(main, R.id.text1home);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, Harness.currentPage(main).findViewById(R.id.favorites_nodata).getVisibility());
    }

    @Test
    public void favouritesPageListsFavouritesOrNoData() throws Exception {
        ActivityController<LOLBookMainActivity> controller = Harness.startLauncher();
        LOLBookMainActivity main = controller.get();
        pageList(main, R.id.text3home);
        View noData = Harness.currentPage(main).findViewById(R.id.favorites_nodata);
        // The fresh copy has no favourites, so the page starts on its no-data view.
        assertEquals(View.VISIBLE, noData.getVisibility());

        // Favourited on another screen, then back to the main screen.
        dao.addFavorite(3);
        dao.addFavorite(40);
        // Pausing and resuming the launcher makes the favourites page reload, which picks up the
        // two rows marked through the dao.
        controller.pause().resume();
        ListView list = pageList(main, R.id.text3home);
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // Rows on the favourites page hide their favourite button.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.fav_btn).getVisibility());
    }

    @Test
    public void listItemCopiesAndTogglesFavourite() throws Exception {
        ActivityController<LOLBookMainActivity> controller = Harness.startLauncher();
        LOLBookMainActivity main = controller.get();
        View item = pageList(main, R.id.text1home).getChildAt(0);
        Button fav = (Button) item.findViewById(R.id.fav_btn);
        assertEquals(View.VISIBLE, fav.getVisibility());
        // The first row of the random page carries number 1 and a visible favourite button.
        assertEquals("1", text(item, R.id.title_num));

        // Copy puts the row's shown text on the clipboard and raises a toast.
        item.findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(item, R.id.companyInfo_name), clipboard.getText().toString());
        assertEquals("已复制成功", ShadowToast.getTextOfLatestToast());

        String content = text(item, R.id.companyInfo_name);
        // Each tap flips both the button label and the stored flag, which is checked through the
        // favourites list.
        fav.performClick();
        assertEquals("已收藏", fav.getText().toString());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        List<BaikeBaiZhiPO> favourites = dao.getTitleListByNum(1);
        assertEquals(1, favourites.size());
        assertEquals(content, favourites.get(0).getContent());

        fav.performClick();
        assertEquals("收藏", fav.getText().toString());
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(dao.getTitleListByNum(1).isEmpty());

        // Back on the main screen, the random page's rows are reused for new entries.
        fav.performClick();
        controller.pause().resume();
        ListView list = pageList(main, R.id.text1home);
        // Every row must label itself from the current stored flag of its entry, so a reused row
        // never keeps the label of the entry it showed before.
        for (int i = 0; i < list.getChildCount(); i++) {
            LoLBookTagItem row = (LoLBookTagItem) list.getChildAt(i);
            String label = dao.isExist(row.getEntry().getId()) ? "已收藏" : "收藏";
            assertEquals(label, ((Button) row.findViewById(R.id.fav_btn)).getText().toString());
        }
    }

    @Test
    public void categoryTileOpensItsTenthEntryAndNextStepsOn() throws Exception {
        LOLBookMainActivity main = Harness.startLauncher().get();
        // The tile of type 3 opens the reading screen at the tenth entry of that type, index 9,
        // shown as number 10.
        Harness.currentPage(main).findViewById(R.id.layout_3).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        List<BaikeBaiZhiPO> type3 = dao.getTitleListByNum("3");
        assertEquals("10", text(content, R.id.content_num));
        assertEquals(type3.get(9).getContent(), text(content, R.id.content_text));

        // Next moves to index 10, shown as 11, still within the type's 12 entries.
        content.findViewById(R.id.next_btn).performClick();

        assertEquals("11", text(content, R.id.content_num));
        assertEquals(type3.get(10).getContent(), text(content, R.id.content_text));
    }

    @Test
    public void categoryListShowsItsEntriesAndOpensOne() {
        LoLBookTagActivity activity = Robolectric.buildActivity(LoLBookTagActivity.class,
                LoLBookTagActivity.createIntent(context, "15")).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // A category list titles itself with the book string of its type and shows that type's 12
        // entries, without favourite buttons.
        assertEquals(context.getString(R.string.book15), text(activity, R.id.top_title));
        ListView list = (ListView) activity.findViewById(R.id.book_tag_listview);
        assertEquals(12, list.getAdapter().getCount());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.fav_btn).getVisibility());

        // A click on position 2 opens the reading screen at that index, shown as 3, with the
        // riddle's answer filled into the answer string.
        list.performItemClick(list.getChildAt(2), 2, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        BaikeBaiZhiPO riddle = dao.getTitleListByNum("15").get(2);
        assertEquals("3", text(content, R.id.content_num));
        assertEquals(riddle.getContent(), text(content, R.id.content_text));
        assertEquals(context.getString(R.string.answer, riddle.getAnswer()), text(content, R.id.content_answer));
    }

    @Test
    public void favouritesListReloadsOnResumeAndOpensByPosition() {
        ActivityController<LoLBookTagActivity> empty = Robolectric.buildActivity(LoLBookTagActivity.class,
                LoLBookTagActivity.createIntent(context, 1)).setup();
        assertEquals(context.getString(R.string.favorites), text(empty.get(), R.id.top_title));
        // With no favourites the list screen shows its no-data view under the favourites title.
        assertEquals(View.VISIBLE, empty.get().findViewById(R.id.favorites_nodata).getVisibility());

        dao.addFavorite(20);
        // A new screen built after one favourite lists that one.
        ActivityController<LoLBookTagActivity> controller = Robolectric.buildActivity(LoLBookTagActivity.class,
                LoLBookTagActivity.createIntent(context, 1)).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.book_tag_listview);
        assertEquals(1, list.getAdapter().getCount());
        dao.addFavorite(30);
        // A favourite added while the screen is open shows up after pause and resume, once the
        // posted reload has run.
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());

        // The reading screen gets only the position and reloads the favourites itself, so the
        // second row opens the second favourite in dao order.
        list.performItemClick(list.getChildAt(1), 1, 0);

        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        assertEquals(dao.getTitleListByNum(1).get(1).getContent(), text(content, R.id.content_text));
    }

    @Test
    public void readingScreenStaysWithinItsListAndBackFinishes() {
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class,
                ContentActivity.createIntent(context, "2", 0)).setup().get();
        // Entries of type 2 carry no answer, so the answer view is hidden.
        assertEquals(View.GONE, content.findViewById(R.id.content_answer).getVisibility());

        // Prev at index 0 would give -1, which fails the bound, so the number stays 1.
        content.findViewById(R.id.prev_btn).performClick();
        assertEquals("1", text(content, R.id.content_num));
        // Type 2 has 12 entries: eleven taps reach number 12 and the twelfth is refused.
        for (int i = 0; i < 12; i++) {
            content.findViewById(R.id.next_btn).performClick();
        }
        assertEquals("12", text(content, R.id.content_num));

        // The bar's back button finishes the screen.
        content.findViewById(R.id.top_back_btn).performClick();
        assertTrue(content.isFinishing());
    }
}
