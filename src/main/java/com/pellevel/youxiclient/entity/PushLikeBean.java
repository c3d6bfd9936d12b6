/*
 * Holds one pushed message payload: a message type and a list of messages. Each message has a
 * title, content, link, time, read flag and an ext block that names the acting user and the
 * target. Only hasRead has a setter, so marking a message read changes this copy alone, and every
 * other value stays as parsed.
 */
package com.pellevel.youxiclient.entity;

import java.util.List;

/**
 * A pushed message payload: msgType 1 is likes and comments, the rest system messages. ext
 * names who acted on what (targetType says what kind of target).
 */
public class PushLikeBean {
    private int msgType;
    /**
     * Null when the payload has no list, and getList returns the field itself, so changes made
     * through it alter this bean.
     */
    private List<ListBean> list;

    public int getMsgType() {
        return msgType;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String msgId;
        private String title;
        private String content;
        private String contentUrl;
        /**
         * Kept as a string, so no time parsing or time zone handling happens here.
         */
        private String msgTime;
        private boolean hasRead;
        /**
         * Null for a message without an ext block; callers need to check it before reading the
         * actor or target.
         */
        private ExtBean ext;

        public String getMsgId() {
            return msgId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getMsgTime() {
            return msgTime;
        }

        public boolean isHasRead() {
            return hasRead;
        }

        public void setHasRead(boolean hasRead) {
            this.hasRead = hasRead;
        }

        public ExtBean getExt() {
            return ext;
        }

        public static class ExtBean {
            private String targetId;
            private int targetType;
            private String targetPic;
            private String userName;
            private String userPic;

            public String getTargetId() {
                return targetId;
            }

            public int getTargetType() {
                return targetType;
            }

            public String getTargetPic() {
                return targetPic;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPic() {
                return userPic;
            }
        }
    }
}
