/*
 * Forwards a click to the given rating bar's selectStars with the index fixed at construction, but
 * only while that bar's isRating flag is true.
 */
package com.pellevel.youxiclient.view;

import android.view.View;

class StarClickListener implements android.view.View.OnClickListener {
    final CustomRatingBar ratingBar;
    final int index;

    StarClickListener(CustomRatingBar ratingBar, int Index) {
        this.ratingBar = ratingBar;
        this.index = Index;
    }

    @Override
    public void onClick(View v) {
        if (ratingBar.isRating) {
            ratingBar.selectStars(index);
        }
    }
}
