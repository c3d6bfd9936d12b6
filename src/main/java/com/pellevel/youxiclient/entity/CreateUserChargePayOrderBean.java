/*
 * Reply whose body.item holds result as one unparsed string. Nothing here reads or splits it, and
 * a missing item leaves getItem() null.
 */
package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;

public class CreateUserChargePayOrderBean extends BaseResponse {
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
        private String result;

        public String getResult() {
            return result;
        }
    }
}
