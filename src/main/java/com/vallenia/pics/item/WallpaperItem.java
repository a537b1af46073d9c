/*
 * Immutable wallpaper record, built either from a reply element or from a wallpaper table row. Its
 * fields match the JSON keys id, image, cid, category_name, type and views and the table's
 * columns. type holds the wall type that queries filter on, and views holds the count behind the
 * popular order.
 */
package com.vallenia.pics.item;

public class WallpaperItem {
    private final String id;
    private final String image;
    private final String categoryId;
    private final String categoryName;
    private final String type;
    private final int views;

    public WallpaperItem(String id, String image, String categoryId, String categoryName, String type, int views) {
        this.id = id;
        this.image = image;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.type = type;
        this.views = views;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getType() {
        return type;
    }

    public int getViews() {
        return views;
    }
}
