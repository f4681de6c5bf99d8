/*
 * Parsed file.info reply, read through getters. code and size are primitives and read 0 when they
 * are absent, while the other fields are references that stay null. icon is typed Object, so a
 * caller must check its runtime type before using it.
 */
package com.cyberia.tianyicloud.bean;

/**
 * Reply of file.info: the file's name, size, download address and icon (thumbnail address).
 */
public class FileInfoEntity {
    private int code;
    private FileBean file;

    public int getCode() {
        return code;
    }

    public FileBean getFile() {
        return file;
    }

    public static class FileBean {
        private String name;
        private long size;
        private String fileDownloadUrl;
        private Object icon;

        public String getName() {
            return name;
        }

        public long getSize() {
            return size;
        }

        public String getFileDownloadUrl() {
            return fileDownloadUrl;
        }

        public Object getIcon() {
            return icon;
        }
    }
}
