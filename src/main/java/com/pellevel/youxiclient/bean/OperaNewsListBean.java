/*
 * Maps one page of news: body pairs totalCount with this page's entries. Each entry has publish
 * details, counters and an extInfo object holding an intro and a video time.
 */
package com.pellevel.youxiclient.bean;

import java.util.List;

/**
 * A page of news (news/getNewsList). Public fields, so fastjson fills it as well as Gson.
 */
public class OperaNewsListBean extends BaseResponse {
    /**
     * The field is public, so callers can read body directly as well as through getBody().
     */
    public BodyEntity body;

    public BodyEntity getBody() {
        return body;
    }

    public static class BodyEntity {
        /**
         * This is the count reported alongside the page and is separate from list.size(). Nothing
         * here keeps the two equal.
         */
        public int totalCount;
        public List<ListEntity> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Also the base of OperaNewsDetailBean's ItemBean, so renaming or retyping a field here
         * changes how both the list reply and the detail reply are filled.
         */
        public static class ListEntity {
            public int newsId;
            public String title;
            public String thumbPictureUrl;
            /**
             * publishTime stays the server's string; nothing here parses it into a date.
             */
            public String publishTime;
            public String publishUserName;
            public String publishUserAvatarPictureUrl;
            public int visitCount;
            /**
             * isTop is an int, not a boolean, and no value of it is interpreted in this class.
             */
            public int isTop;
            public ExtInfoBean extInfo;

            public int getNewsId() {
                return newsId;
            }

            public String getTitle() {
                return title;
            }

            public String getThumbPictureUrl() {
                return thumbPictureUrl;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getPublishUserName() {
                return publishUserName;
            }

            public String getPublishUserAvatarPictureUrl() {
                return publishUserAvatarPictureUrl;
            }

            public int getVisitCount() {
                return visitCount;
            }

            public int getIsTop() {
                return isTop;
            }

            public ExtInfoBean getExtInfo() {
                return extInfo;
            }

            /**
             * extInfo stays null when the reply has no extInfo object. Callers of getIntro() or
             * getVideoTime() must check getExtInfo() first.
             */
            public static class ExtInfoBean {
                public String intro;
                public String videoTime;

                public String getIntro() {
                    return intro;
                }

                public String getVideoTime() {
                    return videoTime;
                }
            }
        }
    }
}
