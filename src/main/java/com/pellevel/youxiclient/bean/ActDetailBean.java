package com.pellevel.youxiclient.bean;

/**
 * Reply carrying one review's detail at body.item, as an ActDetailEntity, beside BaseResponse's
 * status.
 */
public class ActDetailBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private ActDetailEntity item;

        public ActDetailEntity getItem() {
            return item;
        }
    }
}
