/*
 * Holds the title, cover, slug and chapter strings for one entry shown by post_adapter. The values
 * are set once in the constructor and exposed through getters only.
 */
package com.selveza.app.selveza.model;

public class Item {

    String title;
    String cover;
    String slug;
    String chapter;

    public Item(String title, String cover, String slug, String chapter) {
        this.title = title;
        this.cover = cover;
        this.slug = slug;
        this.chapter = chapter;
    }
    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public  String getSlug(){return slug;}

    public String getChapter() {
        return chapter;
    }
}
