/*
 * Maps a comment page: body pairs totalCount with this page's list. Each ListBean reuses the
 * fields declared in DeatailBean.DeatailBeanItem, exposes them through getters here and adds
 * likeNum.
 */
package com.pellevel.youxiclient.bean;

import java.util.List;

/**
 * A page of comments (discussion/getList); each comment is a DeatailBean item read through
 * getters, with its like count.
 */
public class ShortCommentBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * These getters read inherited fields directly, so those fields must stay visible to this
         * subclass. Renaming or hiding one in DeatailBeanItem breaks this class.
         */
        public static class ListBean extends DeatailBean.DeatailBeanItem {
            private int likeNum;

            public int getDiscussId() {
                return discussId;
            }

            public String getContent() {
                return content;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public int getPublishUserId() {
                return publishUserId;
            }

            public String getPublishUserName() {
                return publishUserName;
            }

            public String getPublishUserAvatarUrl() {
                return publishUserAvatarUrl;
            }

            /**
             * rePublishUserName is returned as the inherited field holds it. Nothing here fills it
             * in when it is absent, so it can be null.
             */
            public String getRePublishUserName() {
                return rePublishUserName;
            }

            /**
             * isStar is a String, not a boolean, so callers compare it as text.
             */
            public String getIsStar() {
                return isStar;
            }

            public boolean isIfLike() {
                return ifLike;
            }

            /**
             * ifLike and likeNum are the only writable fields, and each changes on its own. A like
             * toggle sets both, for example ifLike from false to true and likeNum from 4 to 5, so
             * one row updates without reloading the page.
             */
            public void setIfLike(boolean ifLike) {
                this.ifLike = ifLike;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }
        }
    }
}
