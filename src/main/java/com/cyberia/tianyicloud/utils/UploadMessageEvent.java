package com.cyberia.tianyicloud.utils;

/**
 * EventBus message to the upload service: the name of the upload to pause, or a stop command.
 */
public class UploadMessageEvent {
    private final String message;

    public UploadMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
