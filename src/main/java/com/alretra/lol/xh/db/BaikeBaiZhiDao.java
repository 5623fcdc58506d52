/*
 * Reads and updates rows of the tb_content table through one shared DAO instance, turning each row
 * into a BaikeBaiZhiPO. Each query method gets the connection from DBConnectPool, runs its query
 * or update, and passes any cursor to getDataFromCursor, which copies the id, content,
 * is_favorite, type_id and answer columns into objects and closes the cursor. The favorite flag is
 * an integer column: addFavorite writes 1, removeFavorite writes 0, and isExist and the int
 * overload of getTitleListByNum read it. When no connection can be obtained, list methods return
 * null and boolean methods return false.
 */
package com.alretra.lol.xh.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.alretra.lol.xh.utils.ApplicationUtils;

import java.util.ArrayList;
import java.util.List;

public class BaikeBaiZhiDao extends BaseDao<BaikeBaiZhiPO> {
    private static final String TAG = BaikeBaiZhiDao.class.getSimpleName();
    private static BaikeBaiZhiDao instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static BaikeBaiZhiDao getInstance() {
        if (instance == null) {
            instance = new BaikeBaiZhiDao();
        }
        return instance;
    }

    /**
     * 获取符合条件记录
     */
    private List<BaikeBaiZhiPO> getDataFromCursor(Cursor cursor) {
        // Returns null only for a null cursor; a cursor with no rows gives an empty list.
        List<BaikeBaiZhiPO> poList;
        if (cursor != null) {
            poList = new ArrayList<BaikeBaiZhiPO>();
            while (cursor.moveToNext()) {
                BaikeBaiZhiPO po = new BaikeBaiZhiPO();
                // Columns are looked up by name for each row, so the result does not depend on the
                // column order of the query.
                po.setId(cursor.getInt(cursor
                        .getColumnIndex("id")));
                po.setContent(cursor.getString(cursor
                        .getColumnIndex("content")));
                po.setIs_favorite(cursor.getInt(cursor
                        .getColumnIndex("is_favorite")));
                po.setType_id(cursor.getInt(cursor
                        .getColumnIndex("type_id")));
                po.setAnswer(cursor.getString(cursor
                        .getColumnIndex("answer")));
                poList.add(po);
            }
            // The cursor is closed here, so callers must not read it after this method returns.
            ApplicationUtils.closeCursor(cursor);
        } else {
            return null;
        }

        return poList;
    }

    @Override
    public void insert(BaikeBaiZhiPO obj) {

    }

    @Override
    public void insertAll(List<BaikeBaiZhiPO> list) {

    }

    @Override
    public void delete(String where) {

    }

    @Override
    public void deleteAll() {

    }

    @Override
    public int update(String where) {
        return 0;
    }

    @Override
    public int update(BaikeBaiZhiPO obj) {
        return 0;
    }

    @Override
    public void selectRecord(String where) {

    }

    /**
     * 按分类查找条目
     */
    public List<BaikeBaiZhiPO> getTitleListByNum(String cate) {
        // Stays null when there is no connection or no cursor, so callers must check for null as
        // well as for an empty list.
        List<BaikeBaiZhiPO> list = null;
        Log.e("","cate:"+cate);
        DBConnect dataBase = DBConnectPool.getDBConnectPool().getDBConnect();
        if (dataBase != null) {
            // The category is bound as a ? selection argument rather than joined into the SQL
            // text.
            String where = "type_id =?";
            String[] args = {cate};
            Cursor cursor =dataBase.query("tb_content", null, where,args, null, null, null);

            if (cursor != null) {
                // The count is only logged; the rows themselves come from getDataFromCursor.
                int count = cursor.getCount();
                Log.e("","count:"+count);
                list = getDataFromCursor(cursor);
            }
        }
        return list;
    }
    /**
     * 查看单条收藏信息
     */
    public boolean isExist(int id) {
        boolean isExist = false;
        Log.e("","id:"+id);
        DBConnect dataBase = DBConnectPool.getDBConnectPool().getDBConnect();
        if (dataBase != null) {
            // Both conditions must hold, so an id whose row has is_favorite 0 gives false, the
            // same as an id with no row.
            String where = "id =? and is_favorite =?";
            String[] args = {""+id,"1"};
            Cursor cursor = dataBase.query("tb_content", null, where, args, null, null, null);
            if (cursor != null) {
                int count = cursor.getCount();
                if(count > 0)
                    isExist = true;
                // The cursor is closed here directly because it never reaches getDataFromCursor.
                ApplicationUtils.closeCursor(cursor);
            }

        }
        return isExist;
    }

    /**
     * 取消收藏:根据条目id，更新是否收藏字段
     */
    public boolean removeFavorite(int id) {
        Log.e("","id:"+id);
        boolean isUpdate = false;
        DBConnect dataBase = DBConnectPool.getDBConnectPool().getDBConnect();
        if (dataBase != null) {
            String where = "id =?";
            String[] args = {""+id};
            ContentValues cv = new ContentValues();
            cv.put("is_favorite",0);
            // The update reports how many rows matched; zero means no row has this id, and the
            // method then returns false.
            int i = dataBase.update("tb_content", cv, where, args);
            if(i > 0){
                isUpdate = true;
            }
        }
        return isUpdate;
    }
    /**
     * 收藏:根据条目id，更新是否收藏字段
     */
    public boolean addFavorite(int id) {
        Log.e("","id:"+id);
        // Same as removeFavorite but sets is_favorite to 1.
        boolean isUpdate = false;
        DBConnect dataBase = DBConnectPool.getDBConnectPool().getDBConnect();
        if (dataBase != null) {
            String where = "id =?";
            String[] args = {""+id};
            ContentValues cv = new ContentValues();
            cv.put("is_favorite",1);
            // As in removeFavorite, true means at least one row with this id was updated.
            int i = dataBase.update("tb_content", cv, where, args);
            if(i > 0){
                isUpdate = true;
            }
        }
        return isUpdate;
    }

    /**
     * 按是否收藏查找条目
     */
    public List<BaikeBaiZhiPO> getTitleListByNum(int fav) {
        List<BaikeBaiZhiPO> list = null;
        Log.e("","fav:"+fav);
        DBConnect dataBase = DBConnectPool.getDBConnectPool().getDBConnect();
        if (dataBase != null) {
            String where = "is_favorite =?";
            String[] args = {""+fav};
            Cursor cursor = dataBase.query("tb_content", null, where, args, null, null, null);
            if (cursor != null) {
                int count = cursor.getCount();
                Log.e("","count:"+count);
                list = getDataFromCursor(cursor);
            }
        }
        return list;
    }


    /**
     * 按id升序查找所有条目
     */
    @Override
    public List<BaikeBaiZhiPO> selectAll() {
        List<BaikeBaiZhiPO> list = null;
        DBConnect dataBase = DBConnectPool.getDBConnectPool().getDBConnect();
        if (dataBase != null) {
            String table = "tb_content";
            String[] columns = null;
            String where = null;
            String[] args = null;
            String group = null;
            String having = null;
            // The null columns, selection, arguments, grouping and having mean every column of
            // every row, sorted only by id.
            String order = "id ASC";
            Cursor cursor = dataBase.query(table, columns, where, args, group,
                    having, order);
            if (cursor != null) {
                list = getDataFromCursor(cursor);
            }
        }
        return list;
    }

}
