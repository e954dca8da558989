/*
 * Stores bookmarks in one SQLite table of title, cover and slug, with one row per save, and reads
 * them back as Bookmark objects. Each public method opens the database itself and closes it before
 * returning.
 */
package com.selveza.app.selveza.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selveza.app.selveza.model.Bookmark;

import java.util.ArrayList;
import java.util.List;

public class BookmarkDBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "bookmark.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "bookmark";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_COVER = "cover";
    private static final String COLUMN_SLUG = "slug";

    public BookmarkDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file is first created. _id is the only key, so saving
        // the same slug twice gives two rows.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_TITLE + " TEXT, " + COLUMN_COVER + " TEXT, " + COLUMN_SLUG + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION drops the table, so every saved bookmark is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void saveNewArtikel(Bookmark bookmark) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_TITLE, bookmark.getTitle());
        values.put(COLUMN_COVER, bookmark.getCover());
        values.put(COLUMN_SLUG, bookmark.getSlug());
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    // all bookmarks, ordered by the column filter names when it isn't empty
    public List<Bookmark> peopleList(String filter) {
        String query = "SELECT * FROM " + TABLE_NAME;
        // A null filter throws here. The filter title gives SELECT * FROM bookmark ORDER BY title;
        // without a filter, rows come in whatever order SQLite returns them.
        if (!filter.equals("")) {
            query += " ORDER BY " + filter;
        }
        List<Bookmark> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            // Columns are looked up by name, so this call must pass them in the constructor's
            // argument order: title, cover, slug.
            list.add(new Bookmark(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TITLE)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_COVER)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SLUG))));
        }
        cursor.close();
        db.close();
        return list;
    }
}
