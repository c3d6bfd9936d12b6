/*
 * Points-history reply read through getters. body.list has one ListBean per record, with its
 * action, in and out amounts, trade name and time.
 */
package com.pellevel.youxiclient.bean;

import java.util.List;

/**
 * A page of points records (userIntegral/getUserIntegralFlow); action is "in" or "out".
 */
public class IntegralFlowBean extends BaseResponse {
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
             * The in and out amounts are separate ints, and action, "in" or "out", says which way
             * the record went.
             */
            private String action;
            private int inPoint;
            private int outPoint;
            private String tradeName;
            /**
             * recordTime stays as the text the reply sent.
             */
            private String recordTime;

            public String getAction() {
                return action;
            }

            public int getInPoint() {
                return inPoint;
            }

            public int getOutPoint() {
                return outPoint;
            }

            public String getTradeName() {
                return tradeName;
            }

            public String getRecordTime() {
                return recordTime;
            }
        }
    }
}
