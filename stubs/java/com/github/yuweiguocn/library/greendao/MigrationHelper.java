// Stand-in for the GreenDaoUpgradeHelper library (com.github.yuweiguocn:GreenDaoUpgradeHelper):
// replaces its MigrationHelper, which moves greenDAO tables to a new schema and keeps their rows.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Migrates the tables of the given DAOs: each existing table is copied to a temporary table, all
 * tables are dropped and created in the new schema, and the rows are copied back for the columns
 * both schemas have. New primitive (NOT NULL) columns get 0, other new columns stay null.
 */
public final class MigrationHelper {
    public static boolean DEBUG = false;
    private static final String TAG = "MigrationHelper";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> c : daoClasses) {
            configs.add(new DaoConfig(db, c));
        }
        for (DaoConfig c : configs) {
            if (!exists(db, "sqlite_master", c.tablename)) continue;
            String temp = c.tablename + "_TEMP";
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + c.tablename + "\"");
            log("copied " + c.tablename + " to " + temp);
        }
        for (Class<? extends AbstractDao<?, ?>> c : daoClasses) {
            try {
                c.getMethod("dropTable", Database.class, boolean.class).invoke(null, db, true);
                c.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot re-create the table of " + c.getName(), e);
            }
        }
        log("tables re-created");
        for (DaoConfig c : configs) {
            String temp = c.tablename + "_TEMP";
            if (!exists(db, "sqlite_temp_master", temp)) continue;
            List<String> old;
            try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + temp + "\" LIMIT 0", null)) {
                old = Arrays.asList(cursor.getColumnNames());
            }
            StringBuilder into = new StringBuilder(), from = new StringBuilder();
            for (Property p : c.properties) {
                String value = old.contains(p.columnName) ? "\"" + p.columnName + "\"" : p.type.isPrimitive() ? "0" : null;
                if (value == null) continue;
                into.append(into.length() == 0 ? "" : ",").append('"').append(p.columnName).append('"');
                from.append(from.length() == 0 ? "" : ",").append(value);
            }
            if (into.length() > 0) {
                db.execSQL("INSERT INTO \"" + c.tablename + "\" (" + into + ") SELECT " + from + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
            log("restored " + c.tablename + " (" + into + ")");
        }
    }

    private static boolean exists(Database db, String master, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type='table' AND name=?", new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static void log(String msg) {
        if (DEBUG) Log.d(TAG, msg);
    }
}
