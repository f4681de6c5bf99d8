/*
 * Parsed image or video listing. The thumbnail address sits two levels down: the info item, then
 * thumbs, then url3. thumbs stays null when the reply leaves it out, so check getThumbs() before
 * calling getUrl3().
 */
package com.cyberia.tianyicloud.bean;

import java.util.List;

/**
 * Reply of file?method=imagelist and videolist.
 */
public class PictureListModel {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String path;
        private ThumbsBean thumbs;

        public String getPath() {
            return path;
        }

        public ThumbsBean getThumbs() {
            return thumbs;
        }

        public static class ThumbsBean {
            private String url3;

            public String getUrl3() {
                return url3;
            }
        }
    }
}
