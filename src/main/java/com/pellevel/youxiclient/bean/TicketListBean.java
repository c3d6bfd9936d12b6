/*
 * Maps a page of operas on sale: body gives totalCount and this page's operas. Each opera has
 * dates, a cover, counters, a price and a grade.
 */
package com.pellevel.youxiclient.bean;

import java.util.List;

/**
 * A page of operas on sale (opera/getList); prices are in cents.
 */
public class TicketListBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * This total is separate from list.size(), and nothing here keeps the two in step.
         */
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int operaId;
            private String title;
            private String subTitle;
            private String coverPictureUrl;
            /**
             * startDate and endDate stay the server's strings; nothing here parses or orders them.
             */
            private String startDate;
            private String endDate;
            private int likeCount;
            /**
             * The price is an int count of cents, so 12800 is shown as 128.00 after dividing by
             * 100.
             */
            private int price;
            /**
             * grade is the only double in this class; the grades in GetGradeDetailBean and
             * EvaluateBean are ints.
             */
            private double grade;
            /**
             * sellWay is kept as a raw int, and no value of it is interpreted here.
             */
            private int sellWay;

            public int getOperaId() {
                return operaId;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getCoverPictureUrl() {
                return coverPictureUrl;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getLikeCount() {
                return likeCount;
            }

            /**
             * This is the only setter, so a like can change the shown count locally while every
             * other field keeps the server's value.
             */
            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getPrice() {
                return price;
            }

            public double getGrade() {
                return grade;
            }

            public int getSellWay() {
                return sellWay;
            }
        }
    }
}
