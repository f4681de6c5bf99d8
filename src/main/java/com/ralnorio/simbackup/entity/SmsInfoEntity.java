/*
 * One message as six plain fields, built either empty and then filled by setters or all at once
 * through the full constructor, which takes them in field order.
 */
package com.ralnorio.simbackup.entity;

/**
 * One SMS as read from the SMS provider and written to / read from sms.xml.
 */
public class SmsInfoEntity {

    private String address;
    /**
     * Milliseconds since the epoch, as the provider stores them.
     */
    private long date;
    /**
     * Kept as the provider's integer codes, e.g. type 1 for an inbox message and read 1 once the
     * message has been read.
     */
    private int type;
    private String body;
    private String person;
    private int read;

    public SmsInfoEntity() {
    }

    public SmsInfoEntity(String address, long date, int type, String body, String person, int read) {
        this.address = address;
        this.date = date;
        this.type = type;
        this.body = body;
        this.person = person;
        this.read = read;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
