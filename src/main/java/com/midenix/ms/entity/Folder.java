/*
 * Holds one folder's data as a mutable bean: a cover picture path, a file count, a path, a name,
 * an integer type and a selection flag. Each is reachable both as a public field and through its
 * matching getter and setter.
 */
package com.midenix.ms.entity;

public class Folder {
    public String coverPicturePath;
    public int fileCounts;
    public String folderPath;
    public String name;
    public int type;
    /**
     * Starts unselected. isChoose() and setChoose() read and write this same field, so a direct
     * field write and a setter call have the same effect.
     */
    public boolean isChoose = false;

    public String getCoverPicturePath() {
        return coverPicturePath;
    }

    public int getFileCounts() {
        return fileCounts;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setCoverPicturePath(String coverPicturePath) {
        this.coverPicturePath = coverPicturePath;
    }

    public void setFileCounts(int fileCounts) {
        this.fileCounts = fileCounts;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
