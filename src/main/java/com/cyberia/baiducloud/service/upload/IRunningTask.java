/*
 * Contract for an upload task that the service starts, pauses or resets by name.
 */
package com.cyberia.baiducloud.service.upload;

public interface IRunningTask {
    String getUploadName();
    void start();
    boolean pause();
    boolean pauseOfReset();
}
