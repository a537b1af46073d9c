/*
 * Reuses WallpapersFragment's screen but supplies a CategoryAdapter over every stored category,
 * ignoring the wall type.
 */
package com.vallenia.pics.home;

import android.support.v7.widget.RecyclerView;

import com.vallenia.pics.adapter.CategoryAdapter;
import com.vallenia.pics.utils.FavouritesDb;

/** Lists all stored categories. */
public class CategoriesFragment extends WallpapersFragment {
    @Override
    RecyclerView.Adapter<?> getAdapter(FavouritesDb favourites, String type) {
        return new CategoryAdapter(getActivity(), favourites.getCategories());
    }
}
