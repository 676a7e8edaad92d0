// Stand-in for LitePal (org.litepal), not served by the registry: a small ORM over android.database.sqlite.
package org.litepal.tablemanager;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.Orm;

/** Gives raw access to the database LitePal manages; the mapped tables exist once it is opened. */
public class Connector {
    public static SQLiteDatabase getWritableDatabase() {
        return Orm.db();
    }

    public static SQLiteDatabase getReadableDatabase() {
        return Orm.db();
    }
}
