/*
 * Lets BackupManager poll a sub-task, treating -1 as failed and 100 as done.
 */
package com.ralnorio.simbackup.asynctask;

public interface BackupRecoverInterface {
    int getProgress();
}
