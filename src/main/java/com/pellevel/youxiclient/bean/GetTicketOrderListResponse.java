/*
 * body.list holds ListBean orders. Each inherits the public order fields of
 * GetTicketOrderListResponse$MyOrder and adds the opera picture and creation time as private
 * fields, with getters over both.
 */
package com.pellevel.youxiclient.bean;

import java.util.List;

/**
 * The user's ticket orders (order/getTicketOrderList); each is a MyOrder read through getters.
 */
public class GetTicketOrderListResponse extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * As a MyOrder subclass, a ListBean is Serializable and can go wherever a MyOrder is
         * expected.
         */
        public static class ListBean extends GetTicketOrderListResponse$MyOrder {
            private String operaPictureUrl;
            private String createdTime;

            public String getOrderId() {
                return orderId;
            }

            public String getOperaTitle() {
                return operaTitle;
            }

            public String getOperaPictureUrl() {
                return operaPictureUrl;
            }

            public String getVenueName() {
                return venueName;
            }

            public String getScreeningShowTime() {
                return screeningShowTime;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            /**
             * The value is in cents, so a totalPrice of 12800 displays as 128.00.
             */
            public int getTotalPrice() {
                return totalPrice;
            }

            public int getUnionOrderStatus() {
                return unionOrderStatus;
            }
        }
    }
}
