package com.midenix.ms.entity;

/**
 * One picture from the media store, as listed by the cover chooser. isChoose starts false.
 */
public class Picture {
    public String path;
    public long size;
    public boolean isChoose = false;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
