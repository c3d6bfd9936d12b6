package com.pellevel.youxiclient.module.opear;

/**
 * The like count does what the like button does.
 */
class opearDetailActivityLikeCountCallback extends opearDetailActivityDetailCallback {

    opearDetailActivityLikeCountCallback(OpearDetailActivity activity) {
        super(activity);
    }
}
