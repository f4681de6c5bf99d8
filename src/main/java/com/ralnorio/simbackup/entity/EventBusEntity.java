/*
 * Carries an event with two untyped payloads (o, o1), an int exposed as getFlags/setFlags, and a
 * Tag. Receivers must cast the payloads themselves, because nothing here records their types.
 */
package com.ralnorio.simbackup.entity;

public class EventBusEntity {
    private Object o;
    private Object o1;
    private int pos;
    private int Tag;

    public EventBusEntity() {
    }

    public EventBusEntity(int pos) {
        this.pos = pos;
    }

    public EventBusEntity(Object o, int pos) {
        this.o = o;
        this.pos = pos;
    }

    /**
     * In the argument order the int sits between the two payloads, not after them.
     */
    public EventBusEntity(Object o, int pos, Object o1) {
        this.o = o;
        this.o1 = o1;
        this.pos = pos;
    }

    public EventBusEntity(Object o, int pos, Object o1, int Tag) {
        this.o = o;
        this.o1 = o1;
        this.pos = pos;
        this.Tag = Tag;
    }

    public int getTag() {
        return Tag;
    }

    public void setTag(int tag) {
        Tag = tag;
    }

    public Object getO1() {
        return o1;
    }

    public void setO1(Object o1) {
        this.o1 = o1;
    }

    /**
     * Reads and writes the pos field; pos has no accessor of its own.
     */
    public int getFlags() {
        return pos;
    }

    public void setFlags(int flags) {
        this.pos = flags;
    }

    public Object getO() {
        return o;
    }

    public void setO(Object o) {
        this.o = o;
    }
}
