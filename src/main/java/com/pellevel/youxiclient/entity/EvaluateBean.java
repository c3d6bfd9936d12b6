/*
 * Maps a page of reviews: body.list holds ListBean items, and each item is a review with counters,
 * timestamps and an author UserBean. Every ListBean field except firstImg has a setter, so other
 * code can build or change an item after parsing. ReviewDetailBean's item extends ListBean, so the
 * fields here also define that reply. UserBean extends the star-list user shape and adds fan, VIP,
 * device and date fields, mapping followCount onto the parent's followsCount.
 */
package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.bean.CommunityStarListResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A page of reviews (review/getReviewList and the like). The same review item is read by
 * ReviewDetailBean and, with photos, by ActDetailEntity.
 */
public class EvaluateBean extends BaseResponse {
    /**
     * Stays null when the reply has no body, and getBody() returns it without a check.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * The list is null, not empty, when the reply has no list key, so a caller that iterates
         * it checks for null first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable; writing an item also writes the UserBean it holds, and Java serialization
         * needs that object to be serializable as well.
         */
        public static class ListBean implements Serializable {
            private int reviewId;
            private int userId;
            private String title;
            private String content;
            /**
             * content and contentWithOutImg are separate fields. Nothing here derives one from the
             * other, so setting one leaves the other unchanged.
             */
            private String contentWithOutImg;
            /**
             * firstImg is the only field with no setter, so its value comes only from the parsed
             * reply.
             */
            private String firstImg;
            private String detailUrl;
            /**
             * grade is an int here, while TicketListBean's grade is a double.
             */
            private int grade;
            /**
             * isTop is an int kept raw, and no value of it is interpreted here.
             */
            private int isTop;
            private int commentNum;
            private int likeNum;
            /**
             * like and likeNum change independently, so a like toggle sets both, for example like
             * from false to true and likeNum from 7 to 8. Otherwise the shown state and the shown
             * count disagree.
             */
            private boolean like;
            /**
             * createTime and updateTime stay the server's strings and are never parsed here.
             */
            private String createTime;
            private String updateTime;
            /**
             * Null when the reply has no user object, so a call such as getUser().getFansCount()
             * needs a null check.
             */
            private UserBean user;

            public int getReviewId() {
                return reviewId;
            }

            /**
             * Each setter only stores its value with no checks, so a negative count or a null
             * string is kept as given.
             */
            public void setReviewId(int reviewId) {
                this.reviewId = reviewId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContentWithOutImg() {
                return contentWithOutImg;
            }

            public void setContentWithOutImg(String contentWithOutImg) {
                this.contentWithOutImg = contentWithOutImg;
            }

            public String getFirstImg() {
                return firstImg;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public boolean isLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Returns the UserBean object held here rather than a copy, so changes made through it
             * show in this item.
             */
            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * The review's author: the user fields of CommunityStarListResponse plus those below.
             */
            public static class UserBean extends CommunityStarListResponse.BodyEntity.ListEntity {
                /**
                 * deviceId is kept as the string that was sent, and nothing here reads or checks
                 * it.
                 */
                private String deviceId;
                private String endTime;
                /**
                 * fansCount is declared in this class, while the follow count lives in the parent
                 * as followsCount.
                 */
                private int fansCount;
                /**
                 * isVip is a String, not a boolean, so callers compare it as text.
                 */
                private String isVip;
                /**
                 * lastUpdateTime, like endTime and signDate, is a string kept as sent and never
                 * parsed here.
                 */
                private String lastUpdateTime;
                private int photoCount;
                /**
                 * pinyin is stored as sent; nothing here derives it from a name.
                 */
                private String pinyin;
                private String signDate;

                /**
                 * Reads the parent's followsCount under the name followCount. This class declares
                 * no field of that name, so the count is stored in one place only.
                 */
                public int getFollowCount() {
                    return getFollowsCount();
                }

                /**
                 * Writes through to the parent's followsCount, so calling setFollowCount(5) makes
                 * getFollowsCount() return 5 as well.
                 */
                public void setFollowCount(int followCount) {
                    setFollowsCount(followCount);
                }

                public String getDeviceId() {
                    return deviceId;
                }

                public void setDeviceId(String deviceId) {
                    this.deviceId = deviceId;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public int getFansCount() {
                    return fansCount;
                }

                public void setFansCount(int fansCount) {
                    this.fansCount = fansCount;
                }

                public String getIsVip() {
                    return isVip;
                }

                public void setIsVip(String isVip) {
                    this.isVip = isVip;
                }

                public String getLastUpdateTime() {
                    return lastUpdateTime;
                }

                public void setLastUpdateTime(String lastUpdateTime) {
                    this.lastUpdateTime = lastUpdateTime;
                }

                public int getPhotoCount() {
                    return photoCount;
                }

                public void setPhotoCount(int photoCount) {
                    this.photoCount = photoCount;
                }

                public String getPinyin() {
                    return pinyin;
                }

                public void setPinyin(String pinyin) {
                    this.pinyin = pinyin;
                }

                public String getSignDate() {
                    return signDate;
                }

                public void setSignDate(String signDate) {
                    this.signDate = signDate;
                }
            }
        }
    }
}
