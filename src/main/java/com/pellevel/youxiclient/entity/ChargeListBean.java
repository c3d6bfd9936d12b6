/*
 * Maps the list of charge offers as body.list; each offer has an id, a price, a description and a
 * status.
 */
package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;

import java.util.List;

/**
 * The charge offers (chargeRule/list_v120); price in cents, description lines split by ';'.
 */
public class ChargeListBean extends BaseResponse {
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
            private int chargeId;
            /**
             * The price is in cents, so 600 is shown as 6.00.
             */
            private int chargePrice;
            /**
             * The description is one string; splitting it on ';' gives its lines, so "a;b" gives
             * two.
             */
            private String description;
            /**
             * status stays a raw int, and no value of it is interpreted here.
             */
            private int status;

            public int getChargeId() {
                return chargeId;
            }

            public int getChargePrice() {
                return chargePrice;
            }

            public String getDescription() {
                return description;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
