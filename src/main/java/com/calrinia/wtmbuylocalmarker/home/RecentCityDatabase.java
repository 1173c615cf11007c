/*
 * SQLite helper for the file recentcity.db at schema version 1. Its single table is created the
 * first time the database is opened.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Recently chosen cities: table recentcity (id, name, date).
 */
class RecentCityDatabase extends SQLiteOpenHelper {

    RecentCityDatabase(Context context) {
        super(context, "recentcity.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // autoincrement assigns the ids. date is stored as an integer column.
        db.execSQL("create table recentcity (id integer primary key autoincrement, name text, date integer)");
    }

    /**
     * The version in the constructor is fixed at 1, so this runs only once that number is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
