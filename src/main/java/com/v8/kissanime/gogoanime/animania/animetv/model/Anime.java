/*
 * Plain holder for one anime's catalogue fields: every value is stored and returned exactly as
 * given, with no parsing or checks, so each String field stays null and subbed stays false until
 * its setter runs.
 */
package com.v8.kissanime.gogoanime.animania.animetv.model;

/**
 * One anime of a catalogue list, a favourite row or the extras of AnimeActivity.
 */
public class Anime {

    private String id;
    private String name;
    private String description;
    private String status;
    /**
     * Release date and rating are kept as Strings, so any ordering or numeric comparison of them
     * is left to callers.
     */
    private String released;
    private String rating;
    private String[] genres;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReleased() {
        return released;
    }

    public void setReleased(String released) {
        this.released = released;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String[] getGenres() {
        return genres;
    }

    public void setGenres(String[] genres) {
        // Keeps the caller's array itself rather than a copy, so later changes to that array show
        // through getGenres.
        this.genres = genres;
    }

    public boolean isSubbed() {
        return subbed;
    }

    public void setSubbed(boolean subbed) {
        this.subbed = subbed;
    }
}
