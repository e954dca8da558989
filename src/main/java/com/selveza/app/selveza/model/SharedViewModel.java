/*
 * Holds eight observable string values (message, title, score, status, author, genre, cover and
 * comic) inside a ViewModel, so they survive configuration changes of the owner. Each setter
 * pushes a value into its MutableLiveData with setValue, which notifies active observers. Each
 * getter returns that same MutableLiveData object as a raw type, so callers can observe it or
 * write to it directly.
 */
package com.selveza.app.selveza.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SharedViewModel extends ViewModel {
    /**
     * Each field starts with no value, so observers get no callback until the first set call.
     */
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<String> score = new MutableLiveData<>();
    private final MutableLiveData<String> status = new MutableLiveData<>();
    private final MutableLiveData<String> author = new MutableLiveData<>();
    private final MutableLiveData<String> genre = new MutableLiveData<>();
    private final MutableLiveData<String> cover = new MutableLiveData<>();
    private final MutableLiveData<String> comic = new MutableLiveData<>();

    /**
     * setValue must run on the main thread, as LiveData requires, and every setter here carries
     * that precondition.
     */
    public void setMessage(String item) {
        message.setValue(item);
    }
    public MutableLiveData getMessage() {
        return message;
    }


    public void setTitle(String item) {
        title.setValue(item);
    }
    public MutableLiveData getTitle(){
        return  title;
    }


    public void setScore(String item) {
        score.setValue(item);
    }
    public MutableLiveData getScore() {
        return score;
    }

    public void setStatus(String item) {
        status.setValue(item);
    }
    public MutableLiveData getStatus() {
        return status;
    }


    public void setAuthor(String item) {
        author.setValue(item);
    }
    public MutableLiveData getAuthor() {
        return author;
    }


    public void setGenre(String item) {
        genre.setValue(item);
    }
    public MutableLiveData getGenre() {
        return genre;
    }


    public void setCover(String item) {
        cover.setValue(item);
    }
    public MutableLiveData getCover() {
        return cover;
    }


    public void setComic(String item) {
        comic.setValue(item);
    }
    public MutableLiveData getComic() {
        return comic;
    }

}
