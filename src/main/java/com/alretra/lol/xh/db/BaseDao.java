/*
 * Declares the data-access operations that each DAO subclass implements for its row type T:
 * insert, bulk insert, select, delete and update.
 */
package com.alretra.lol.xh.db;

import java.util.List;

public abstract class BaseDao<T> {

    public abstract void insert(T obj);

    public abstract void insertAll(List<T> models);

    public abstract List<T> selectAll();

    public abstract void delete(String id);

    public abstract void deleteAll();

    public abstract int update(String objectId);

    public abstract int update(T obj);

    public abstract void selectRecord(String id);

}
