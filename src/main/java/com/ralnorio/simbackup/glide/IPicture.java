/*
 * Declares one method that returns a file name for its implementers.
 */
package com.ralnorio.simbackup.glide;

public interface IPicture {
    String getFileName();
}
