package com.cyberia.baiducloud.bean;

import java.util.List;

/**
 * Reply of precreate (uploadid, return_type 2 = the file is already complete, block_list) and of
 * the part upload.
 */
public class UploadPreModel {
    private int errno;
    private String uploadid;
    private int return_type;
    private List<String> block_list;
    private String md5;

    public String getUploadid() {
        return uploadid;
    }

    public int getReturn_type() {
        return return_type;
    }

    public List<String> getBlock_list() {
        return block_list;
    }

    @Override
    public String toString() {
        return "UploadPreModel{errno=" + errno + ", uploadid='" + uploadid + "', return_type=" + return_type
                + ", block_list=" + block_list + ", md5='" + md5 + "'}";
    }
}
