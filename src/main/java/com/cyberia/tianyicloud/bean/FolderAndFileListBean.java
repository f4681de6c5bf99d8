/*
 * Parsed folder listing, read by calling getListFiles().getFileList() and then each group's
 * getFolder() and getFile() lists. Every level is a reference that stays null when the reply
 * leaves it out, so each step needs a null check before it is iterated. Numbers are boxed. Compare
 * mediaType and the ids with equals, or unbox them after a null check, because == on two Integer
 * or Long objects compares identity.
 */
package com.cyberia.tianyicloud.bean;

import java.util.List;

/**
 * Reply of file.list: listFiles.fileList holds groups, each with its folders and files. Times are
 * "yyyy-MM-dd HH:mm:ss" text.
 */
public class FolderAndFileListBean {
    private Integer code;
    private ListFilesBean listFiles;

    public Integer getCode() {
        return code;
    }

    public ListFilesBean getListFiles() {
        return listFiles;
    }

    public static class ListFilesBean {
        private List<FileListBean> fileList;

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public static class FileListBean {
            private List<FolderBean> folder;
            private List<FileBean> file;

            public List<FolderBean> getFolder() {
                return folder;
            }

            public List<FileBean> getFile() {
                return file;
            }

            public static class FolderBean {
                private Long id;
                private String name;
                /**
                 * These times are plain text, so sorting entries by time means parsing them first.
                 * Text in this fixed-width pattern also sorts in time order when compared as
                 * strings.
                 */
                private String createDate;
                private String lastOpTime;

                public Long getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public String getLastOpTime() {
                    return lastOpTime;
                }
            }

            public static class FileBean {
                private Long id;
                private String name;
                private Long size;
                private Integer mediaType;
                private String icon;
                private String createDate;
                private String lastOpTime;

                public Long getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                /**
                 * This is the only setter in these reply types. It lets a caller replace a file's
                 * display name after parsing, and every holder of this FileBean instance sees the
                 * new name.
                 */
                public void setName(String name) {
                    this.name = name;
                }

                public Long getSize() {
                    return size;
                }

                public Integer getMediaType() {
                    return mediaType;
                }

                public String getIcon() {
                    return icon;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public String getLastOpTime() {
                    return lastOpTime;
                }
            }
        }
    }
}
