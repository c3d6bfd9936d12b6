/*
 * Holds the user's coupon list: body gives a total count and the entries. Each entry has a code,
 * an end time kept as text, a status and the product rules it applies to, and each rule pairs a
 * minimum charge with a preferential price.
 */
package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;

import java.util.List;

/**
 * The user's coupons (userCoupon/all); amounts in cents, status 1 means usable.
 */
public class VoucherListBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Parsed separately from the list, so it can differ from list.size(); neither value is
         * checked against the other.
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
            private String couponCode;
            private String endTime;
            private int status;
            private List<ProductInfosBean> productInfos;

            public String getCouponCode() {
                return couponCode;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getStatus() {
                return status;
            }

            public List<ProductInfosBean> getProductInfos() {
                return productInfos;
            }

            public static class ProductInfosBean {
                /**
                 * Both amounts are ints; for example, a minimum charge of 5000 shows as 50.00
                 * after dividing by 100.0.
                 */
                private int minimumCharge;
                private int preferentialPrice;

                public int getMinimumCharge() {
                    return minimumCharge;
                }

                public int getPreferentialPrice() {
                    return preferentialPrice;
                }
            }
        }
    }
}
