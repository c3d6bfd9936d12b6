/*
 * Data holder for a list of user entries, added on top of BaseResponse, with a body that holds a
 * total count and the list. Each ListEntity keeps profile, contact and counter fields behind plain
 * accessors with no logic. The response and each ListEntity implement Serializable.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.List;

public class CommunityStarListResponse extends BaseResponse implements Serializable {

    /**
     * Null until setBody is called.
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
         * Stored separately from list, so it can differ from list.size().
         */
        private int totalCount;
        private List<ListEntity> list;


        public List<ListEntity> getList() {
            return list;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * With no serialVersionUID declared, the Java runtime computes one from the class shape,
         * so adding or changing fields changes it.
         */
        public static class ListEntity implements Serializable {

            private int authType;
            private String avatarPictureUrl;
            /**
             * brithday and voice are typed Object, so they hold whatever value is set and callers
             * must cast them.
             */
            private Object brithday;
            private String coverPictureUrl;
            private String description;
            private String email;
            /**
             * followCount is exposed as getFollowsCount and setFollowsCount, so tools that map by
             * accessor names see followsCount, while field-based ones see followCount.
             */
            private int followCount;
            private int gender;
            /**
             * isStar is a String, not a boolean, and is stored exactly as given.
             */
            private String isStar;
            private String phone;
            private String prsonalSignature;
            private String recommendation;
            /**
             * registerTime is kept as a String and is not parsed into a date.
             */
            private String registerTime;
            /**
             * relationCount is a long while followCount is an int, so only relationCount can hold
             * values beyond 2147483647.
             */
            private long relationCount;
            private int status;
            private int userId;
            private String userName;
            private Object voice;
            private String wechat;

            /**
             * Each accessor below reads or writes one field directly, returning the same reference
             * that was stored.
             */
            public int getAuthType() {
                return authType;
            }

            public String getAvatarPictureUrl() {
                return avatarPictureUrl;
            }

            public Object getBrithday() {
                return brithday;
            }

            public String getCoverPictureUrl() {
                return coverPictureUrl;
            }

            public String getDescription() {
                return description;
            }

            public String getEmail() {
                return email;
            }

            public int getFollowsCount() {
                return followCount;
            }

            public int getGender() {
                return gender;
            }

            public String getIsStar() {
                return isStar;
            }

            public String getPhone() {
                return phone;
            }

            public String getPrsonalSignature() {
                return prsonalSignature;
            }

            public String getRecommendation() {
                return recommendation;
            }

            public String getRegisterTime() {
                return registerTime;
            }

            public long getRelationCount() {
                return relationCount;
            }

            public int getStatus() {
                return status;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public Object getVoice() {
                return voice;
            }

            public String getWechat() {
                return wechat;
            }

            public void setAuthType(int authType) {
                this.authType = authType;
            }

            public void setAvatarPictureUrl(String avatarPictureUrl) {
                this.avatarPictureUrl = avatarPictureUrl;
            }

            public void setBrithday(Object brithday) {
                this.brithday = brithday;
            }

            public void setCoverPictureUrl(String coverPictureUrl) {
                this.coverPictureUrl = coverPictureUrl;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setFollowsCount(int followsCount) {
                this.followCount = followsCount;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setIsStar(String isStar) {
                this.isStar = isStar;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPrsonalSignature(String prsonalSignature) {
                this.prsonalSignature = prsonalSignature;
            }

            public void setRecommendation(String recommendation) {
                this.recommendation = recommendation;
            }

            public void setRegisterTime(String registerTime) {
                this.registerTime = registerTime;
            }

            public void setRelationCount(long relationCount) {
                this.relationCount = relationCount;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setVoice(Object voice) {
                this.voice = voice;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }
        }

    }

}
