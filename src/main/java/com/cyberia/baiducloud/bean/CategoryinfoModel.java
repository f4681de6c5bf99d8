/*
 * Gson target for the category summary, in which each numbered JSON key under "info" becomes one
 * Bean of count and size, read through the matching getter.
 */
package com.cyberia.baiducloud.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of api/categoryinfo: "info" holds one object keyed by the category asked for
 * ("1" video, "2" audio, "3" picture, "4" document).
 */
public class CategoryinfoModel {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * A digit can't be a Java field name, so SerializedName maps the key; a category missing
         * from the reply leaves its field null.
         */
        @SerializedName("1")
        private Bean bean1;
        @SerializedName("2")
        private Bean bean2;
        @SerializedName("3")
        private Bean bean3;
        @SerializedName("4")
        private Bean bean4;

        public Bean getBean1() {
            return bean1;
        }

        public Bean getBean2() {
            return bean2;
        }

        public Bean getBean3() {
            return bean3;
        }

        public Bean getBean4() {
            return bean4;
        }

        /**
         * Only count and size are read from each category object, and Gson skips any other keys in
         * it.
         */
        public static class Bean {
            private int count;
            private long size;

            public int getCount() {
                return count;
            }

            public long getSize() {
                return size;
            }
        }
    }
}
