/*
 * Maps the news-group reply: body holds a list of groups, and each group has an id, a title and a
 * view type that are read only through getters.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The news groups shown as tabs (news/findGroupList); viewType 1 is a plain list.
 */
public class NewsTitleBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable, and made only of an int, a String and an int, so a whole group can be
         * serialized. OperaNewsSortsBean's ListEntity extends it and adds nothing, so changing a
         * field here also changes how that reply parses.
         */
        public static class ListBean implements Serializable {
            private int groupId;
            private String title;
            private int viewType;

            public int getGroupId() {
                return groupId;
            }

            public String getTitle() {
                return title;
            }

            public int getViewType() {
                return viewType;
            }
        }
    }
}
