/*
 * Mutable pair of a chapter label and its link, set in the constructor and readable or replaceable
 * through matching getters and setters.
 */
package com.selveza.app.selveza.model;

public class Chapter_list {
    private String chap;
    private String link;


    public Chapter_list(String chap, String link) {
        this.chap = chap;
        this.link = link;
    }


    public String geteps_chap(){
        return  chap;
    }

    public void seteps_chap(String title){
        chap = title;
    }

    public String geteps_Link(){
        return link;
    }

    public void setEps_link(String link){
        this.link = link;
    }

}
