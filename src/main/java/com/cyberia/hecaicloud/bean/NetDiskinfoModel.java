package com.cyberia.hecaicloud.bean;

/**
 * Reply of IUser getDiskInfo (converted from XML): disk size and free size in MB.
 */
public class NetDiskinfoModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private DiskInfoBean diskInfo;

        public DiskInfoBean getDiskInfo() {
            return diskInfo;
        }

        public static class DiskInfoBean {
            private long diskSize;
            private long freeDiskSize;

            public long getDiskSize() {
                return diskSize;
            }

            public long getFreeDiskSize() {
                return freeDiskSize;
            }
        }
    }
}
