/*
 * Holds a saved comic's title, cover URL and slug, the three columns BookmarkDBHelper stores.
 */
package com.selveza.app.selveza.model;

public class Bookmark {

    String title;
    String cover;
    String slug;

    public Bookmark(String judul, String gambar, String slug) {
        this.title = judul;
        this.cover = gambar;
        this.slug = slug;
    }
    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public  String getSlug(){return slug;}
}
