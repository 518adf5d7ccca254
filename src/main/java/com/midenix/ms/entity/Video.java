package com.midenix.ms.entity;

public class Video {
    /**
     * Stays null until the row is inserted. VideoDao.updateKeyAfterInsert then fills it with the
     * new row id, and hasKey tests it for null.
     */
    public Long id;

    /**
     * The VIDEO table has a unique index on this column, so inserting a second row with an equal
     * path fails.
     */
    public String path;

    public String name;

    public long addTime;

    public long size;

    public long duration;

    public boolean isChoose = false;

    public boolean isDelete;

    public boolean isProjecting;

    /**
     * Leaves isProjecting at its default of false even though VideoDao still stores that flag as
     * its last column.
     */
    public Video(Long id, String path, String name, long addTime, long size, long duration, boolean isChoose, boolean isDelete) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.addTime = addTime;
        this.size = size;
        this.duration = duration;
        this.isChoose = isChoose;
        this.isDelete = isDelete;
    }

    public long getAddTime() {
        return addTime;
    }

    public long getDuration() {
        return duration;
    }

    public Long getId() {
        return id;
    }

    public boolean getIsChoose() {
        return isChoose;
    }

    public boolean getIsDelete() {
        return isDelete;
    }

    public boolean getIsProjecting() {
        return isProjecting;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isProjecting() {
        return isProjecting;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsProjecting(boolean isProjecting) {
        this.isProjecting = isProjecting;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProjecting(boolean projecting) {
        isProjecting = projecting;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Leaves id, path and name null, the numbers zero, and all three flags false.
     */
    public Video() {
    }

    /**
     * Argument order matches VideoDao's column order from id to isProjecting, which is why
     * readEntity can call it directly.
     */
    public Video(Long id, String path, String name, long addTime, long size, long duration, boolean isChoose, boolean isDelete, boolean isProjecting) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.addTime = addTime;
        this.size = size;
        this.duration = duration;
        this.isChoose = isChoose;
        this.isDelete = isDelete;
        this.isProjecting = isProjecting;
    }
}
