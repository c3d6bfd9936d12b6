/*
 * The reply body holds a list of ListEntity addresses, kept in private fields behind getters and
 * setters. Each address is Serializable, so it can be put whole into an Intent or Bundle. The
 * setters let code build or edit an address in place.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses (user/getReceiveAddressList).
 */
public class GetReceiveAddressListBean extends BaseResponse {
    private BodyEntity body;

    /**
     * Returns null if the reply carried no body, so callers check before calling getList.
     */
    public BodyEntity getBody() {
        return body;
    }

    public static class BodyEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Serializable lets one address be passed between screens as an extra.
         */
        public static class ListEntity implements Serializable {
            /**
             * An address never filled from a reply or setter keeps the int default of 0 here.
             */
            private int addressId;
            private int userId;
            /**
             * receiverName and phone identify the recipient; region and address are separate
             * strings, so any display joins them itself.
             */
            private String receiverName;
            private String phone;
            private String region;
            private String address;
            /**
             * postCode is text, not a number, so leading zeros survive.
             */
            private String postCode;
            /**
             * createTime stays as the text the reply sent; nothing here parses it.
             */
            private String createTime;

            public int getAddressId() {
                return addressId;
            }

            public void setAddressId(int addressId) {
                this.addressId = addressId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPostCode() {
                return postCode;
            }

            public void setPostCode(String postCode) {
                this.postCode = postCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
