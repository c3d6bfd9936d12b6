/*
 * Maps the followed users as body.list. Each entry names the user with a "followed" prefix, unlike
 * the fan list's userId and userName.
 */
package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;

import java.util.List;

/**
 * The users a user follows (community/getUserFollow).
 */
public class GetUserFollowBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Read-only: there are no setters, and unlike a fan entry there is no follow flag.
         */
        public static class ListBean {
            private int followedUserId;
            private String followedUserName;
            private String followedUserPic;
            /**
             * isStar is a String, so callers compare it as text.
             */
            private String isStar;
            /**
             * fansCount and reviewCount are kept as sent, with no setter to change them locally.
             */
            private int fansCount;
            private int reviewCount;

            public int getFollowedUserId() {
                return followedUserId;
            }

            public String getFollowedUserName() {
                return followedUserName;
            }

            public String getFollowedUserPic() {
                return followedUserPic;
            }

            public String getIsStar() {
                return isStar;
            }

            public int getFansCount() {
                return fansCount;
            }

            public int getReviewCount() {
                return reviewCount;
            }
        }
    }
}
