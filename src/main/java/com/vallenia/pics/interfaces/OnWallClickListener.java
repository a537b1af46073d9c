/*
 * Receives the adapter position of a tapped wallpaper from HomeWallAdapter.
 */
package com.vallenia.pics.interfaces;

public interface OnWallClickListener {
    void onClick(int pos);
}
