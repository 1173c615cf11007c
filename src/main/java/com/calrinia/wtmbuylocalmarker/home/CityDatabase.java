/*
 * Creates the city table on first use and seeds it from the bundled CSV inside one transaction;
 * open() does database and asset I/O on the calling thread.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Database of the selectable cities: table city (id, name, pinyin). open() fills it from the
 * asset city.csv ("name,pinyin" per line) the first time.
 */
class CityDatabase extends SQLiteOpenHelper {
    private final Context context;

    CityDatabase(Context context) {
        super(context, "city.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table city (id integer primary key autoincrement, name text, pinyin text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    void open() throws IOException {
        SQLiteDatabase db = getWritableDatabase();
        // Any existing row skips the import, so the CSV is read only while the table is empty.
        if (DatabaseUtils.queryNumEntries(db, "city") > 0) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("city.csv"), "UTF-8"));
        db.beginTransaction();
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] fields = line.trim().split(",");
                // Lines without exactly two fields are skipped: "a,b,c" gives three, and "a,"
                // gives one because split drops trailing empty strings.
                if (fields.length == 2) {
                    db.execSQL("insert into city (name, pinyin) values (?, ?)", fields);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, a failed read rolls back every insert, so the
            // table stays empty and the next open() retries the import.
            db.endTransaction();
            reader.close();
        }
    }
}
