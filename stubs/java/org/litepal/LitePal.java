// Stand-in for LitePal (org.litepal), not served by the registry: a small ORM over android.database.sqlite.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.DataSupport;
import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Orm;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.Collection;

/** Entry point: initialize with the application's Context, then the static operations. */
public class LitePal {

    /** Reads assets/litepal.xml (dbname, version, mapping list); the database opens on first use. */
    public static void initialize(Context context) {
        Orm.initialize(context);
    }

    public static SQLiteDatabase getDatabase() {
        return Orm.db();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return DataSupport.find(modelClass, id);
    }

    public static <T> T findLast(Class<T> modelClass) {
        return DataSupport.findLast(modelClass);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return new FluentQuery().where(conditions).count(modelClass) > 0;
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataSupport.deleteAll(modelClass, conditions);
    }

    /** Deletes from a table given by name, e.g. sqlite_sequence. */
    public static int deleteAll(String tableName, String... conditions) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions != null && conditions.length > 1 ? java.util.Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return Orm.db().delete(tableName, where, args);
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(Class<?> modelClass, String... conditions) {
        return DataSupport.deleteAllAsync(modelClass, conditions);
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        return DataSupport.saveAll(collection);
    }
}
