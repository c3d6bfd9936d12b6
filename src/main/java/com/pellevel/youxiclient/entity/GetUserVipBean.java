/*
 * Reply whose body.item holds one offer. The price is an int in cents, so 1990 is shown as 19.90.
 * The description is one string that splits on ';' into privilege lines, so "a;b;c" gives three.
 */
package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;

/**
 * The VIP offer (userVip/getUserVip): price in cents, privileges separated by ';'.
 */
public class GetUserVipBean extends BaseResponse {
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
        private int price;
        private String description;

        public int getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }
    }
}
