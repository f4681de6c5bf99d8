/*
 * Minimal bean contract: name and size setters and a status getter.
 */
package com.cyberia.baiducloud.adapter;

public interface IBean<T> {
 void setFilename(String name);
 void setTotalSize(long size);
 int getStatus();


}
