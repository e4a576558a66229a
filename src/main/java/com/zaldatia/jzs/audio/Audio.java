/*
 * Plain data holder read by MusicController, which loads a track from getFileUrl and tells tracks
 * apart by getId. It does not override equals, so list lookups match the same object only.
 */
package com.zaldatia.jzs.audio;

/**
 * One track of the accompaniment player: its file URL, id, type, name and lock flag.
 */
public class Audio {
    private String fileUrl;
    private int id;
    private int type;
    private String name;
    private boolean lock;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * MusicController.play compares this id to decide between resuming and reloading.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
