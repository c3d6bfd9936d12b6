package com.pellevel.youxiclient.bean;

import com.pellevel.youxiclient.entity.EvaluateBean;

import java.io.Serializable;
import java.util.List;

/**
 * A review shown in the play-circle feed and its detail page: an EvaluateBean review with its
 * photos, share picture and share count.
 */
public class ActDetailEntity extends EvaluateBean.BodyBean.ListBean {
    private int shareCount;
    private ExtInfoBean extInfo;

    public int getShareCount() {
        return shareCount;
    }

    public ExtInfoBean getExtInfo() {
        return extInfo;
    }

    public static class ExtInfoBean implements Serializable {
        private String sharePicUrl;
        private List<PhotosBean> photos;

        public String getSharePicUrl() {
            return sharePicUrl;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public static class PhotosBean implements Serializable {
            private String photoUrl;

            public String getPhotoUrl() {
                return photoUrl;
            }
        }
    }
}
