package com.pellevel.youxiclient.bean;

import java.util.List;

/**
 * A page of users to follow (recommended stars, name search, phone contacts).
 */
public class GetRecommendStarListResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public List<RecommendStarBean> list;
        public int totalCount;
    }

    public static class RecommendStarBean {
        public int userId;
        public String userName;
        public String phone;
        public String avatarPictureUrl;
        public String isStar;
        public int fansCount;
        public int reviewCount;
        public int relationCount;
    }
}
