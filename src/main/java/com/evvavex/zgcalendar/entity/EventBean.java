package com.evvavex.zgcalendar.entity;

/**
 * EventBus message: code 1 carries a repeat rule (RRULE text) edited on the custom repeat screen.
 */
public class EventBean {
    public final String content;
    public final int code;

    public EventBean(String content, int code) {
        this.content = content;
        this.code = code;
    }
}
