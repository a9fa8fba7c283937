/*
 * Describes one file by name, size and full path, all as Strings; the size is text, so any
 * arithmetic or sorting by size needs parsing first.
 */
package com.v8.kissanime.gogoanime.animania.animetv.model;

/**
 * One file of the download folder.
 */
public class Download {

    private String name;
    private String bytes;
    private String fullpath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBytes() {
        return bytes;
    }

    public void setBytes(String bytes) {
        this.bytes = bytes;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }
}
