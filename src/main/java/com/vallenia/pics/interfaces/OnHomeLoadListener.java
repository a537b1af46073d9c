/*
 * Callback pair for HomeLoadTask: onStart runs on the main thread before the request, and onEnd
 * after it with the reply's success string ("0" on failure) and the five lists.
 */
package com.vallenia.pics.interfaces;

import com.vallenia.pics.item.CategoryItem;
import com.vallenia.pics.item.HomeExtraItem;
import com.vallenia.pics.item.WallpaperItem;

import java.util.ArrayList;

public interface OnHomeLoadListener {
    void onStart();

    void onEnd(String success, ArrayList<WallpaperItem> featuredItems, ArrayList<WallpaperItem> latestItems, ArrayList<WallpaperItem> popularItems, ArrayList<CategoryItem> categoryItems, ArrayList<HomeExtraItem> extraItems);
}
