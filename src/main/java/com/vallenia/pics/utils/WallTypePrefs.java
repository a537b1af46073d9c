/*
 * Reads and writes one string under key "wall_type" in a private preferences file of the same
 * name.
 */
package com.vallenia.pics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The wall type the screens show, kept in SharedPreferences; Portrait when never set. */
public class WallTypePrefs {
    private final SharedPreferences prefs;

    public WallTypePrefs(Context context) {
        this.prefs = context.getSharedPreferences("wall_type", Context.MODE_PRIVATE);
    }

    public String getWallType() {
        return prefs.getString("wall_type", "Portrait");
    }

    public void setWallType(String type) {
        // apply updates the in-memory value at once and writes to disk later, so a getWallType
        // call right after already sees the new type.
        prefs.edit().putString("wall_type", type).apply();
    }
}
