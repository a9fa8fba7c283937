/*
 * Plain holder for one video of an episode: nine String fields and a subbed flag, each stored
 * exactly as passed, with no parsing or validation.
 */
package com.v8.kissanime.gogoanime.animania.animetv.model;

/**
 * One video of an episode, as AsyncClass.AnimeVideo parses it.
 */
public class EpisodeVideo {

    private String id;
    private String name;
    private String quality;
    private String source;
    private String filename;
    private String link;
    /**
     * sub is a String separate from the boolean subbed; the two are set independently and nothing
     * here keeps them in step.
     */
    private String sub;
    /**
     * part and video are Strings too, so any numeric or link handling of them happens outside this
     * class.
     */
    private String part;
    private String video;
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

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setSubbed(boolean subbed) {
        this.subbed = subbed;
    }
}
