/*
 * Wraps one SQLite file. openDatabase keeps a writable handle in db, every read and write goes
 * through it, and callers call close() when done. Reads turn rows into new lists of WallpaperItem
 * or CategoryItem, and writes replace any row with the same key.
 */
package com.vallenia.pics.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vallenia.pics.item.CategoryItem;
import com.vallenia.pics.item.WallpaperItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the wallpapers: the "featured" and "latest" sets of the last online loads, the
 * "recent" ones opened on the details screen and the "fav" ones liked, in one table keyed by set
 * and id, beside the categories.
 */
public class FavouritesDb extends SQLiteOpenHelper {
    /**
     * Null until openDatabase runs. Every query and write uses it, so openDatabase must be called
     * first.
     */
    private SQLiteDatabase db;

    public FavouritesDb(Context context) {
        super(context, "wallpapers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The (list, id) key lets one wallpaper sit in several sets at once, such as id 4 in both
        // "latest" and "recent", but only once per set. Column order matters, because query reads
        // columns by index.
        db.execSQL("CREATE TABLE wallpaper (list TEXT, id TEXT, image TEXT, cid TEXT, cname TEXT, type TEXT, views INTEGER, PRIMARY KEY (list, id))");
        db.execSQL("CREATE TABLE category (cid TEXT PRIMARY KEY, cname TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The first call creates the file and runs onCreate to build the tables.
     */
    public void openDatabase() {
        this.db = getWritableDatabase();
    }

    /** Wallpapers of a set for the wall type, of one category unless categoryId is empty. */
    public ArrayList<WallpaperItem> getWallpapers(String list, String order, String type, String categoryId) {
        // categoryId is bound twice, once for the empty check and once for the match. Ids are
        // stored as text and cast for sorting, so "10", "9" and "8" come out as 10 9 8 rather than
        // the text order 9 8 10.
        return query("list=? AND type=? AND (?='' OR cid=?)", new String[]{list, type, categoryId, categoryId}, orderBy(order, "CAST(id AS INTEGER) DESC"), null);
    }

    /** The most recently opened wallpapers of the wall type first, at most limit of them. */
    public ArrayList<WallpaperItem> getRecent(String type, String order, String limit) {
        // rowid DESC puts the last inserted row first. limit goes to SQL LIMIT, so "10" keeps the
        // ten newest rows.
        return query("list=? AND type=?", new String[]{"recent", type}, orderBy(order, "rowid DESC"), limit);
    }

    /**
     * Only the exact string "views" switches to most-viewed-first. Anything else, null included,
     * uses the fallback order.
     */
    private String orderBy(String order, String otherwise) {
        return "views".equals(order) ? "views DESC" : otherwise;
    }

    private ArrayList<WallpaperItem> query(String where, String[] args, String orderBy, String limit) {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        // A null column list returns every column in table order. Index 0 is list, which is
        // skipped, and indexes 1 to 6 are id, image, cid, cname, type and views.
        // try-with-resources closes the cursor even if reading throws.
        try (Cursor cursor = this.db.query("wallpaper", null, where, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                items.add(new WallpaperItem(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6)));
            }
        }
        return items;
    }

    public ArrayList<CategoryItem> getCategories() {
        ArrayList<CategoryItem> items = new ArrayList<>();
        // There is no ORDER BY, so categories come back in whatever order SQLite returns them.
        try (Cursor cursor = this.db.query("category", null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                items.add(new CategoryItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        return items;
    }

    public void addCategories(ArrayList<CategoryItem> items) {
        for (CategoryItem item : items) {
            ContentValues values = new ContentValues();
            values.put("cid", item.getId());
            values.put("cname", item.getName());
            // REPLACE on cid means a category sent again overwrites its name instead of adding a
            // row.
            this.db.insertWithOnConflict("category", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** Stores the wallpapers in a set; one stored again replaces the old row and counts as newest. */
    public void addWallpapers(String list, List<WallpaperItem> items) {
        for (WallpaperItem item : items) {
            ContentValues values = new ContentValues();
            values.put("list", list);
            values.put("id", item.getId());
            values.put("image", item.getImage());
            values.put("cid", item.getCategoryId());
            values.put("cname", item.getCategoryName());
            values.put("type", item.getType());
            values.put("views", item.getViews());
            // REPLACE deletes the old (list, id) row and inserts a new one. That new insert is why
            // a stored-again wallpaper gets the newest rowid.
            this.db.insertWithOnConflict("wallpaper", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void addToRecent(WallpaperItem item) {
        // List.of builds an immutable one-item list and throws on a null item.
        addWallpapers("recent", List.of(item));
    }

    public void addToFav(WallpaperItem item) {
        addWallpapers("fav", List.of(item));
    }

    public void removeFav(String id) {
        // Deletes only the "fav" row; the same id in other sets stays.
        this.db.delete("wallpaper", "list=? AND id=?", new String[]{"fav", id});
    }

    public boolean isFav(String id) {
        // Counts the matching rows, which the (list, id) key keeps at 0 or 1.
        return DatabaseUtils.queryNumEntries(this.db, "wallpaper", "list=? AND id=?", new String[]{"fav", id}) > 0;
    }
}
