/*
 * Carries one event for the event bus: an optional payload object plus an integer flag that tells
 * receivers which kind of event it is.
 */
package com.ralnorio.simbackup.entity;

public class CommonEventVBusEntity {

    /**
     * Payload; stays null when the flags-only constructor is used. BackupDataSelectAct puts an app
     * list here, with flag 1 for system apps and 2 for user apps.
     */
    public Object o;
    public int flags; // 标记位 ，用来标记事件

    public CommonEventVBusEntity(int flags) {
        this.flags = flags;
    }

    public CommonEventVBusEntity(Object o, int flags) {
        this.o = o;
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public Object getO() {
        return o;
    }

    public void setO(Object o) {
        this.o = o;
    }
}
