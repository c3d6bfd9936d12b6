/*
 * Data holder for a response whose body carries a list of banner entries, added on top of
 * BaseResponse. The nesting mirrors the response: the bean holds a BodyEntity, which holds a list
 * of ListEntity objects. Each ListEntity has one plain getter and setter per field, with no checks
 * or logic.
 */
package com.pellevel.youxiclient.bean;

import java.util.List;

public class CommunityBinnerPicBean extends BaseResponse{

    /**
     * Null until setBody is called, so callers must check it before reading the list.
     */
    private BodyEntity body;

    public BodyEntity getBody() {
        return body;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    public static class BodyEntity {
        /**
         * Stays null unless setList is called, rather than defaulting to an empty list.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }


        public static class ListEntity {

            /**
             * Unset int fields read as 0 and unset String fields as null, so a zero id or sort
             * order cannot be told apart from a missing one here.
             */
            private int bannerId;
            private String bannerName;
            private String bannerPic;
            private String bannerUrl;
            private int contentId;
            private String createTime;
            private int isIndex;
            private int sortOrder;
            /**
             * type is kept as a raw string, and no value is checked when it is set.
             */
            private String type;

            public int getBannerId() {
                return bannerId;
            }

            public String getBannerName() {
                return bannerName;
            }

            public String getBannerPic() {
                return bannerPic;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public int getContentId() {
                return contentId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getIsIndex() {
                return isIndex;
            }

            public int getSortOrder() {
                return sortOrder;
            }

            public String getType() {
                return type;
            }

            public void setBannerId(int bannerId) {
                this.bannerId = bannerId;
            }

            public void setBannerName(String bannerName) {
                this.bannerName = bannerName;
            }

            public void setBannerPic(String bannerPic) {
                this.bannerPic = bannerPic;
            }

            public void setBannerUrl(String bannerUrl) {
                this.bannerUrl = bannerUrl;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsIndex(int isIndex) {
                this.isIndex = isIndex;
            }

            public void setSortOrder(int sortOrder) {
                this.sortOrder = sortOrder;
            }

            public void setType(String type) {
                this.type = type;
            }


        }
    }
}
