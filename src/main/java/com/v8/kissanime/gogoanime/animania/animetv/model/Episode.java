/*
 * Plain holder for one episode: values pass through unchanged, the Strings stay null and the
 * booleans false until set.
 */
package com.v8.kissanime.gogoanime.animania.animetv.model;

/**
 * One episode of an anime, as AsyncClass.AnimeSeries parses it.
 */
public class Episode {

    private String id;
    private String name;
    /**
     * Kept apart from name, although VideoActivity fills both from the same extra.
     */
    private String title;
    private String date;
    /**
     * VideoActivity reads seen and subbed with getBoolean, which yields false when the key is
     * absent.
     */
    private boolean seen;
    private boolean subbed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public boolean isSubbed() {
        return subbed;
    }

    public void setSubbed(boolean subbed) {
        this.subbed = subbed;
    }
}
