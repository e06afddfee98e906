// Stand-in for the ORM library's entry point (not served by Maven Central): a small SQLite store with one
// table per model class, named after the class, with a column per non-static, non-transient field.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LitePal {
    private static Context context;
    private static SQLiteDatabase db;
    private static final Set<Class<?>> tables = new HashSet<>();

    private LitePal() {
    }

    public static synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (db != null) db.close();
        db = null;
        tables.clear();
    }

    public static synchronized <T> List<T> findAll(Class<T> cls) {
        SQLiteDatabase d = table(cls);
        List<T> result = new ArrayList<>();
        try (Cursor c = d.query(cls.getSimpleName(), null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                T row = cls.getDeclaredConstructor().newInstance();
                for (Field f : fields(cls)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(row, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(row, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(row, c.getLong(i));
                    else f.set(row, c.getInt(i) != 0);
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public static synchronized int update(Class<?> cls, ContentValues values, long id) {
        return table(cls).update(cls.getSimpleName(), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static synchronized int delete(Class<?> cls, long id) {
        return table(cls).delete(cls.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Inserts the row and returns its new id. */
    public static synchronized long insert(Object model) {
        Class<?> cls = model.getClass();
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(cls)) {
                if (f.getName().equals("id")) continue;
                Object v = f.get(model);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof String) values.put(f.getName(), (String) v);
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else values.put(f.getName(), ((Number) v).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return table(cls).insertOrThrow(cls.getSimpleName(), null, values);
    }

    /** The stored fields: declared, non-static, non-transient, of a supported type. */
    public static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    /**
     * Only text, int, long and boolean fields get a column; LitePal also maps float, double, Date
     * and other types, which this stub skips without storing.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        return null;
    }

    private static SQLiteDatabase table(Class<?> cls) {
        if (context == null) throw new IllegalStateException("LitePal.initialize(context) was not called");
        // Always opens a database with this fixed name and never reads litepal.xml, unlike
        // LitePal, which takes the name and version from that file.
        if (db == null) db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        if (tables.add(cls)) {
            // Tables are made on first use per class, and a field added later gets no column in an
            // existing table, unlike LitePal, which alters its tables when the litepal.xml version
            // goes up.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + cls.getSimpleName()
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(cls)) {
                if (!f.getName().equals("id")) sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }
}
