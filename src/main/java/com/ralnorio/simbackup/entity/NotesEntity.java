/*
 * A note row as plain state: the constructor takes every column at once, in declaration order, and
 * each field has a getter and setter with no checks.
 */
package com.ralnorio.simbackup.entity;

/**
 * A note row of the greenDAO table NOTES_ENTITY (see NotesEntityDao).
 */
public class NotesEntity {

    /**
     * Boxed so that a note can have no key yet (null) before it is stored.
     */
    private Long id;
    private String content;
    /**
     * The date is kept as text next to the numeric timestamp, and the class does not keep the two
     * in step.
     */
    private String date;
    private String title;
    private long timestamp;
    private long lastModify;
    /**
     * An int flag, not a boolean, read and written as given.
     */
    private int isWasted;

    public NotesEntity(Long id, String content, String date, String title, long timestamp, long lastModify, int isWasted) {
        this.id = id;
        this.content = content;
        this.date = date;
        this.title = title;
        this.timestamp = timestamp;
        this.lastModify = lastModify;
        this.isWasted = isWasted;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getLastModify() {
        return lastModify;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public int getIsWasted() {
        return isWasted;
    }

    public void setIsWasted(int isWasted) {
        this.isWasted = isWasted;
    }
}
