/*
 * Holds the ticket kinds of one screening. Each entry carries the server's id, name, price, stock,
 * show time and weekday, plus two fields filled on the client. buyNum and select start at 0 and
 * false after parsing unless the reply sets them, and they change only through their setters.
 */
package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The ticket kinds of a screening (ticket/list); buyNum and select are the user's choice.
 */
public class ScreenTicketListBean extends BaseResponse {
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
         * Serializable, so a chosen entry can travel in an Intent together with its buyNum and
         * select; every field is a primitive or a String, so nothing more is needed to serialize
         * it.
         */
        public static class ListBean implements Serializable {
            private int ticketId;
            private String ticketName;
            /**
             * A double, so a sum over several tickets can pick up rounding error and should be
             * formatted before it is shown.
             */
            private double price;
            private int ticketCount;
            private String screeningShowTime;
            private String weekOfDay;
            /**
             * setBuyNum accepts any int, so keeping it between 0 and ticketCount is up to the
             * caller.
             */
            private int buyNum;
            private boolean select;

            public int getTicketId() {
                return ticketId;
            }

            public String getTicketName() {
                return ticketName;
            }

            public double getPrice() {
                return price;
            }

            public int getTicketCount() {
                return ticketCount;
            }

            public String getScreeningShowTime() {
                return screeningShowTime;
            }

            public String getWeekOfDay() {
                return weekOfDay;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
