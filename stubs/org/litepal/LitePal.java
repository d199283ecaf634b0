package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the LitePal ORM (not served by a registry): a small store on Android's SQLite in
 * the database "litepal.db", one table per entity class, named after the class in lower case. Each
 * table has an "id" primary key and a column per public, non-static field of the entity.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<String> created = new HashSet<>();

    public static void initialize(Context appContext) {
        if (database != null) {
            database.close();
            database = null;
        }
        created.clear();
        context = appContext;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /**
     * Changes the row with that id; returns the number of rows changed.
     */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return getDatabase().update(tableOf(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The table of an entity class, created on first use.
     */
    public static synchronized String tableOf(Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase();
        if (created.contains(table)) {
            return table;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            Class<?> type = field.getType();
            boolean integer = type == int.class || type == long.class || type == boolean.class;
            boolean real = type == float.class || type == double.class;
            sql.append(", ").append(field.getName()).append(integer ? " INTEGER" : real ? " REAL" : " TEXT");
        }
        getDatabase().execSQL(sql.append(")").toString());
        created.add(table);
        return table;
    }

    /**
     * The public instance fields of an entity class, its id left out.
     */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("id")) {
                fields.add(field);
            }
        }
        return fields;
    }
}
