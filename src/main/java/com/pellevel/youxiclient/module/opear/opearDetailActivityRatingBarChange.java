/*
 * Turns a star rating into a whole grade and stores it in the activity field that belongs to the
 * bar that changed. Each of the four bars has its own field, which opearDetailActivitySubmit later
 * reads.
 */
package com.pellevel.youxiclient.module.opear;

import android.widget.RatingBar;

import com.pellevel.youxiclient.R;

/**
 * Keeps the grade of the bar that changed; a grade is twice the stars, so 3.5 stars give 7.
 */
class opearDetailActivityRatingBarChange implements RatingBar.OnRatingBarChangeListener {
    final OpearDetailActivity activity;

    opearDetailActivityRatingBarChange(OpearDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Math.round gives an int, for example 4.5 stars give 9 and 0 stars give 0.
        int grade = Math.round(rating * 2);
        // A bar with any other id changes nothing.
        switch (ratingBar.getId()) {
            case R.id.rating_bar_1:
                activity.selectedCountOne = grade;
                break;
            case R.id.rating_bar_2:
                activity.selectedCountTwo = grade;
                break;
            case R.id.rating_bar_3:
                activity.selectedCountThree = grade;
                break;
            case R.id.rating_bar_4:
                activity.selectedCountFour = grade;
                break;
        }
    }
}
