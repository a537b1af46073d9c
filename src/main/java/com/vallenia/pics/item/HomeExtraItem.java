/*
 * Holds an extra entry's id and title from the reply; it has no getters.
 */
package com.vallenia.pics.item;

/** An extra entry of the home reply, kept in AppState.homeExtraList. */
public class HomeExtraItem {
    private final String id;
    private final String title;

    public HomeExtraItem(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
