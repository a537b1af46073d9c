/*
 * Small helpers shared by screens: the API query string, image addresses, network and screen-size
 * checks, and forwarding clicks to the listener given at construction. The helper holds nothing
 * but the context and that listener.
 */
package com.vallenia.pics.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.vallenia.pics.interfaces.OnItemActionListener;

public class HomeHelper {
    private final Context context;
    private final OnItemActionListener listener;

    public HomeHelper(Context context, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The API request's query: method, page and wall type, with the other values passed on as they come. */
    public String getAPIRequest(String method, int page, String value, String wallType, String... values) {
        // method is inserted as given, while type, value and each extra value are encoded. For
        // example, ("get_wallpaper", 2, "7", "Portrait", "a b") gives
        // method_name=get_wallpaper&page=2&type=Portrait&value=7&values=a%20b. Each extra value
        // repeats the "values" key.
        StringBuilder request = new StringBuilder("method_name=" + method + "&page=" + page + "&type=" + Uri.encode(wallType) + "&value=" + Uri.encode(value));
        for (String each : values) {
            request.append("&values=").append(Uri.encode(each));
        }
        return request.toString();
    }

    /** The image's address on the server; the server keeps one size for every place it shows in. */
    public String getImageUrl(String image, String place) {
        // Encoding the name keeps spaces or slashes in it from changing the path.
        return AppState.serverUrl + "images/" + Uri.encode(image);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }

    public int getScreenHeight() {
        // In pixels, not dp.
        return this.context.getResources().getDisplayMetrics().heightPixels;
    }

    public int getScreenWidth() {
        return this.context.getResources().getDisplayMetrics().widthPixels;
    }

    public void handleClick(int pos, String from) {
        // Throws if this helper was built with a null listener, as HomeWallAdapter and
        // WallPaperDetailsActivity build theirs.
        this.listener.onClick(pos, from);
    }

    public void showSnackBar(View view, String text) {
        // Shows a short Toast; the view only supplies the context.
        Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showBannerAd(LinearLayout container) {
        container.addView(new AdView(this.context));
    }
}
