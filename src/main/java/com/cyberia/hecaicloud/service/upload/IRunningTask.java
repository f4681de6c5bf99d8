/*
 * A named upload job that can be started, paused, or paused with reset.
 */
package com.cyberia.hecaicloud.service.upload;

public interface IRunningTask {
    String getUploadName();

    boolean pause();

    boolean pauseOfReset();

    void start();

}
