package com.cyberia.tianyicloud.bean;

/**
 * Reply of folder.create: code 0 with the folder (the existing one when the name is taken); 40101
 * means the token expired.
 */
public class CreateFolderBean {
    private Integer code;
    private Folder folder;

    public Integer getCode() {
        return code;
    }

    public Folder getFolder() {
        return folder;
    }

    public static class Folder {
        private Long id;

        public Long getId() {
            return id;
        }
    }
}
