/*
 * Builds a vertical RecyclerView from the local store. onCreateView opens FavouritesDb, asks the
 * getAdapter hook for an adapter for the saved wall type, then closes the database. Subclasses
 * change only getAdapter.
 */
package com.vallenia.pics.home;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenia.pics.adapter.HomeWallAdapter;
import com.vallenia.pics.morning.R;
import com.vallenia.pics.utils.FavouritesDb;
import com.vallenia.pics.utils.WallTypePrefs;

/** A list screen from the local database; this one lists the wallpapers that "pos" names. */
public class WallpapersFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        FavouritesDb favourites = new FavouritesDb(getActivity());
        favourites.openDatabase();
        RecyclerView recycler = (RecyclerView) root.findViewById(R.id.rv_list);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is built while the database is open. The query methods copy rows into new
        // lists, so closing the database right after leaves the adapter's data intact.
        recycler.setAdapter(getAdapter(favourites, new WallTypePrefs(getActivity()).getWallType()));
        favourites.close();
        return root;
    }

    /** The stored wallpapers of the wall type: recent for "pos" 3, popular for 1, else latest. */
    RecyclerView.Adapter<?> getAdapter(FavouritesDb favourites, String type) {
        // Needs arguments holding "pos", since getArguments() is null without a Bundle. For
        // example, pos 1 reads the "latest" set ordered by views DESC, while pos 0 reads the same
        // set by numeric id DESC.
        int pos = getArguments().getInt("pos");
        return new HomeWallAdapter(getActivity(), type, pos == 3 ? favourites.getRecent(type, "", "") : favourites.getWallpapers("latest", pos == 1 ? "views" : "", type, ""), null);
    }
}
