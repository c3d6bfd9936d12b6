/*
 * Holds an opera's screening list: body wraps the list, and each entry carries a screening id with
 * its show time and weekday as text.
 */
package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * An opera's screenings (screening/list).
 */
public class ScreenListBean extends BaseResponse {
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
         * Entries are Serializable so that a single screening can be put into an Intent or Bundle;
         * BodyBean and the outer class are not.
         */
        public static class ListBean implements Serializable {
            private int screeningId;
            private String showTime;
            private String weekOfDay;

            public int getScreeningId() {
                return screeningId;
            }

            public String getShowTime() {
                return showTime;
            }

            public String getWeekOfDay() {
                return weekOfDay;
            }
        }
    }
}
