/*
 * Flat, Serializable profile. Every field is public and only a few have getters or setters, so
 * most code reads fields directly. Extra profile text sits in the nested ExtInfoBean.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;

/**
 * A user's profile as the gateway sends it (user/getUserDetail, user/getUserByUserId), also kept
 * as the logged-in user by SharedPreferenceUtil with its accessToken and isLogin.
 */
public class GetUserDetail implements Serializable {
    public String accessToken;
    public boolean isLogin;
    /**
     * Held as a String here, while the comment and star lists carry user ids as int, so comparing
     * ids across them needs a conversion.
     */
    public String userId;
    public String userName;
    public String phone;
    public String email;
    public String avatarPictureUrl;
    public String createTime;
    public String voice;
    public String recommendation;
    public String wechat;
    public String description;
    public int relationCount;
    public int followCount;
    public int fansCount;
    public int photoCount;
    public int reviewCount;
    /**
     * isStar and isVip are strings rather than booleans, so code compares their text.
     */
    public String isStar;
    public String isVip;
    public int gender;
    public String brithday;
    public int status;
    public int authType;
    public int userVipType;
    public String startTime;
    public String endTime;
    public String signDate;
    public ExtInfoBean extInfo;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarPictureUrl() {
        return avatarPictureUrl;
    }

    public String getIsStar() {
        return isStar;
    }

    public String getIsVip() {
        return isVip;
    }

    public int getFansCount() {
        return fansCount;
    }

    /**
     * Only fans, follow and relation counts have setters, so these are the counts code can change
     * in place on a held profile.
     */
    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getRelationCount() {
        return relationCount;
    }

    public void setRelationCount(int relationCount) {
        this.relationCount = relationCount;
    }

    public ExtInfoBean getExtInfo() {
        return extInfo;
    }

    /**
     * The class is inner, not static, so each instance holds a reference to its GetUserDetail.
     * Serializing it writes the outer profile too, which works because that class is Serializable.
     */
    public class ExtInfoBean implements Serializable {
        public String location;
        public String intro;
        public String job;
        /**
         * The outer profile has its own int gender as well, so two gender values can exist.
         */
        public int gender;
        public String school1;
        public String school2;
        public String company1;
        public String company2;
        public String userTitle;

        public String getUserTitle() {
            return userTitle;
        }
    }
}
