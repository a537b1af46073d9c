/*
 * Immutable id and name pair, filled from the reply's cid and category_name or from the category
 * table.
 */
package com.vallenia.pics.item;

public class CategoryItem {
    private final String id;
    private final String name;

    public CategoryItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
