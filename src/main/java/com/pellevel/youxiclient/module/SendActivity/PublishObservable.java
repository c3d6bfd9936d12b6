package com.pellevel.youxiclient.module.SendActivity;

import java.util.ArrayList;
import java.util.Observable;

/**
 * Tells the activity lists that a post was published: the argument is the AddActivityResponse of
 * the new post (null asks for a reload), and photos holds that post's photo paths.
 */
public class PublishObservable extends Observable {
    private static final PublishObservable INSTANCE = new PublishObservable();
    public static ArrayList<String> photos = new ArrayList<>();

    public static PublishObservable getInstance() {
        return INSTANCE;
    }

    public void publish(Object arg) {
        setChanged();
        notifyObservers(arg);
    }
}
