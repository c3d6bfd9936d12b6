/*
 * Models the reply for one opera's detail. body wraps a single item, which adds fields to those of
 * a ticket list entry: pictures, price and stock figures, discounts, a venue with coordinates, and
 * the user's like flag. Every field is read-only except ifLike, which setIfLike can change
 * locally.
 */
package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;
import com.pellevel.youxiclient.bean.TicketListBean;

/**
 * One opera (opera/getOperaDetail): a TicketListBean entry with its venue, discounts, stock and
 * the user's like.
 */
public class OperaDetailBean extends BaseResponse {
    /**
     * Stays null when the reply carries no body, so getBody can return null.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Null when the body has no item, so callers reading the opera must check it first.
         */
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }
    }

    /**
     * Extending the ticket list entry lets an item be used wherever a list entry is expected, with
     * its inherited fields filled from the same reply.
     */
    public static class ItemBean extends TicketListBean.BodyBean.ListBean {
        private String thumbPictureUrl;
        private String introUrl;
        private int status;
        private int maxPrice;
        private int ticketCount;
        private int sellType;
        private int discountCommon;
        private int discountVip;
        private String venueName;
        private String venueAddress;
        private String venueCityName;
        /**
         * The coordinates are primitives, so they read 0.0 when absent, and the getters can't tell
         * that from a real zero.
         */
        private double venueLatitude;
        private double venueLongitude;
        /**
         * This is the only field with a setter, so the held value can differ from the server's
         * after setIfLike is called.
         */
        private boolean ifLike;

        public String getThumbPictureUrl() {
            return thumbPictureUrl;
        }

        public String getIntroUrl() {
            return introUrl;
        }

        public int getStatus() {
            return status;
        }

        public int getMaxPrice() {
            return maxPrice;
        }

        public int getTicketCount() {
            return ticketCount;
        }

        public int getSellType() {
            return sellType;
        }

        public int getDiscountCommon() {
            return discountCommon;
        }

        public int getDiscountVip() {
            return discountVip;
        }

        public String getVenueName() {
            return venueName;
        }

        public String getVenueAddress() {
            return venueAddress;
        }

        public String getVenueCityName() {
            return venueCityName;
        }

        public double getVenueLatitude() {
            return venueLatitude;
        }

        public double getVenueLongitude() {
            return venueLongitude;
        }

        public boolean isIfLike() {
            return ifLike;
        }

        public void setIfLike(boolean ifLike) {
            this.ifLike = ifLike;
        }
    }
}
