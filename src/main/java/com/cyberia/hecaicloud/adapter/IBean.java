/*
 * Contract for list items exposing a status and setters for filename and total size.
 */
package com.cyberia.hecaicloud.adapter;

public interface IBean<T> {
    int getStatus();

    void setFilename(String filename);

    void setTotalSize(long size);
}
