/*
 * Reuses WallpapersFragment's screen with the "latest" set filtered to the category id from the
 * arguments, newest id first. Taps aren't wired, because the listener passed is null.
 */
package com.vallenia.pics.home;

import android.support.v7.widget.RecyclerView;

import com.vallenia.pics.adapter.HomeWallAdapter;
import com.vallenia.pics.utils.FavouritesDb;

/** Lists the stored wallpapers of category "cid" for the saved wall type. */
public class CategoryWallFragment extends WallpapersFragment {
    @Override
    RecyclerView.Adapter<?> getAdapter(FavouritesDb favourites, String type) {
        return new HomeWallAdapter(getActivity(), type, favourites.getWallpapers("latest", "", type, getArguments().getString("cid")), null);
    }
}
