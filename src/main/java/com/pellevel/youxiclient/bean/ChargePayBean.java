package com.pellevel.youxiclient.bean;

/**
 * Reply to a charge or payment request. Its only payload is the boolean at body.item.result, read
 * through getters on top of BaseResponse's status.
 */
public class ChargePayBean extends BaseResponse {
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
        private boolean result;

        public boolean isResult() {
            return result;
        }
    }
}
