// Stand-in for LitePal (org.litepal), not served by the registry: a small ORM over android.database.sqlite.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.FluentQuery;
import org.litepal.crud.async.FindExecutor;
import org.litepal.crud.async.FindMultiExecutor;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.Collection;
import java.util.List;

/** The 1.x base class of entities, with the static query and bulk operations. */
public class DataSupport extends LitePalSupport {

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery select(String... columns) {
        return new FluentQuery().select(columns);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return Orm.find(modelClass, id, false);
    }

    public static <T> T find(Class<T> modelClass, long id, boolean isEager) {
        return Orm.find(modelClass, id, isEager);
    }

    public static <T> FindExecutor findAsync(Class<T> modelClass, long id) {
        return findAsync(modelClass, id, false);
    }

    public static <T> FindExecutor findAsync(Class<T> modelClass, long id, boolean isEager) {
        return new FindExecutor(() -> Orm.find(modelClass, id, isEager));
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return Orm.findAll(modelClass, false, ids);
    }

    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager, long... ids) {
        return Orm.findAll(modelClass, isEager, ids);
    }

    public static <T> FindMultiExecutor findAllAsync(Class<T> modelClass, long... ids) {
        return new FindMultiExecutor(() -> Orm.findAll(modelClass, false, ids));
    }

    public static <T> T findLast(Class<T> modelClass) {
        return Orm.first(modelClass, null, "id DESC", false);
    }

    public static int delete(Class<?> modelClass, long id) {
        return Orm.delete(modelClass, "id = ?", String.valueOf(id));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Orm.delete(modelClass, conditions);
    }

    public static int deleteAll(String tableName, String... conditions) {
        return org.litepal.LitePal.deleteAll(tableName, conditions);
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(Class<?> modelClass, String... conditions) {
        return new UpdateOrDeleteExecutor(() -> Orm.delete(modelClass, conditions));
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return Orm.updateAll(modelClass, values, "id = ?", String.valueOf(id));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Orm.updateAll(modelClass, values, conditions);
    }

    public static UpdateOrDeleteExecutor updateAllAsync(Class<?> modelClass, ContentValues values, String... conditions) {
        return new UpdateOrDeleteExecutor(() -> Orm.updateAll(modelClass, values, conditions));
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        return Orm.saveAll(collection);
    }

    public static <T extends LitePalSupport> SaveExecutor saveAllAsync(Collection<T> collection) {
        return new SaveExecutor(() -> Orm.saveAll(collection));
    }
}
