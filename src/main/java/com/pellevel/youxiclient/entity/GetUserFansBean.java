/*
 * Maps the user's fans as body.list. Each fan has an id, a name, a picture, a star flag, two
 * counts and a follow-back flag.
 */
package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;

import java.util.List;

/**
 * A user's fans (community/getUserFans); ifFollow tells whether the user follows them back.
 */
public class GetUserFansBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * These field names differ from GetUserFollowBean's, userId versus followedUserId, so
             * the two lists cannot share one item class.
             */
            private int userId;
            private String userName;
            private String userPic;
            /**
             * isStar is a String, not a boolean, so callers compare it as text.
             */
            private String isStar;
            private int fansCount;
            private int reviewCount;
            /**
             * This is the only field with a setter, so following or unfollowing a fan can flip it
             * locally, for example from false to true. fansCount and the other fields keep the
             * server's values.
             */
            private boolean ifFollow;

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPic() {
                return userPic;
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

            public boolean isIfFollow() {
                return ifFollow;
            }

            public void setIfFollow(boolean ifFollow) {
                this.ifFollow = ifFollow;
            }
        }
    }
}
