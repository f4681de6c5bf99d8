/*
 * Describes one video entry. id, data, name, resolution, size, updateTime and duration are all
 * final and set once by the seven-argument constructor.
 */
package com.zg.lib_common.entity;

/**
 * 媒体库中的一个视频
 */
public class Video {
    private final int id;
    private final String data;
    private final String name;
    private final String resolution;
    private final long size;
    private final long updateTime;
    private final long duration;

    public Video(int id, String data, String name, String resolution, long size, long updateTime, long duration) {
        this.id = id;
        this.data = data;
        this.name = name;
        this.resolution = resolution;
        this.size = size;
        this.updateTime = updateTime;
        this.duration = duration;
    }
}
