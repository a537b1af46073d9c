/*
 * Everything happens in onCreate: the item is looked up, its category name and image are shown,
 * and it is written to the recent set, with FavouritesDb opened and closed around that single
 * write.
 */
package com.vallenia.pics.morning;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.vallenia.pics.item.WallpaperItem;
import com.vallenia.pics.utils.AppState;
import com.vallenia.pics.utils.FavouritesDb;
import com.vallenia.pics.utils.HomeHelper;

/** Shows the wallpaper at "pos" of AppState.detailsList and records it as recently opened. */
public class WallPaperDetailsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // The opening screen must fill AppState.detailsList and pass "pos". A missing extra falls
        // back to 0, and a position outside the list throws.
        WallpaperItem item = AppState.detailsList.get(getIntent().getIntExtra("pos", 0));
        ((TextView) findViewById(R.id.tv_details_cat)).setText(item.getCategoryName());
        Picasso.with(this).load(new HomeHelper(this, null).getImageUrl(item.getImage(), "details")).placeholder(R.drawable.placeholder_wall).into((ImageView) findViewById(R.id.iv_details));
        FavouritesDb favourites = new FavouritesDb(this);
        favourites.openDatabase();
        // Stored with replace, so reopening a wallpaper moves it to the front of getRecent's rowid
        // order.
        favourites.addToRecent(item);
        favourites.close();
    }
}
