/*
 * Upload task contract: start it, pause it, and read its upload id.
 */
package com.cyberia.tianyicloud.service.cloudbackup;

public interface ICloudRunningTask {

    ICloudRunningTask start();

    boolean pause();

    String getUploadId();

}
