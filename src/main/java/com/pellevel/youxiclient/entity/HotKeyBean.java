/*
 * Reply whose body.list holds search words, one keyword string per ListBean, in the order of the
 * reply's array. The list is null rather than empty when the reply omits it.
 */
package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;

import java.util.List;

/**
 * The hot search words (search/hot).
 */
public class HotKeyBean extends BaseResponse {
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
            private String keyword;

            public String getKeyword() {
                return keyword;
            }
        }
    }
}
