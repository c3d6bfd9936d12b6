/*
 * Passes each rating reported by StarRatingView straight to OperaScoreActivity.showScore, holding
 * only that activity reference.
 */
package com.pellevel.youxiclient.activity.opera;

import com.pellevel.youxiclient.view.StarRatingView;

class OperaScoreRatingListener implements StarRatingView.OnRatingChangedListener {
    final OperaScoreActivity activity;

    OperaScoreRatingListener(OperaScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(int rating) {
        activity.showScore(rating);
    }
}
