/*
 * Receives a position and a source string; HomeHelper.handleClick forwards to it.
 */
package com.vallenia.pics.interfaces;

public interface OnItemActionListener {
    void onClick(int pos, String from);
}
