/*
 * Mirrors a nested result: a result holding a result code and a disk result, which carries a
 * parent catalog ID, a node count, a completion flag, a list of catalogs and a list of content
 * items. The types only hold data, with plain getters and setters and no checks. Every scalar is
 * kept as a String, counts and flags included, so parsing and null handling are left to callers.
 * To reach an entry, go from result to getDiskResult, then to catalogList.catalogInfo or
 * contentList.contentInfo, and any of these links may be null.
 */
package com.cyberia.hecaicloud.bean;

import java.util.List;

/**
 * Top-level holder whose only field is result, which stays null until setResult is called.
 */
public class FileListBean {

    private ResultBean result;

    /**
     * May return null, for example when result was never set.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Pairs the resultCode text with the payload in getDiskResult; the two are set independently,
     * so a code may be present while the payload is null.
     */
    public static class ResultBean {

        private GetDiskResultBean getDiskResult;
        /**
         * Kept as raw text; nothing in these classes compares it against any expected value.
         */
        private String resultCode;

        /**
         * The doubled get prefix comes from the field name getDiskResult, which gives the accessor
         * pair getGetDiskResult and setGetDiskResult.
         */
        public GetDiskResultBean getGetDiskResult() {
            return getDiskResult;
        }

        public void setGetDiskResult(GetDiskResultBean getDiskResult) {
            this.getDiskResult = getDiskResult;
        }

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        /**
         * Payload with two separate child lists, catalogList for catalogs and contentList for
         * content items, plus the parent ID and the counters stored alongside them.
         */
        public static class GetDiskResultBean {

            private CatalogListBean catalogList;
            private String parentCatalogID;
            /**
             * A count stored as text; turning it into a number needs Integer.parseInt or similar,
             * which throws NumberFormatException on null or non-numeric text.
             */
            private String nodeCount;
            private ContentListBean contentList;
            /**
             * Stored as text rather than a boolean, so what it means depends on the string a
             * caller compares it against.
             */
            private String isCompleted;

            /**
             * Returns null when no catalog list was set; a missing CatalogListBean and one with an
             * empty list are different cases for callers.
             */
            public CatalogListBean getCatalogList() {
                return catalogList;
            }

            public void setCatalogList(CatalogListBean catalogList) {
                this.catalogList = catalogList;
            }

            public String getParentCatalogID() {
                return parentCatalogID;
            }

            public void setParentCatalogID(String parentCatalogID) {
                this.parentCatalogID = parentCatalogID;
            }

            public String getNodeCount() {
                return nodeCount;
            }

            public void setNodeCount(String nodeCount) {
                this.nodeCount = nodeCount;
            }

            /**
             * Follows the same null rule as getCatalogList: no default ContentListBean is ever
             * created.
             */
            public ContentListBean getContentList() {
                return contentList;
            }

            public void setContentList(ContentListBean contentList) {
                this.contentList = contentList;
            }

            public String getIsCompleted() {
                return isCompleted;
            }

            public void setIsCompleted(String isCompleted) {
                this.isCompleted = isCompleted;
            }

            /**
             * Wraps the catalog list with a length string; nothing here ties length to
             * catalogInfo.size(), so the two can disagree, and iteration should go by the list
             * itself.
             */
            public static class CatalogListBean {

                private String length;
                /**
                 * Null until set; setCatalogInfo stores the given list reference, so later changes
                 * to that list show through the getter.
                 */
                private List<CatalogInfoBean> catalogInfo;

                /**
                 * Returns the count text as stored; for example a length of "3" next to a
                 * catalogInfo list of two entries is kept unchanged.
                 */
                public String getLength() {
                    return length;
                }

                public void setLength(String length) {
                    this.length = length;
                }

                public List<CatalogInfoBean> getCatalogInfo() {
                    return catalogInfo;
                }

                public void setCatalogInfo(List<CatalogInfoBean> catalogInfo) {
                    this.catalogInfo = catalogInfo;
                }

                /**
                 * One catalog entry, a flat set of String fields with paired getters and setters;
                 * unlike ContentInfoBean it holds no nested objects.
                 */
                public static class CatalogInfoBean {

                    private String catalogID;
                    private String catalogName;
                    private String createTime;
                    private String path;
                    private String catalogType;
                    /**
                     * Spelled parentCatalogId with a lower-case d here, while GetDiskResultBean
                     * uses parentCatalogID; each accessor follows its own field's spelling.
                     */
                    private String parentCatalogId;

                    private String shareDoneeCount;
                    private String shareType;
                    private String updateTime;
                    /**
                     * The name starts with two capitals, and the accessors keep that spelling as
                     * getETagOprType and setETagOprType.
                     */
                    private String ETagOprType;
                    private String isShared;
                    private String extProp3;
                    private String catalogLevel;
                    private String openType;
                    /**
                     * Flag fields such as tombstoned, moved and isShared are plain strings, so an
                     * unset value is null rather than false.
                     */
                    private String tombstoned;
                    private String moved;
                    private String modifier;

                    private String owner;
                    private String dirEtag;
                    /**
                     * Also text; its getter is getIsFixedDir rather than a boolean-style
                     * isFixedDir.
                     */
                    private String isFixedDir;

                    /**
                     * The accessors below do not follow field order; each one reads or writes its
                     * own field with no conversion or check.
                     */
                    public String getOwner() {
                        return owner;
                    }

                    public void setOwner(String owner) {
                        this.owner = owner;
                    }

                    public String getDirEtag() {
                        return dirEtag;
                    }

                    public void setDirEtag(String dirEtag) {
                        this.dirEtag = dirEtag;
                    }

                    public String getIsFixedDir() {
                        return isFixedDir;
                    }

                    /**
                     * Stores the value as given; null is accepted and simply clears the field.
                     */
                    public void setIsFixedDir(String isFixedDir){
                        this.isFixedDir = isFixedDir;
                    }

                    /**
                     * shareDoneeCount holds a count as text, so it has to be parsed before any
                     * arithmetic.
                     */
                    public String getShareDoneeCount(){
                        return shareDoneeCount;
                    }

                    public void setShareDoneeCount(String shareDoneeCount){
                        this.shareDoneeCount = shareDoneeCount;
                    }
                    public String getCatalogType() {
                        return catalogType;
                    }

                    public void setCatalogType(String catalogType) {
                        this.catalogType = catalogType;
                    }

                    public String getTombstoned() {
                        return tombstoned;
                    }
                    public void setTombstoned(String tombstoned){
                        this.tombstoned = tombstoned;
                    }

                    public String getMoved() {
                        return moved;
                    }
                    public void setMoved(String moved){
                        this.moved = moved;
                    }

                    public String getModifier() {
                        return modifier;
                    }
                    public void setModifier(String modifier){
                        this.modifier = modifier;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    /**
                     * updateTime and createTime are stored as text in whatever form they were set.
                     */
                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }

                    public String getETagOprType() {
                        return ETagOprType;
                    }

                    public void setETagOprType(String ETagOprType) {
                        this.ETagOprType = ETagOprType;
                    }

                    public String getShareType() {
                        return shareType;
                    }

                    public void setShareType(String shareType) {
                        this.shareType = shareType;
                    }

                    /**
                     * catalogLevel is a string, so comparing two levels as text orders "10" before
                     * "9".
                     */
                    public String getCatalogLevel() {
                        return catalogLevel;
                    }

                    public void setCatalogLevel(String catalogLevel) {
                        this.catalogLevel = catalogLevel;
                    }

                    public String getOpenType() {
                        return openType;
                    }

                    public void setOpenType(String openType) {
                        this.openType = openType;
                    }

                    /**
                     * The ID is only stored; this class never checks that it is non-null or
                     * unique.
                     */
                    public String getCatalogID() {
                        return catalogID;
                    }

                    public void setCatalogID(String catalogID) {
                        this.catalogID = catalogID;
                    }

                    public String getCatalogName() {
                        return catalogName;
                    }

                    public void setCatalogName(String catalogName) {
                        this.catalogName = catalogName;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    /**
                     * path is returned exactly as set; nothing here splits, joins or normalizes
                     * it.
                     */
                    public String getPath() {
                        return path;
                    }

                    public void setPath(String path) {
                        this.path = path;
                    }

                    /**
                     * A per-entry parent ID next to the parentCatalogID on GetDiskResultBean; the
                     * two values are never compared in these classes.
                     */
                    public String getParentCatalogId() {
                        return parentCatalogId;
                    }

                    public void setParentCatalogId(String parentCatalogId) {
                        this.parentCatalogId = parentCatalogId;
                    }

                    public String getIsShared() {
                        return isShared;
                    }

                    public void setIsShared(String isShared) {
                        this.isShared = isShared;
                    }

                    public String getExtProp3() {
                        return extProp3;
                    }

                    public void setExtProp3(String extProp3) {
                        this.extProp3 = extProp3;
                    }

                }

            }

            /**
             * Same shape as CatalogListBean: a length string beside the contentInfo list, with no
             * check that the two match.
             */
            public static class ContentListBean {

                private String length;
                /**
                 * Null until set, so code iterating it must guard against null as well as against
                 * an empty list.
                 */
                private List<ContentInfoBean> contentInfo;

                public String getLength() {
                    return length;
                }

                public void setLength(String length) {
                    this.length = length;
                }

                /**
                 * Returns the stored list itself, not a copy, so changes made through it affect
                 * this bean.
                 */
                public List<ContentInfoBean> getContentInfo() {
                    return contentInfo;
                }

                public void setContentInfo(List<ContentInfoBean> contentInfo) {
                    this.contentInfo = contentInfo;
                }

                /**
                 * One content item, mostly String fields plus a nested ExifBean; the fields cover
                 * identity, size and type, several URL strings, sharing and state flags, and
                 * upload details.
                 */
                public static class ContentInfoBean {

                    private String contentID;
                    private String contentName;
                    /**
                     * contentSize is text; for example "1024" must go through Long.parseLong to
                     * become a number, and a null or empty value makes that call throw.
                     */
                    private String contentSize;
                    private String updateTime;
                    private String contentSuffix;
                    private String contentType;
                    private String digest;
                    private String fileEtag;
                    private String fileVersion;
                    private String extProp3;
                    /**
                     * extProp3 and extProp4 are kept as received, with no interpretation here.
                     */
                    private String extProp4;
                    private String thumbnailURL;
                    private String tombstoned;
                    /**
                     * transferstate and safestate keep lower-case word breaks, so their accessors
                     * are getTransferstate and getSafestate.
                     */
                    private String transferstate;
                    private String safestate;
                    private String encryptFlag;
                    private String isShared;
                    private String ETagOprType;
                    /**
                     * thumbnailURL, midthumbnailURL and bigthumbnailURL are independent fields;
                     * none of them falls back to another when null.
                     */
                    private String bigthumbnailURL;
                    private String midthumbnailURL;
                    /**
                     * The only nested object in this class; it stays null unless setExif is
                     * called, so reading getExif().getCreateTime() needs a null check.
                     */
                    private ExifBean exif;

                    private String commentCount;
                    private String parentCatalogId;

                    /**
                     * auditResult, commentCount, version and similar fields are all plain strings
                     * with no allowed values defined here.
                     */
                    private String auditResult;
                    private String shareType;
                    private String presentURL;
                    private String openType;
                    private String shareDoneeCount;
                    /**
                     * presentURL, presentLURL and presentHURL are likewise three separate strings
                     * with no fallback between them.
                     */
                    private String presentLURL;
                    private String modifier;
                    private String moved;
                    private String channel;
                    private String proxyID;
                    private String owner;
                    private String presentHURL;

                    private String isFocusContent;
                    private String contentOrigin;
                    private String version;
                    private String contentDesc;
                    private String uploadTime;

                    private String geoLocFlag;

                    public String getExtProp4() {
                        return extProp4;
                    }

                    public void setExtProp4(String extProp4) {
                        this.extProp4 = extProp4;
                    }


                    public String getShareDoneeCount(){
                        return shareDoneeCount;
                    }

                    /**
                     * The parameter has a trailing underscore, but the method assigns it to
                     * shareDoneeCount just like the other setters.
                     */
                    public void setShareDoneeCount(String shareDoneeCount_){
                        this.shareDoneeCount = shareDoneeCount_;
                    }

                    public String getPresentLURL() {
                        return presentLURL;
                    }

                    public void setPresentLURL(String presentLURL) {
                        this.presentLURL = presentLURL;
                    }

                    public String getMoved() {
                        return moved;
                    }

                    public void setMoved(String moved){
                        this.moved = moved;
                    }

                    public String getModifier() {
                        return modifier;
                    }

                    public void setModifier(String modifier) {
                        this.modifier = modifier;
                    }


                    public String getChannel() {
                        return channel;
                    }

                    public void setChannel(String channel) {
                        this.channel = channel;
                    }
                    /**
                     * Getter capitalization copies the field, which gives getBigthumbnailURL and
                     * getMidthumbnailURL with a lower-case t.
                     */
                    public String getBigthumbnailURL() {
                        return bigthumbnailURL;
                    }

                    public void setBigthumbnailURL(String bigthumbnailURL) {
                        this.bigthumbnailURL = bigthumbnailURL;
                    }

                    public String getTransferstate() {
                        return transferstate;
                    }

                    public void setTransferstate(String transferstate) {
                        this.transferstate = transferstate;
                    }

                    public String getSafestate() {
                        return safestate;
                    }

                    public void setSafestate(String safestate) {
                        this.safestate = safestate;
                    }

                    public String getEncryptFlag() {
                        return encryptFlag;
                    }

                    public void setEncryptFlag(String encryptFlag) {
                        this.encryptFlag = encryptFlag;
                    }
                    public String getAuditResult() {
                        return auditResult;
                    }

                    public void setAuditResult(String auditResult){
                        this.auditResult = auditResult;
                    }

                    public String getShareType() {
                        return shareType;
                    }

                    public void setShareType(String shareType){
                        this.shareType = shareType;
                    }

                    public String getPresentURL() {
                        return presentURL;
                    }

                    public void setPresentURL(String presentURL){
                        this.presentURL = presentURL;
                    }

                    public String getOpenType() {
                        return openType;
                    }

                    public void setOpenType(String openType){
                        this.openType = openType;
                    }

                    public String getFileEtag() {
                        return fileEtag;
                    }

                    public void setFileEtag(String fileEtag) {
                        this.fileEtag = fileEtag;
                    }

                    /**
                     * Returns the size text as stored, not a number.
                     */
                    public String getContentSize() {
                        return contentSize;
                    }

                    public void setContentSize(String contentSize) {
                        this.contentSize = contentSize;
                    }

                    /**
                     * The digest is kept as plain text; this class neither computes nor verifies
                     * it.
                     */
                    public String getDigest() {
                        return digest;
                    }

                    public void setDigest(String digest) {
                        this.digest = digest;
                    }

                    public String getContentType() {
                        return contentType;
                    }

                    public void setContentType(String contentType) {
                        this.contentType = contentType;
                    }

                    public String getFileVersion() {
                        return fileVersion;
                    }

                    public void setFileVersion(String fileVersion) {
                        this.fileVersion = fileVersion;
                    }

                    public String getExtProp3() {
                        return extProp3;
                    }

                    public void setExtProp3(String extProp3) {
                        this.extProp3 = extProp3;
                    }

                    public String getThumbnailURL() {
                        return thumbnailURL;
                    }

                    public void setThumbnailURL(String thumbnailURL) {
                        this.thumbnailURL = thumbnailURL;
                    }

                    public String getIsFocusContent() {
                        return isFocusContent;
                    }

                    public void setIsFocusContent(String isFocusContent){
                        this.isFocusContent = isFocusContent;
                    }

                    public String getProxyID() {
                        return proxyID;
                    }

                    public void setProxyID(String proxyID){
                        this.proxyID = proxyID;
                    }

                    public String getOwner() {
                        return owner;
                    }

                    public void setOwner(String owner){
                        this.owner = owner;
                    }

                    public String getMidthumbnailURL(){
                        return midthumbnailURL;
                    }

                    public void setMidthumbnailURL(String midthumbnailURL){
                        this.midthumbnailURL = midthumbnailURL;
                    }
                    /**
                     * The same flags exist on CatalogInfoBean; the two classes repeat these fields
                     * rather than sharing a base type.
                     */
                    public String getTombstoned() {
                        return tombstoned;
                    }
                    public void setTombstoned(String tombstoned){
                        this.tombstoned = tombstoned;
                    }

                    public String getContentOrigin() {
                        return contentOrigin;
                    }
                    public void setContentOrigin(String contentOrigin){
                        this.contentOrigin = contentOrigin;
                    }

                    /**
                     * Stored as given and never validated here.
                     */
                    public String getContentID() {
                        return contentID;
                    }

                    public void setContentID(String contentID){
                        this.contentID = contentID;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }

                    public String getETagOprType() {
                        return ETagOprType;
                    }

                    public void setETagOprType(String ETagOprType) {
                        this.ETagOprType = ETagOprType;
                    }

                    public String getContentDesc() {
                        return contentDesc;
                    }

                    public void setContentDesc(String contentDesc){
                        this.contentDesc = contentDesc;
                    }

                    /**
                     * uploadTime, updateTime and the exif createTime are separate strings, and no
                     * shared format is enforced on them.
                     */
                    public String getUploadTime() {
                        return uploadTime;
                    }

                    public void setUploadTime(String uploadTime){
                        this.uploadTime = uploadTime;
                    }

                    public String getVersion() {
                        return version;
                    }

                    public void setVersion(String version){
                        this.version = version;
                    }

                    /**
                     * contentName and contentSuffix are stored separately; nothing here derives
                     * one from the other, so a name may or may not already contain the suffix.
                     */
                    public String getContentName() {
                        return contentName;
                    }

                    public void setContentName(String contentName) {
                        this.contentName = contentName;
                    }

                    public String getCommentCount() {
                        return commentCount;
                    }
                    public void setCommentCount(String commentCount){
                        this.commentCount = commentCount;
                    }

                    public String getParentCatalogId() {
                        return parentCatalogId;
                    }

                    public void setParentCatalogId(String parentCatalogId) {
                        this.parentCatalogId = parentCatalogId;
                    }

                    public String getPresentHURL() {
                        return presentHURL;
                    }


                    public void setPresentHURL(String presentHURL){
                        this.presentHURL = presentHURL;
                    }

                    /**
                     * A string, not a boolean, like the other flags in this class.
                     */
                    public String getGeoLocFlag() {
                        return geoLocFlag;
                    }

                    public void setGeoLocFlag(String geoLocFlag){
                        this.geoLocFlag = geoLocFlag;
                    }

                    public String getIsShared() {
                        return isShared;
                    }

                    public void setIsShared(String isShared) {
                        this.isShared = isShared;
                    }

                    public String getContentSuffix() {
                        return contentSuffix;
                    }

                    public void setContentSuffix(String contentSuffix) {
                        this.contentSuffix = contentSuffix;
                    }

                    /**
                     * Returns the nested ExifBean reference itself, so changes made to it are
                     * visible through this item.
                     */
                    public ExifBean getExif() {
                        return exif;
                    }

                    public void setExif(ExifBean exif){
                        this.exif = exif;
                    }

                    /**
                     * Holds a size string and a single ItemBean rather than a list, so it carries
                     * exactly one key-value pair.
                     */
                    public static class ExtInfoBean{
                        private String size;
                        private ItemBean item;

                        public ItemBean getItem() {
                            return item;
                        }

                        public void setItem(ItemBean item){
                            this.item = item;
                        }

                        public String getSize() {
                            return size;
                        }

                        public void setSize(String size){
                            this.size = size;
                        }

                        /**
                         * A single key-value pair of strings; no uniqueness or non-null rule is
                         * applied to the key.
                         */
                        public static class ItemBean{
                            private String value;
                            private String key;

                            public String getValue() {
                                return value;
                            }

                            public void setValue(String value){
                                this.value = value;
                            }

                            public String getKey() {
                                return key;
                            }

                            public void setKey(String key){
                                this.key = key;
                            }
                        }
                    }

                    /**
                     * Holds just one value, createTime, as text in whatever form it was set.
                     */
                    public static class ExifBean {

                        private String createTime;

                        public String getCreateTime() {
                            return createTime;
                        }

                        /**
                         * Stored as text; no date parsing happens here.
                         */
                        public void setCreateTime(String createTime) {
                            this.createTime = createTime;
                        }
                    }
                }

            }
        }
    }
}
