/*
 * City-list reply read through getters; each ListEntity carries a city name and a selection flag.
 */
package com.pellevel.youxiclient.bean;

import java.util.List;

/**
 * The cities to pick from (city/findCityList); isSelect marks the chosen one.
 */
public class HotCitiesBean extends BaseResponse {
    private BodyEntity body;

    public BodyEntity getBody() {
        return body;
    }

    public static class BodyEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private String cityName;
            /**
             * isSelect stays false for a parsed city unless the reply sets it. setIsSelect lets a
             * picker mark a city, and no getter for the flag is declared here.
             */
            private boolean isSelect;

            public String getCityName() {
                return cityName;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
