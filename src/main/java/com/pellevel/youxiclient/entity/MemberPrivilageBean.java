/*
 * Maps the privilege list as body.list. Each entry has a name, a description and an image URL, all
 * strings kept as sent with no setters.
 */
package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;

import java.util.List;

/**
 * The VIP privileges (chargeRule/vipPrivileges).
 */
public class MemberPrivilageBean extends BaseResponse {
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
             * chargeName is filled only from a reply key with the same name, so renaming the field
             * stops it from being filled.
             */
            private String chargeName;
            private String description;
            private String imgUrl;

            public String getChargeName() {
                return chargeName;
            }

            public String getDescription() {
                return description;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
