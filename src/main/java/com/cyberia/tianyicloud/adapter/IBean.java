/*
 * Contract for list beans: set total size and file name, read status.
 */
package com.cyberia.tianyicloud.adapter;

public interface IBean<T> {
    void setTotalSize(long totalSize);

    void setFilename(String filename);

    int getStatus();
}
