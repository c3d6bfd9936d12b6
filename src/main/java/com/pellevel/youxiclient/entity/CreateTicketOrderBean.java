package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;

/**
 * The id of an order just created (ticket, charge and VIP orders answer alike).
 */
public class CreateTicketOrderBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }
    }

    public static class ItemBean {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
