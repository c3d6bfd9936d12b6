/*
 * On click, reads the current star rating from the score screen's rating view and submits it
 * through submitScore.
 */
package com.pellevel.youxiclient.activity.opera;

import android.view.View;

class RatingSubmitClickListener implements View.OnClickListener {
    final OperaScoreActivity activity;

    RatingSubmitClickListener(OperaScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitScore(activity.starRatingView.getRating());
    }
}
