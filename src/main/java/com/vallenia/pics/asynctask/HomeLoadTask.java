/*
 * Runs one home request off the main thread. onPreExecute tells the listener it started, then
 * doInBackground fetches and parses the JSON reply into five lists and writes the wallpapers and
 * categories to FavouritesDb. Finally onPostExecute hands the success string and the lists to the
 * listener on the main thread. The lists are fields filled in the background and read only after
 * it ends, an order that AsyncTask keeps.
 */
package com.vallenia.pics.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.vallenia.pics.interfaces.OnHomeLoadListener;
import com.vallenia.pics.item.CategoryItem;
import com.vallenia.pics.item.HomeExtraItem;
import com.vallenia.pics.item.WallpaperItem;
import com.vallenia.pics.utils.AppState;
import com.vallenia.pics.utils.FavouritesDb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Sends the home request to the API server, stores the wallpapers and categories of the reply for
 * the offline home screen, and hands the lists on; a failed request hands on empty lists.
 */
public class HomeLoadTask extends AsyncTask<String, Void, String> {
    private final Context context;
    private final OnHomeLoadListener listener;
    private final String request;
    private final ArrayList<WallpaperItem> featured = new ArrayList<>();
    private final ArrayList<WallpaperItem> latest = new ArrayList<>();
    private final ArrayList<WallpaperItem> popular = new ArrayList<>();
    private final ArrayList<CategoryItem> categories = new ArrayList<>();
    private final ArrayList<HomeExtraItem> extras = new ArrayList<>();

    public HomeLoadTask(Context context, OnHomeLoadListener listener, String request) {
        this.context = context;
        this.listener = listener;
        this.request = request;
    }

    @Override
    protected void onPreExecute() {
        this.listener.onStart();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // The whole reply is read into memory as UTF-8 and parsed in one go. The request is
            // appended after "api?" exactly as the caller built it.
            JSONObject reply = new JSONObject(new String(new URL(AppState.serverUrl + "api?" + this.request).openStream().readAllBytes(), StandardCharsets.UTF_8));
            readWallpapers(reply.getJSONArray("featured"), this.featured);
            readWallpapers(reply.getJSONArray("latest"), this.latest);
            readWallpapers(reply.getJSONArray("popular"), this.popular);
            // Every array key is required: a missing one throws JSONException, and the task
            // returns "0".
            JSONArray array = reply.getJSONArray("categories");
            for (int i = 0; i < array.length(); i++) {
                this.categories.add(new CategoryItem(array.getJSONObject(i).getString("cid"), array.getJSONObject(i).getString("category_name")));
            }
            // Extras only go to the listener; they are never written to the store.
            array = reply.getJSONArray("extra");
            for (int i = 0; i < array.length(); i++) {
                this.extras.add(new HomeExtraItem(array.getJSONObject(i).getString("id"), array.getJSONObject(i).getString("title")));
            }
            // The store is written before "success" is read. A reply that parses but lacks that
            // key therefore still updates the stored rows, and the task then returns "0".
            FavouritesDb db = new FavouritesDb(this.context);
            db.openDatabase();
            db.addWallpapers("featured", this.featured);
            db.addWallpapers("latest", this.latest);
            // Popular rows also go to the "latest" set. Rows are keyed by set and id, so a
            // wallpaper in both lists ends up as one row holding the popular copy's values, and
            // the offline popular list is read back from this set sorted by views.
            db.addWallpapers("latest", this.popular);
            db.addCategories(this.categories);
            db.close();
            return reply.getString("success");
        } catch (Exception exception) {
            // Any exception from the network, the JSON or the database ends here with "0". The
            // lists keep whatever rows were added before the throw.
            exception.printStackTrace();
            return "0";
        }
    }

    /**
     * Appends one WallpaperItem per element, reading id, image, cid, category_name and type as
     * strings and views as an int. An element lacking a key throws and ends the whole load.
     */
    private void readWallpapers(JSONArray array, ArrayList<WallpaperItem> items) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            items.add(new WallpaperItem(item.getString("id"), item.getString("image"), item.getString("cid"), item.getString("category_name"), item.getString("type"), item.getInt("views")));
        }
    }

    @Override
    protected void onPostExecute(String success) {
        this.listener.onEnd(success, this.featured, this.latest, this.popular, this.categories, this.extras);
    }
}
