/*
 * Writes the index of the tapped star into CriticalActivity's score text; for example, index 4
 * shows "4".
 */
package com.pellevel.youxiclient.activity.playcircle;

import com.pellevel.youxiclient.view.CustomRatingBar;

class CriticalRatingListener implements CustomRatingBar.OnStarClickListener {
    final CriticalActivity activity;

    CriticalRatingListener(CriticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarClick(int index) {
        activity.scoreText.setText(index + "");
    }
}
