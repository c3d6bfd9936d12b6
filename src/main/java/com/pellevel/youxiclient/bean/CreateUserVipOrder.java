/*
 * Wraps a single order in two levels, from response to BodyEntity to ItemEntity, each reached
 * through a getter and setter pair that stores and returns the field unchanged. Every ItemEntity
 * value, money and status included, is kept as a String, so callers parse values themselves.
 * Nothing here fills the fields in, so each reference stays null until its setter runs.
 */
package com.pellevel.youxiclient.bean;

public class CreateUserVipOrder extends BaseResponse {
    /**
     * This is null until setBody is called, so a caller reading getBody().getItem() must check for
     * null at both steps.
     */
    private BodyEntity body;


    public BodyEntity getBody() {
        return body;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    /**
     * BodyEntity is a static nested class, so it can be created without a CreateUserVipOrder
     * instance, unlike the inner classes several other responses use.
     */
    public static class BodyEntity {
        private ItemEntity item;

        public ItemEntity getItem() {
            return item;
        }

        public void setItem(ItemEntity item) {
            this.item = item;
        }

        /**
         * ItemEntity is a field-for-field record of the order: all the getters come first and the
         * setters after, and each one touches exactly one field with no checks or conversion.
         */
        public static class ItemEntity {
            private String createdTime;
            private String deliveryStatus;
            private String discount;
            private String note;
            private String orderId;
            private String orderStatus;
            /**
             * Like totalPrice and discount, this amount is kept as text, so comparing or adding
             * amounts needs a numeric parse, which fails on null or non-numeric text.
             */
            private String payAmount;
            private String payStatus;
            private String payTime;
            private String totalPrice;
            private String updatedTime;
            private String userId;
            /**
             * The VIP type is kept as text, and no set of allowed values is enforced, so any
             * string or null is accepted.
             */
            private String userVipType;

            public String getCreatedTime() {
                return createdTime;
            }

            public String getDeliveryStatus() {
                return deliveryStatus;
            }

            public String getDiscount() {
                return discount;
            }

            public String getNote() {
                return note;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getUpdatedTime() {
                return updatedTime;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserVipType() {
                return userVipType;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public void setDeliveryStatus(String deliveryStatus) {
                this.deliveryStatus = deliveryStatus;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

            public void setPayStatus(String payStatus) {
                this.payStatus = payStatus;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setUpdatedTime(String updatedTime) {
                this.updatedTime = updatedTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserVipType(String userVipType) {
                this.userVipType = userVipType;
            }
        }
    }
}
