// Stand-in for the maker's ArbDbCursor: Android's Cursor with columns read by index or by name.
package com.mhm.arbsqlserver;

import android.database.Cursor;

public class ArbDbCursor {

    private final Cursor cursor;

    public ArbDbCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    public boolean isAfterLast() {
        return cursor.isAfterLast();
    }

    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    public void close() {
        cursor.close();
    }

    public int getColumnIndex(String name) {
        return cursor.getColumnIndex(name);
    }

    public int getInt(int index) {
        return cursor.getInt(index);
    }

    public int getInt(String name) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(name));
    }

    public String getStr(int index) {
        return cursor.getString(index);
    }

    public String getStr(String name) {
        return cursor.getString(cursor.getColumnIndexOrThrow(name));
    }
}
