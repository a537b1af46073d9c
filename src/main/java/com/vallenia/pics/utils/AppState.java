/*
 * Static fields shared by all screens for the life of the process. A value one screen sets is seen
 * by every later one, so tests reset what they change.
 */
package com.vallenia.pics.utils;

import com.vallenia.pics.item.HomeExtraItem;
import com.vallenia.pics.item.WallpaperItem;

import java.util.ArrayList;

/** State shared by the screens. */
public class AppState {
    /** The API server's address; the system property api.url sets it. */
    public static String serverUrl = System.getProperty("api.url", "http://localhost:8080/");
    /**
     * Which wall types are switched on; the test expects the type button to skip a disabled one.
     */
    public static boolean isPortraitEnabled = true;
    public static boolean isLandscapeEnabled = true;
    public static boolean isSquareEnabled = true;
    public static boolean homeFlag = true;
    /**
     * Read by SearchWallActivity as its title and filter text.
     */
    public static String searchText = "";
    public static ArrayList<HomeExtraItem> homeExtraList = new ArrayList<>();
    /**
     * The list that WallPaperDetailsActivity indexes with its "pos" extra.
     */
    public static ArrayList<WallpaperItem> detailsList = new ArrayList<>();
}
