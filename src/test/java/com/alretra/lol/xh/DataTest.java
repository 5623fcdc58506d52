/*
 * Checks the dao against a fresh copy of the shipped database, then the reflection, ContentValues
 * and date helpers on plain objects. The counts are facts of the shipped data: 192 rows, twelve of
 * type 3, none of type 17. Favourite state is the only thing the tests change, and setUp recopies
 * the file so each test starts with none.
 */
package com.alretra.lol.xh;

import android.content.ContentValues;

import com.alretra.lol.xh.db.BaikeBaiZhiDao;
import com.alretra.lol.xh.db.BaikeBaiZhiPO;
import com.alretra.lol.xh.db.util.ClassUtil;
import com.alretra.lol.xh.db.util.ContentValuesUtil;
import com.alretra.lol.xh.db.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The data layer on the shipped database, and the db.util helpers. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private final BaikeBaiZhiDao dao = BaikeBaiZhiDao.getInstance();

    @Before
    public void setUp() {
        Harness.freshDatabase();
    }

    @Test
    public void queriesByTypeAndByFavouriteFlag() {
        // The string overload selects by type id; the int overload with 1 returns the favourites,
        // which are empty on a fresh copy.
        List<BaikeBaiZhiPO> type3 = dao.getTitleListByNum("3");
        assertEquals(12, type3.size());
        for (BaikeBaiZhiPO po : type3) {
            assertEquals(3, po.getType_id());
        }
        assertTrue(dao.getTitleListByNum("17").isEmpty());
        assertTrue(dao.getTitleListByNum(1).isEmpty());
        // selectAll comes back ordered by id, from 1 up to 192.
        List<BaikeBaiZhiPO> all = dao.selectAll();
        assertEquals(192, all.size());
        assertEquals(1, all.get(0).getId());
        assertEquals(192, all.get(191).getId());
    }

    @Test
    public void favouriteIsSetAndCleared() {
        BaikeBaiZhiPO riddle = dao.getTitleListByNum("15").get(0);
        // isExist reports a row's favourite flag, not whether the row exists: the riddle exists
        // yet reads false here.
        assertFalse(dao.isExist(riddle.getId()));

        assertTrue(dao.addFavorite(riddle.getId()));
        assertTrue(dao.isExist(riddle.getId()));
        List<BaikeBaiZhiPO> favourites = dao.getTitleListByNum(1);
        assertEquals(1, favourites.size());
        assertEquals(riddle.getContent(), favourites.get(0).getContent());
        assertEquals(riddle.getAnswer(), favourites.get(0).getAnswer());

        assertTrue(dao.removeFavorite(riddle.getId()));
        assertFalse(dao.isExist(riddle.getId()));
        assertFalse(dao.isExist(9999));
        // No row has id 9999, so nothing is updated and addFavorite reports false.
        assertFalse(dao.addFavorite(9999));
    }

    @Test
    public void reflectionHelpersReachTheRowFields() {
        BaikeBaiZhiPO po = new BaikeBaiZhiPO();
        // The string "7" is converted to the int field's type, and getValue hands it back boxed,
        // so it equals Integer 7.
        ClassUtil.setValueFromString(po, "type_id", "7", null);
        ClassUtil.setValue(po, "content", "text");
        assertEquals(7, ClassUtil.getValue(po, "type_id"));
        assertEquals("text", ClassUtil.getValue(po, "content"));
        // An unknown field name gives null instead of throwing.
        assertNull(ClassUtil.getValue(po, "missing"));
        assertEquals(Integer.class, ClassUtil.convertBasicType(int.class));
        assertEquals(String.class, ClassUtil.convertBasicType(String.class));

        // With names given, only those fields go in, and int values read back as strings.
        ContentValues named = ContentValuesUtil.getContentValues(po, new String[] {"type_id", "content"});
        assertEquals(2, named.size());
        assertEquals("7", named.getAsString("type_id"));
        // Every field, the null answer as a null value.
        ContentValues all = ContentValuesUtil.getContentValues(po, null);
        assertEquals(5, all.size());
        assertEquals("0", all.getAsString("is_favorite"));
        assertTrue(all.containsKey("answer"));
        assertNull(all.getAsString("answer"));
    }

    @Test
    public void dateHelpersFormatAndParse() {
        // A string that does not match the pattern, the empty one included, parses to null instead
        // of throwing. The year, month and day overload takes the month 1-based, as the expected
        // text shows.
        Date date = DateUtil.stringToDate(DateUtil.FORMAT_SQLITE, "2024-03-05 10:20:30");
        assertEquals("2024-03-05 10:20:30", DateUtil.toSqliteDate(date));
        assertEquals("20240305", DateUtil.dateToString(DateUtil.FORMAT_yyyyMMdd, date));
        assertEquals("20240305", DateUtil.toStringDate(DateUtil.FORMAT_yyyyMMdd, 2024, 3, 5));
        assertNull(DateUtil.stringToDate(DateUtil.FORMAT_SQLITE, "not a date"));
        assertNull(DateUtil.stringToDate(DateUtil.FORMAT_SQLITE, ""));
    }
}
