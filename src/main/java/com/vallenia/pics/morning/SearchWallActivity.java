/*
 * Builds its list once in onCreate. It reads the saved wall type and AppState.searchText, filters
 * the stored rows in memory and hands the matches to a HomeWallAdapter without a tap listener.
 */
package com.vallenia.pics.morning;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.vallenia.pics.adapter.HomeWallAdapter;
import com.vallenia.pics.item.WallpaperItem;
import com.vallenia.pics.utils.AppState;
import com.vallenia.pics.utils.FavouritesDb;
import com.vallenia.pics.utils.WallTypePrefs;

import java.util.ArrayList;

/** Lists the stored wallpapers of the saved wall type whose category name holds AppState.searchText. */
public class SearchWallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list);
        setTitle(AppState.searchText);
        FavouritesDb favourites = new FavouritesDb(this);
        favourites.openDatabase();
        String type = new WallTypePrefs(this).getWallType();
        ArrayList<WallpaperItem> found = new ArrayList<>();
        // Searches only the "latest" set, which holds both the latest and the popular rows of the
        // last load.
        for (WallpaperItem item : favourites.getWallpapers("latest", "", type, "")) {
            // Case-insensitive substring match on the category name, so "nat" matches "Nature".
            if (item.getCategoryName().toLowerCase().contains(AppState.searchText.toLowerCase())) {
                found.add(item);
            }
        }
        // Closed before the adapter is set; found is a separate list and doesn't need the open
        // database.
        favourites.close();
        RecyclerView recycler = (RecyclerView) findViewById(R.id.rv_list);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(new HomeWallAdapter(this, type, found, null));
    }
}
