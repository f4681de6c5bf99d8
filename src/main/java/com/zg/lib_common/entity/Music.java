/*
 * Describes one audio track. Every field is final and set once by the six-argument constructor,
 * with size as a long and duration as an int.
 */
package com.zg.lib_common.entity;

/**
 * 媒体库中的一首音乐
 */
public class Music {
    private final String title;
    private final String data;
    private final String album;
    private final String artist;
    private final long size;
    private final int duration;

    public Music(String title, String data, String album, String artist, long size, int duration) {
        this.title = title;
        this.data = data;
        this.album = album;
        this.artist = artist;
        this.size = size;
        this.duration = duration;
    }
}
