package com.pellevel.youxiclient.bean;

import com.pellevel.youxiclient.entity.EvaluateBean;

/**
 * One review (review/getReviewById): its item, and the item's UserBean, are EvaluateBean's.
 */
public class ReviewDetailBean extends BaseResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public static class ItemBean extends EvaluateBean.BodyBean.ListBean {
        }
    }
}
