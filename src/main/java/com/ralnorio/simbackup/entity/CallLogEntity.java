package com.ralnorio.simbackup.entity;

/**
 * One call log row as backed up to calllog.vcs (Gson JSON). subNumOrder is the secondary-number
 * digit taken off a "12583" prefix, '0' when there is none.
 */
public class CallLogEntity {

    private char subNumOrder;
    private String phoneNumber;
    private String name;
    private int type;
    private long date;
    private long duration;

    public void setSubNumOrder(char subNumOrder) {
        this.subNumOrder = subNumOrder;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
