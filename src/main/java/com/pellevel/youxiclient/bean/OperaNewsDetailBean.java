/*
 * Maps a single news reply nested as body.item. Because ItemBean extends OperaNewsListBean's
 * ListEntity, one item has every list-entry field plus the detail fields. It can therefore be
 * passed to any code that takes a list entry.
 */
package com.pellevel.youxiclient.bean;

/**
 * One news item (news/getDetail): a news list entry with its page, share picture, tag and likes.
 */
public class OperaNewsDetailBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public static class ItemBean extends OperaNewsListBean.BodyEntity.ListEntity {
            private String detailUrl;
            private String sharePictureUrl;
            private String tag;
            private int likeCount;
            private boolean like;

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getSharePictureUrl() {
                return sharePictureUrl;
            }

            public String getTag() {
                return tag;
            }

            public int getLikeCount() {
                return likeCount;
            }

            /**
             * This is the only setter, so likeCount can be changed locally, for example from 12 to
             * 13. The like flag has no setter and keeps the value read from the response.
             */
            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public boolean isLike() {
                return like;
            }
        }
    }
}
