// Stand-in for LitePal (org.litepal), not served by the registry: a small ORM over android.database.sqlite.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The engine behind LitePal, DataSupport and LitePalSupport. Each entity class is a table named
 * after its lower-cased simple name, with an autoincrement id and one lower-cased column per field
 * of a basic type. Associations follow LitePal's rules: a List of
 * entities in class O (one-to-many) or an entity field of O whose class has no List of O (one-to-one) puts an "o_id" column into the
 * other class's table; an entity field pointing back to a class that holds a List of this class
 * (many-to-one) uses this table's own "e_id" column. A List of String is kept in the table
 * "o_field" (o_id, field) and read back with its row. Tables are created on first use, and columns
 * a class gained since are added.
 */
public final class Orm {
    private static final String TAG = "LitePal";
    private static final Map<Class<?>, String> TYPES = new HashMap<>();

    static {
        TYPES.put(String.class, "TEXT");
        // byte[] fields get no column here and are never stored, though LitePal keeps them as
        // BLOB.
        for (Class<?> c : Arrays.asList(int.class, Integer.class, long.class, Long.class, short.class,
                Short.class, boolean.class, Boolean.class, Date.class)) TYPES.put(c, "INTEGER");
        for (Class<?> c : Arrays.asList(float.class, Float.class, double.class, Double.class)) TYPES.put(c, "REAL");
    }

    private static Context context;
    private static String dbName = "litepal";
    private static int version = 1;
    private static final List<String> mapping = new ArrayList<>();
    private static volatile SQLiteDatabase database;
    /** Entity classes whose associations shape other tables: the mapped ones and any met since. */
    private static final Set<Class<?>> known = new CopyOnWriteArraySet<>();
    private static final Set<Class<?>> ready = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private static final Map<Class<?>, Meta> metas = new ConcurrentHashMap<>();

    /** Reads dbname, version and the mapping list from assets/litepal.xml; a new Context reopens the database. */
    public static synchronized void initialize(Context c) {
        database = null;
        ready.clear();
        mapping.clear();
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                // Only dbname, version and mapping are read; LitePal's cases and storage settings
                // are ignored, so names are always lower case and the database always sits in the
                // app's own database folder.
                if ("dbname".equals(p.getName())) dbName = p.getAttributeValue(null, "value");
                else if ("version".equals(p.getName())) version = Integer.parseInt(p.getAttributeValue(null, "value"));
                else if ("mapping".equals(p.getName())) mapping.add(p.getAttributeValue(null, "class"));
            }
        } catch (Exception e) {
            Log.w(TAG, "litepal.xml not read, using defaults", e);
        }
    }

    /** Opens the database, creating the tables of all mapped classes; opens it again after a caller closed it. */
    public static SQLiteDatabase db() {
        SQLiteDatabase db = database;
        if (db != null && db.isOpen()) return db;
        synchronized (Orm.class) {
            if (database != null && database.isOpen()) return database;
            if (context == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
            String name = dbName.endsWith(".db") ? dbName : dbName + ".db";
            database = new SQLiteOpenHelper(context, name, null, version) {
                @Override
                public void onCreate(SQLiteDatabase d) {
                }

                // Version changes do nothing here: columns a class lost and tables of classes
                // dropped from the mapping stay in the database, whereas LitePal removes them when
                // the version in litepal.xml rises.
                @Override
                public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
            for (String cls : mapping) {
                try {
                    known.add(Class.forName(cls, false, Orm.class.getClassLoader()));
                } catch (ClassNotFoundException e) {
                    Log.w(TAG, "mapped class missing: " + cls);
                }
            }
            while (!ready.containsAll(known)) for (Class<?> c : known) ensure(c);
            return database;
        }
    }

    // ---- mapping ----

    static final class Meta {
        final String table;
        Field id;
        final List<Field> cols = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        final List<Field> lists = new ArrayList<>();
        final List<Field> refs = new ArrayList<>();
        final List<Field> strings = new ArrayList<>(); // List<String> fields: table "class_field" (class_id, field)

        Meta(String table) {
            this.table = table;
        }
    }

    static Meta meta(Class<?> c) {
        Meta m = metas.get(c);
        if (m != null) return m;
        m = new Meta(lower(c.getSimpleName()));
        for (Class<?> k = c; k != null && k != DataSupport.class && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                String n = lower(f.getName());
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || m.byName.containsKey(n)) continue;
                Class<?> t = f.getType();
                f.setAccessible(true);
                if (n.equals("id") && (t == int.class || t == long.class || t == Integer.class || t == Long.class)) {
                    m.id = f;
                } else if (TYPES.containsKey(t)) {
                    m.cols.add(f);
                    m.byName.put(n, f);
                } else if (Collection.class.isAssignableFrom(t) && elem(f) != null) {
                    m.lists.add(f);
                } else if (List.class.isAssignableFrom(t) && f.getGenericType() instanceof ParameterizedType
                        && ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0] == String.class) {
                    m.strings.add(f);
                } else if (LitePalSupport.class.isAssignableFrom(t)) {
                    m.refs.add(f);
                }
            }
        }
        metas.put(c, m);
        return m;
    }

    static Class<?> elem(Field f) {
        Type g = f.getGenericType();
        if (!(g instanceof ParameterizedType)) return null;
        Type a = ((ParameterizedType) g).getActualTypeArguments()[0];
        if (a instanceof WildcardType) a = ((WildcardType) a).getUpperBounds()[0];
        return a instanceof Class && LitePalSupport.class.isAssignableFrom((Class<?>) a) ? (Class<?>) a : null;
    }

    private static boolean hasList(Class<?> owner, Class<?> element) {
        for (Field f : meta(owner).lists) if (elem(f) == element) return true;
        return false;
    }

    /** True when the table of t holds the foreign key column "o_id" pointing at rows of o. */
    private static boolean holdsKeyOf(Class<?> t, Class<?> o) {
        // When two classes each hold a List of the other, each table here gets the other's key
        // column, so a row links to only one owner; LitePal keeps such many-to-many links in a
        // separate join table.
        if (hasList(o, t)) return true;
        for (Field f : meta(o).refs) if (f.getType() == t && !hasList(t, o)) return true;
        return false;
    }

    private static String fk(Class<?> c) {
        return meta(c).table + "_id";
    }

    /** Creates the table of c or adds its missing columns, unless already done. */
    static void ensure(Class<?> c) {
        // Any class met at run time gets its table here, even one not listed in litepal.xml;
        // LitePal only builds tables for the mapped classes.
        if (!ready.contains(c)) prepare(c);
    }

    private static synchronized void prepare(Class<?> c) {
        SQLiteDatabase db = db();
        if (ready.contains(c)) return;
        Meta m = meta(c);
        boolean grew = known.add(c);
        for (Field f : m.lists) grew |= known.add(elem(f));
        for (Field f : m.refs) grew |= known.add(f.getType());
        if (grew) ready.clear(); // tables built before may now need a new foreign key column
        Map<String, String> cols = new LinkedHashMap<>();
        for (Field f : m.cols) {
            Column col = f.getAnnotation(Column.class);
            cols.put(lower(f.getName()), TYPES.getOrDefault(f.getType(), "TEXT") + (col != null && col.unique() ? " UNIQUE" : ""));
        }
        for (Class<?> o : known) if (holdsKeyOf(c, o) && !cols.containsKey(fk(o))) cols.put(fk(o), "INTEGER");
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + q(m.table) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, String> e : cols.entrySet()) sql.append(", ").append(q(e.getKey())).append(' ').append(e.getValue());
        db.execSQL(sql.append(')').toString());
        Set<String> have = new HashSet<>();
        try (Cursor cur = db.rawQuery("PRAGMA table_info(" + q(m.table) + ")", null)) {
            while (cur.moveToNext()) have.add(lower(cur.getString(1)));
        }
        for (Field f : m.strings) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + q(m.table + "_" + lower(f.getName())) + " (" + q(fk(c)) + " INTEGER, " + q(lower(f.getName())) + " TEXT)");
        }
        for (Map.Entry<String, String> e : cols.entrySet()) {
            if (!have.contains(e.getKey())) {
                db.execSQL("ALTER TABLE " + q(m.table) + " ADD COLUMN " + q(e.getKey()) + " " + e.getValue().replace(" UNIQUE", ""));
            }
        }
        ready.add(c);
    }

    // ---- writing ----

    /** Inserts o, or updates all its columns when it was saved before; then records its associations. */
    static void save(LitePalSupport o) {
        Meta m = meta(o.getClass());
        ensure(o.getClass());
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            ContentValues cv = values(o, true);
            if (o.baseObjId > 0) {
                if (cv.size() > 0) db.update(q(m.table), cv, "id = ?", new String[]{String.valueOf(o.baseObjId)});
            } else {
                long id = db.insertOrThrow(q(m.table), "id", cv);
                o.baseObjId = id;
                if (m.id != null) setNumber(m.id, o, id);
            }
            link(db, o, o.baseObjId);
            writeStrings(db, o, o.baseObjId);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        o.toDefault().clear();
    }

    /** Updates row id with the fields of o that do not hold their type's default, plus those set to default. */
    static int update(LitePalSupport o, long id) {
        Meta m = meta(o.getClass());
        ensure(o.getClass());
        SQLiteDatabase db = db();
        ContentValues cv = values(o, false);
        int rows = cv.size() > 0 ? db.update(q(m.table), cv, "id = ?", new String[]{String.valueOf(id)}) : 0;
        link(db, o, id);
        writeStrings(db, o, id);
        o.toDefault().clear();
        return rows;
    }

    /** Saves all objects in one transaction: all are saved, or none and false is returned. */
    static boolean saveAll(Collection<? extends LitePalSupport> list) {
        SQLiteDatabase db = db();
        for (LitePalSupport o : list) ensure(o.getClass());
        db.beginTransaction();
        try {
            for (LitePalSupport o : list) save(o);
            db.setTransactionSuccessful();
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "saveAll failed", e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    private static ContentValues values(LitePalSupport o, boolean all) {
        Meta m = meta(o.getClass());
        ContentValues cv = new ContentValues();
        // As LitePal does, a primitive's default is its value in a freshly made model (a Kotlin
        // "var result: Boolean = true" defaults to true), and setToDefault writes that value.
        Object empty = emptyModel(o.getClass());
        for (Field f : m.cols) {
            String n = lower(f.getName());
            Object v = get(f, o);
            Object dflt = f.getType().isPrimitive() ? get(f, empty) : null;
            boolean isDefault = v == null || f.getType().isPrimitive() && v.equals(dflt);
            if (o.toDefault().contains(n)) put(cv, q(n), dflt);
            else if (all || !isDefault) put(cv, q(n), v);
        }
        for (Map.Entry<String, Long> e : o.owners().entrySet()) { // listed by a row saved earlier
            cv.put(q(e.getKey()), e.getValue());
            Field own = m.byName.get(e.getKey());
            if (own != null) setNumber(own, o, e.getValue());
        }
        for (Field f : m.refs) { // many-to-one: the key sits in this table
            LitePalSupport r = (LitePalSupport) get(f, o);
            if (r != null && r.baseObjId > 0 && hasList(f.getType(), o.getClass())) cv.put(q(fk(f.getType())), r.baseObjId);
        }
        return cv;
    }

    /** Points the objects o refers to (its lists and one-to-one fields) at row id of o; unsaved ones on their save. */
    private static void link(SQLiteDatabase db, LitePalSupport o, long id) {
        Meta m = meta(o.getClass());
        String key = fk(o.getClass());
        List<LitePalSupport> targets = new ArrayList<>();
        for (Field f : m.lists) {
            Collection<?> list = (Collection<?>) get(f, o);
            if (list != null) for (Object e : list) if (e != null) targets.add((LitePalSupport) e);
        }
        for (Field f : m.refs) {
            LitePalSupport r = (LitePalSupport) get(f, o);
            if (r != null && !hasList(f.getType(), o.getClass())) targets.add(r);
        }
        for (LitePalSupport t : targets) {
            if (t.baseObjId <= 0) { // not saved yet: its own save writes the key
                t.owners().put(key, id);
                continue;
            }
            ensure(t.getClass());
            ContentValues cv = new ContentValues();
            cv.put(q(key), id);
            db.update(q(meta(t.getClass()).table), cv, "id = ?", new String[]{String.valueOf(t.baseObjId)});
            Field own = meta(t.getClass()).byName.get(key);
            if (own != null) setNumber(own, t, id);
        }
    }

    /** Replaces the stored values of o's List<String> fields that are set. */
    private static void writeStrings(SQLiteDatabase db, LitePalSupport o, long id) {
        Meta m = meta(o.getClass());
        for (Field f : m.strings) {
            List<?> values = (List<?>) get(f, o);
            if (values == null) continue;
            String table = q(m.table + "_" + lower(f.getName()));
            db.delete(table, q(fk(o.getClass())) + " = ?", new String[]{String.valueOf(id)});
            for (Object v : values) {
                ContentValues cv = new ContentValues();
                cv.put(q(fk(o.getClass())), id);
                cv.put(q(lower(f.getName())), (String) v);
                db.insert(table, null, cv);
            }
        }
    }

    /** Deletes the rows of c matching the conditions and the rows whose foreign key points at them. */
    static int delete(Class<?> c, String... conditions) {
        ensure(c);
        SQLiteDatabase db = db();
        String table = q(meta(c).table);
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = args(conditions);
        List<Class<?>> holders = new ArrayList<>();
        for (Class<?> t : known) if (holdsKeyOf(t, c)) holders.add(t);
        for (Class<?> t : holders) ensure(t); // before the transaction, so no table is altered inside it
        int rows = 0;
        db.beginTransaction();
        try {
            for (Class<?> t : holders) {
                rows += db.delete(q(meta(t).table), q(fk(c)) + " IN (SELECT id FROM " + table + (where == null ? "" : " WHERE " + where) + ")", args);
            }
            // Rows in the tables of the class's List<String> fields stay in place here; LitePal
            // deletes them together with the row.
            rows += db.delete(table, where, args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return rows;
    }

    static int updateAll(Class<?> c, ContentValues values, String... conditions) {
        ensure(c);
        return db().update(q(meta(c).table), values, conditions != null && conditions.length > 0 ? conditions[0] : null, args(conditions));
    }

    // ---- reading ----

    public static <T> List<T> query(Class<T> c, String[] columns, String[] conditions, String order, String limit, boolean eager) {
        ensure(c);
        Meta m = meta(c);
        StringBuilder sql = new StringBuilder("SELECT ");
        if (columns != null && columns.length > 0) {
            sql.append("id");
            for (String col : columns) sql.append(", ").append(col);
        } else {
            sql.append('*');
        }
        sql.append(" FROM ").append(q(m.table));
        if (conditions != null && conditions.length > 0) sql.append(" WHERE ").append(conditions[0]);
        if (order != null) sql.append(" ORDER BY ").append(order);
        if (limit != null) sql.append(" LIMIT ").append(limit);
        List<T> out = new ArrayList<>();
        try (Cursor cur = db().rawQuery(sql.toString(), args(conditions))) {
            while (cur.moveToNext()) out.add(fill(c, m, cur));
        }
        for (T o : out) readStrings(m, (LitePalSupport) o, c);
        if (eager) for (T o : out) loadAssociations((LitePalSupport) o);
        return out;
    }

    static <T> T first(Class<T> c, String[] conditions, String order, boolean eager) {
        List<T> list = query(c, null, conditions, order, "1", eager);
        return list.isEmpty() ? null : list.get(0);
    }

    static <T> T find(Class<T> c, long id, boolean eager) {
        return first(c, new String[]{"id = ?", String.valueOf(id)}, null, eager);
    }

    static <T> List<T> findAll(Class<T> c, boolean eager, long... ids) {
        if (ids == null || ids.length == 0) return query(c, null, null, "id", null, eager);
        String[] conditions = new String[ids.length + 1];
        StringBuilder in = new StringBuilder("id IN (");
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ", ?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = in.append(')').toString();
        return query(c, null, conditions, "id", null, eager);
    }

    public static int count(Class<?> c, String[] conditions) {
        ensure(c);
        String sql = "SELECT COUNT(*) FROM " + q(meta(c).table) + (conditions != null && conditions.length > 0 ? " WHERE " + conditions[0] : "");
        try (Cursor cur = db().rawQuery(sql, args(conditions))) {
            return cur.moveToFirst() ? cur.getInt(0) : 0;
        }
    }

    /** Fills o's List<String> fields from their tables (as LitePal does, eager or not). */
    private static void readStrings(Meta m, LitePalSupport o, Class<?> c) {
        for (Field f : m.strings) {
            List<String> values = new ArrayList<>();
            try (Cursor cur = db().rawQuery("SELECT " + q(lower(f.getName())) + " FROM " + q(m.table + "_" + lower(f.getName()))
                    + " WHERE " + q(fk(c)) + " = ?", new String[]{String.valueOf(o.baseObjId)})) {
                while (cur.moveToNext()) values.add(cur.getString(0));
            }
            set(f, o, values);
        }
    }

    private static <T> T fill(Class<T> c, Meta m, Cursor cur) {
        T o = newInstance(c);
        for (int i = 0; i < cur.getColumnCount(); i++) {
            if (cur.isNull(i)) continue;
            String n = lower(cur.getColumnName(i));
            if (n.equals("id")) {
                ((LitePalSupport) o).baseObjId = cur.getLong(i);
                if (m.id != null) setNumber(m.id, o, cur.getLong(i));
                continue;
            }
            Field f = m.byName.get(n);
            if (f == null) continue;
            Class<?> t = f.getType();
            Object v;
            if (t == String.class) v = cur.getString(i);
            else if (t == int.class || t == Integer.class) v = cur.getInt(i);
            else if (t == long.class || t == Long.class) v = cur.getLong(i);
            else if (t == short.class || t == Short.class) v = cur.getShort(i);
            else if (t == double.class || t == Double.class) v = cur.getDouble(i);
            else if (t == float.class || t == Float.class) v = cur.getFloat(i);
            else if (t == boolean.class || t == Boolean.class) v = cur.getInt(i) != 0;
            else v = new Date(cur.getLong(i));
            set(f, o, v);
        }
        return o;
    }

    /** Eager loading: fills the List and entity fields of o from the associated tables (one level). */
    private static void loadAssociations(LitePalSupport o) {
        Meta m = meta(o.getClass());
        String id = String.valueOf(o.baseObjId);
        for (Field f : m.lists) {
            List<?> l = query(elem(f), null, new String[]{q(fk(o.getClass())) + " = ?", id}, "id", null, false);
            if (f.getType().isAssignableFrom(ArrayList.class)) set(f, o, l);
        }
        for (Field f : m.refs) {
            Class<?> e = f.getType();
            String where = hasList(e, o.getClass())
                    ? "id = (SELECT " + q(fk(e)) + " FROM " + q(m.table) + " WHERE id = ?)"
                    : q(fk(o.getClass())) + " = ?";
            set(f, o, first(e, new String[]{where, id}, "id", false));
        }
    }

    private static final Map<Class<?>, Object> EMPTY_MODELS = new ConcurrentHashMap<>();

    /** A freshly made model of the class, whose primitive fields hold their defaults. */
    private static Object emptyModel(Class<?> c) {
        return EMPTY_MODELS.computeIfAbsent(c, Orm::newInstance);
    }

    /** Uses the no-argument constructor, else the one with fewest parameters fed with defaults. */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> c) {
        try {
            Constructor<?> best = null;
            for (Constructor<?> k : c.getDeclaredConstructors()) {
                if (!k.isSynthetic() && (best == null || k.getParameterTypes().length < best.getParameterTypes().length)) best = k;
            }
            Class<?>[] types = best.getParameterTypes();
            Object[] params = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                Class<?> t = types[i];
                if (t == boolean.class || t == Boolean.class) params[i] = false;
                else if (t == String.class) params[i] = "";
                else if (t == char.class) params[i] = ' ';
                else if (t == int.class || t == Integer.class) params[i] = 0;
                else if (t == long.class || t == Long.class) params[i] = 0L;
                else if (t == short.class || t == Short.class) params[i] = (short) 0;
                else if (t == byte.class) params[i] = (byte) 0;
                else if (t == float.class || t == Float.class) params[i] = 0f;
                else if (t == double.class || t == Double.class) params[i] = 0d;
            }
            best.setAccessible(true);
            return (T) best.newInstance(params);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + c.getName(), e);
        }
    }

    // ---- helpers ----

    private static void put(ContentValues cv, String key, Object v) {
        if (v == null) cv.putNull(key);
        else if (v instanceof Boolean) cv.put(key, (Boolean) v ? 1 : 0);
        else if (v instanceof Date) cv.put(key, ((Date) v).getTime());
        else if (v instanceof Float || v instanceof Double) cv.put(key, ((Number) v).doubleValue());
        else if (v instanceof Number) cv.put(key, ((Number) v).longValue());
        else cv.put(key, v.toString());
    }

    private static void setNumber(Field f, Object o, long v) {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) set(f, o, (int) v);
        else if (t == long.class || t == Long.class) set(f, o, v);
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static String lower(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    private static String q(String name) {
        return '"' + name + '"';
    }
}
