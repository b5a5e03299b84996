// Stand-in for the maker's ArbDbSQL: a SQLite database in the app's database folder.
package com.mhm.arbsqlserver;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.mhm.arbstandard.ArbGlobal;

import java.io.File;
import java.nio.file.Files;

public class ArbDbSQL {

    private final File file;
    private final boolean isCreate;
    private SQLiteDatabase db;

    public ArbDbSQL(Activity act, String name, boolean isCreate) {
        this.file = act.getDatabasePath(name);
        this.isCreate = isCreate;
    }

    public boolean open() {
        file.getParentFile().mkdirs();
        int flags = isCreate ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE;
        db = SQLiteDatabase.openDatabase(file.getPath(), null, flags);
        return db.isOpen();
    }

    public int getCount(String table, String where) {
        return getIntSQL("select count(*) as Num from " + table + (where.equals("") ? "" : " where " + where), "Num", 0);
    }

    public int getIntSQL(String sql, String column, int defaultValue) {
        ArbDbCursor cursor = rawQuery(sql);
        try {
            return cursor.moveToFirst() ? cursor.getInt(column) : defaultValue;
        } finally {
            cursor.close();
        }
    }

    public ArbDbCursor rawQuery(String sql) {
        return new ArbDbCursor(db.rawQuery(sql, null));
    }

    public void execute(String sql) {
        db.execSQL(sql);
    }

    // Puts a copy of the given SQLite file in place of this database and opens it again.
    public void restoreDB(File source, String mes) throws Exception {
        db.close();
        SQLiteDatabase.deleteDatabase(file);
        Files.copy(source.toPath(), file.toPath());
        open();
        ArbGlobal.addMes(mes);
    }
}
