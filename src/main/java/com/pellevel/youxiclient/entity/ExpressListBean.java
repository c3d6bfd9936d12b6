package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;

import java.util.List;

/**
 * The express companies an order may ship with; only whether there are any is read.
 */
public class ExpressListBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<Object> list;

        public List<Object> getList() {
            return list;
        }
    }
}
