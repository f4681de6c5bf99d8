/*
 * Describes one picture by its path, add time, name, bucket name, a separate safe-box path and an
 * optional FileBean, and is Serializable so it can be stored or passed whole. Two getters fall
 * back: the name comes from the FileBean when one is set, and the last-modify time comes from the
 * file on disk when a path is set.
 */
package com.ralnorio.simbackup.entity;

import androidx.annotation.NonNull;

import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.io.Serializable;

public class PictureInfo implements Comparable, Serializable {
    public String path;
    public long addTime;
    public String pictureName;
    public String buckName;
    public String safeBoxPath;
    public FileBean file;

    public FileBean getFile() {
        return file;
    }

    public void setFile(FileBean file) {
        this.file = file;
    }

    public String getPath() {
        return path;
    }
    public void setSafeBoxPath(String safeBoxPath) {
        this.safeBoxPath = safeBoxPath;
    }
    public String getSafeBoxPath() {
        return safeBoxPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * With a path set, File.lastModified returns 0 if the file does not exist, so addTime is used
     * only when path is null.
     */
    public long getLastModify() {
        if (path !=null){
            return new File(path).lastModified();
        }else {
            return addTime;
        }
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getPictureName() {
        if (file!=null){
            return file.getName();
        }else {
            return pictureName;
        }

    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getBucketName() {
        return buckName;
    }

    public void setBucketName(String buckName) {
        this.buckName = buckName;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Ascending by addTime, not by getLastModify: an addTime of 100 sorts before 200. Passing
        // a non-PictureInfo throws ClassCastException.
        return Long.compare(this.addTime, ((PictureInfo)o).addTime);
    }

    @NonNull
    @Override
    public String toString() {
        return "PictureInfo{" +
                "path='" + path + '\'' +
                ", addTime=" + addTime +
                ", pictureName='" + pictureName + '\'' +
                ", buckName='" + buckName + '\'' +
                ", file=" + file +
                '}';
    }
}
