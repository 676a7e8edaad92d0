// Stand-in for LitePal (org.litepal), not served by the registry: a small ORM over android.database.sqlite.
package org.litepal.crud;

import android.util.Log;

import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Base of the entity classes: one object is one row. The row id lives in baseObjId (and in the
 * entity's own id field, if it has one); 0 means not saved yet. These fields are transient so Gson
 * leaves them out of the JSON built from entities.
 */
public class LitePalSupport {
    transient long baseObjId;
    private transient Set<String> toDefault; // may stay null when Gson builds the object without a constructor

    private transient Map<String, Long> owners; // key column -> row of the object that lists this one, set before this is saved

    Map<String, Long> owners() {
        if (owners == null) owners = new HashMap<>();
        return owners;
    }

    Set<String> toDefault() {
        if (toDefault == null) toDefault = new HashSet<>();
        return toDefault;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts the row, or updates all columns if this object was saved or loaded before. */
    public boolean save() {
        try {
            Orm.save(this);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    public void saveThrows() {
        Orm.save(this);
    }

    public SaveExecutor saveAsync() {
        return new SaveExecutor(this::save);
    }

    /** Writes the fields not holding their type's default value, and those named in setToDefault. */
    public int update(long id) {
        return Orm.update(this, id);
    }

    public UpdateOrDeleteExecutor updateAsync(long id) {
        return new UpdateOrDeleteExecutor(() -> update(id));
    }

    /** Deletes this row and the rows whose foreign key points at it. */
    public int delete() {
        if (baseObjId <= 0) return 0;
        int rows = Orm.delete(getClass(), "id = ?", String.valueOf(baseObjId));
        baseObjId = 0;
        return rows;
    }

    /** Forgets the row this object was saved to or loaded from, so the next save() inserts a new row. */
    public void clearSavedState() {
        baseObjId = 0;
    }

    public void setToDefault(String fieldName) {
        toDefault().add(Orm.lower(fieldName));
    }
}
