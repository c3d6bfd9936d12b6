/*
 * Banner fields live once, in Banner's public fields, and ListBean extends Banner only to add
 * getters, so one parsed object serves both reading styles. body.list holds ListBean items.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Banners of one place (banner/getBannerList), read through fields (Banner) or getters (ListBean).
 */
public class GetBannerListResponse extends BaseResponse {
    public BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * ListBean adds no fields, so it can go wherever a Banner is expected, including as a
         * Serializable extra.
         */
        public static class ListBean extends Banner {
            public String getBannerName() {
                return bannerName;
            }

            public String getBannerPic() {
                return bannerPic;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public int getContentId() {
                return contentId;
            }

            public String getSharePicUrl() {
                return sharePicUrl;
            }
        }
    }

    public static class Banner implements Serializable {
        public String bannerName;
        public String bannerPic;
        public String bannerUrl;
        /**
         * A banner whose reply lacks contentId keeps the int default of 0.
         */
        public int contentId;
        public String sharePicUrl;
    }
}
