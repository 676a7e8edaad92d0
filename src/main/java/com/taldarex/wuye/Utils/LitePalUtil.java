/*
 * Empties LitePal tables synchronously or asynchronously, first deleting the table's
 * sqlite_sequence row so its AUTOINCREMENT ids restart.
 */
package com.taldarex.wuye.Utils;

import org.litepal.LitePal;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

public class LitePalUtil {

    /**
     * 恢复表的自增长字段
     */
    private static <T> void deleteSequence(Class<T> table){
        // Matches the row by the lower-cased simple class name; for example, Person gives person.
        LitePal.deleteAll("sqlite_sequence","name  = ?",table.getSimpleName().toLowerCase ());
    }
    /**
     * 同步清空表
     */
    public static <T> void deleteAll(Class<T> table){
        deleteSequence(table);
        LitePal.deleteAll(table);
    }

    /**
     * 异步清空表
     */
    public static <T> UpdateOrDeleteExecutor deleteAllAsync (Class<T> table){
        deleteSequence(table);
        return LitePal.deleteAllAsync(table);
    }
}
