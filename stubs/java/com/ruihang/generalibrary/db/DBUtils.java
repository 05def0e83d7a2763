// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// the app's local store of beans (history, collections) in SQLite, through Android's own classes.
package com.ruihang.generalibrary.db;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One table per bean class, one column per field (numbers and booleans as INTEGER/REAL, strings
 * as TEXT, anything else as Gson JSON), plus the row id "_db_id". An object read from or written
 * to the store remembers its row, so writing it again replaces that row; a new object gets a new
 * row, even when its fields equal another's. All work runs in order on one background thread; the
 * plain calls wait for it, the ...Axync/...Asycn calls do not (their callbacks run on the main
 * thread).
 */
public class DBUtils {

    private static final String DB_NAME = "general_store.db";
    private static final String ID = "_db_id";
    private static final Set<String> OPERATORS = new HashSet<>(Arrays.asList(
            "=", "!=", "<>", "<", "<=", ">", ">=", "like"));

    /** Gets a page of rows: findListInDB with the rows (empty on error), then onEnd(null or error). */
    public abstract static class DBListAsyncCallBack<T> {
        public abstract void findListInDB(List<T> list);

        public void onEnd(String err) {
        }
    }

    private static DBUtils instance;
    private static Context instanceApp;

    private final SQLiteOpenHelper helper;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final Set<String> knownTables = new HashSet<>();
    private final Map<RowKey, Long> rowIds = new HashMap<>();
    private final ReferenceQueue<Object> staleKeys = new ReferenceQueue<>();

    /** The store of the running application (made anew when the application changes). */
    public static synchronized DBUtils getInstance() {
        Context app = currentApplication();
        if (instance == null || instanceApp != app) {
            instance = new DBUtils(app);
            instanceApp = app;
        }
        return instance;
    }

    private DBUtils(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made when a class is first stored or read
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "DBUtils");
                t.setDaemon(true);
                return t;
            }
        });
    }

    /** Every stored object of the class, oldest first. */
    public <T> List<T> findAll(final Class<T> cls) {
        return runAndWait(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return query(cls, null, null, null, null, -1, -1, false);
            }
        });
    }

    /** Removes every stored object of the class. */
    public void deleteAll(final Class<?> cls) {
        runAndWait(new Callable<Void>() {
            @Override
            public Void call() {
                helper.getWritableDatabase().delete(table(cls), null, null);
                return null;
            }
        });
    }

    /**
     * Writes the objects in the background: one already in the store replaces its row, a new one
     * is added. Objects not in the list are left as they are.
     */
    public void replaceListAxync(final List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        final List<Object> copy = new ArrayList<Object>(list);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = helper.getWritableDatabase();
                db.beginTransaction();
                try {
                    for (Object o : copy) {
                        if (o != null) {
                            replace(db, o);
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    /**
     * Reads in the background a page of the class's objects: those whose field column compares
     * with value by op ("=", "!=", "<", "<=", ">", ">=", "like"; all when column is null), ordered
     * by the field orderColumn (descending when desc), skipping offset rows, at most limit rows.
     */
    public <T> void findPageListByColumnAsycn(final Class<T> cls, final String column, final String op,
                                              final Object value, final String orderColumn, final int offset,
                                              final int limit, final boolean desc,
                                              final DBListAsyncCallBack<T> callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<T> result;
                String err = null;
                try {
                    result = query(cls, column, op, value, orderColumn, offset, limit, desc);
                } catch (RuntimeException e) {
                    result = new ArrayList<>();
                    err = e.getMessage() == null ? e.toString() : e.getMessage();
                }
                final List<T> list = result;
                final String error = err;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.findListInDB(list);
                            callBack.onEnd(error);
                        }
                    }
                });
            }
        });
    }

    private <T> List<T> query(Class<T> cls, String column, String op, Object value, String orderColumn,
                              int offset, int limit, boolean desc) {
        List<Field> fields = fields(cls);
        Set<String> names = new HashSet<>();
        for (Field f : fields) {
            names.add(f.getName());
        }
        String where = null;
        String[] args = null;
        if (column != null) {
            if (!names.contains(column) || op == null || !OPERATORS.contains(op.toLowerCase())) {
                throw new IllegalArgumentException("bad condition: " + column + " " + op);
            }
            if (value == null) {
                where = "\"" + column + "\" IS NULL";
            } else {
                where = "\"" + column + "\" " + op + " ?";
                args = new String[]{value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString()};
            }
        }
        String order = ID + (desc ? " DESC" : " ASC");
        if (orderColumn != null) {
            if (!names.contains(orderColumn)) {
                throw new IllegalArgumentException("no field " + orderColumn + " in " + cls.getName());
            }
            order = "\"" + orderColumn + "\"" + (desc ? " DESC, " : " ASC, ") + order;
        }
        String limitStr = limit > 0 ? Math.max(offset, 0) + "," + limit : null;
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(cls);
        List<T> list = new ArrayList<>();
        Cursor c = db.query(table, null, where, args, null, null, order, limitStr);
        try {
            while (c.moveToNext()) {
                T item = read(cls, fields, c);
                remember(item, c.getLong(c.getColumnIndexOrThrow(ID)));
                list.add(item);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private void replace(SQLiteDatabase db, Object o) {
        String table = table(o.getClass());
        ContentValues values = new ContentValues();
        for (Field f : fields(o.getClass())) {
            put(values, f, o);
        }
        Long row = rowOf(o);
        if (row != null) {
            values.put(ID, row);
        }
        long newRow = db.replaceOrThrow(table, null, values);
        remember(o, newRow);
    }

    /** The table of the class, made (or given the bean's new fields) when first used. */
    private synchronized String table(Class<?> cls) {
        String name = "\"" + cls.getName().replace('.', '_').replace('$', '_') + "\"";
        if (knownTables.contains(name)) {
            return name;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        List<Field> fields = fields(cls);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(")").toString());
        Set<String> existing = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + name + ")", null);
        try {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndexOrThrow("name")));
            }
        } finally {
            c.close();
        }
        for (Field f : fields) {
            if (!existing.contains(f.getName())) {
                db.execSQL("ALTER TABLE " + name + " ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
            }
        }
        knownTables.add(name);
        return name;
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private void put(ContentValues values, Field f, Object o) {
        String key = f.getName();
        Object v;
        try {
            v = f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof Boolean) {
            values.put(key, (Boolean) v ? 1 : 0);
        } else if (v instanceof Float || v instanceof Double) {
            values.put(key, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(key, ((Number) v).longValue());
        } else if (v instanceof String || v instanceof Character) {
            values.put(key, v.toString());
        } else {
            values.put(key, gson.toJson(v, f.getGenericType()));
        }
    }

    private <T> T read(Class<T> cls, List<Field> fields, Cursor c) {
        T item;
        try {
            java.lang.reflect.Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            item = constructor.newInstance();
            for (Field f : fields) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || c.isNull(i)) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == int.class || t == Integer.class) {
                    f.set(item, c.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(item, c.getLong(i));
                } else if (t == short.class || t == Short.class) {
                    f.set(item, c.getShort(i));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(item, (byte) c.getInt(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(item, c.getInt(i) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(item, c.getFloat(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(item, c.getDouble(i));
                } else if (t == String.class) {
                    f.set(item, c.getString(i));
                } else if (t == char.class || t == Character.class) {
                    String s = c.getString(i);
                    if (!s.isEmpty()) {
                        f.set(item, s.charAt(0));
                    }
                } else {
                    f.set(item, gson.fromJson(c.getString(i), f.getGenericType()));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + cls.getName() + ": " + e, e);
        }
        return item;
    }

    private <T> T runAndWait(Callable<T> task) {
        try {
            return executor.submit(task).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    // ---- which row an object came from or went to, by identity, without keeping the object alive

    private static final class RowKey extends WeakReference<Object> {
        private final int hash;

        RowKey(Object o, ReferenceQueue<Object> queue) {
            super(o, queue);
            hash = System.identityHashCode(o);
        }

        @Override
        public int hashCode() {
            return hash;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RowKey)) {
                return false;
            }
            Object o = get();
            return o != null && o == ((RowKey) other).get();
        }
    }

    private synchronized void remember(Object o, long row) {
        expungeStale();
        rowIds.put(new RowKey(o, staleKeys), row);
    }

    private synchronized Long rowOf(Object o) {
        expungeStale();
        return rowIds.get(new RowKey(o, null));
    }

    private void expungeStale() {
        Object stale;
        while ((stale = staleKeys.poll()) != null) {
            rowIds.remove(stale);
        }
    }

    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Application app = (Application) activityThread.getMethod("currentApplication").invoke(null);
            if (app != null) {
                return app;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
        throw new IllegalStateException("no running application");
    }
}
