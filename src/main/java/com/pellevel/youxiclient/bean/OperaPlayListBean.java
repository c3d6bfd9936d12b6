/*
 * Each feed entry parses as ActDetailEntity. Unlike the news and comment pages, body has no
 * totalCount.
 */
package com.pellevel.youxiclient.bean;

import java.util.List;

/**
 * A page of the play-circle feed (review/moments).
 */
public class OperaPlayListBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<ActDetailEntity> list;

        public List<ActDetailEntity> getList() {
            return list;
        }
    }
}
