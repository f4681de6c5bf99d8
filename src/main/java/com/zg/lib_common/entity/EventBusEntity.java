/*
 * General event message with a payload object, an extra object, an int position and an int tag.
 * The accessor names differ from the fields: getO/setO use payload, getO1/setO1 use extra, and
 * getFlags/setFlags use pos.
 */
package com.zg.lib_common.entity;

public class EventBusEntity {
    private Object payload;
    private Object extra;
    private int pos;
    private int Tag;

    public EventBusEntity() {
    }

    /**
     * Fields not passed to any constructor stay null for objects and 0 for ints.
     */
    public EventBusEntity(int pos) {
        this.pos = pos;
    }

    public EventBusEntity(Object payload, int pos) {
        this.payload = payload;
        this.pos = pos;
    }

    public EventBusEntity(Object payload, int pos, Object extra) {
        this.payload = payload;
        this.extra = extra;
        this.pos = pos;
    }

    public EventBusEntity(Object payload, int pos, Object extra, int tag) {
        this.payload = payload;
        this.extra = extra;
        this.pos = pos;
        Tag = tag;
    }

    public int getTag() {
        return Tag;
    }

    public void setTag(int tag) {
        Tag = tag;
    }

    /**
     * Returns the extra object, not the payload.
     */
    public Object getO1() {
        return extra;
    }

    public void setO1(Object extra) {
        this.extra = extra;
    }

    /**
     * Returns the pos value given to the constructors.
     */
    public int getFlags() {
        return pos;
    }

    public void setFlags(int pos) {
        this.pos = pos;
    }

    public Object getO() {
        return payload;
    }

    public void setO(Object payload) {
        this.payload = payload;
    }

}
