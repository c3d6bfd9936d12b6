package com.pellevel.youxiclient.bean;

import java.util.List;

/**
 * The news groups of the older news screens; each is a NewsTitleBean group.
 */
public class OperaNewsSortsBean extends BaseResponse {
    private BodyEntity body;

    public BodyEntity getBody() {
        return body;
    }

    public static class BodyEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity extends NewsTitleBean.BodyBean.ListBean {
        }
    }
}
