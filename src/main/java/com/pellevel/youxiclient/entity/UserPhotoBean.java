package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.ActDetailEntity;
import com.pellevel.youxiclient.bean.BaseResponse;

import java.util.List;

/**
 * A list of photos (photos/getMyPhotos, photos/getPhotosOfOpera); each is a photo as in a review.
 */
public class UserPhotoBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends ActDetailEntity.ExtInfoBean.PhotosBean {
        }
    }
}
