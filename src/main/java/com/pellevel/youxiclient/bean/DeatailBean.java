package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a review's comments (discussion/getList) or of the users who liked it
 * (review/getReviewLikesById); one item type carries the fields of both.
 */
public class DeatailBean extends BaseResponse {
    public Body body;

    public static class Body {
        public List<DeatailBeanItem> list;
        public int totalCount;
    }

    public static class DeatailBeanItem implements Serializable {
        public int discussId;
        public int subjectType;
        public String content;
        public String publishTime;
        public int publishUserId;
        public String publishUserName;
        public String publishUserAvatarUrl;
        public String rePublishUserName;
        public String isStar;
        public boolean ifLike;
        public int userId;
        public String userName;
        public String avatarPictureUrl;
        public int relationCount;
    }
}
