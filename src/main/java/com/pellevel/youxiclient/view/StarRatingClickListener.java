/*
 * Click handler for one star of a StarRatingView: while the view's isRating flag is set, a click
 * calls highlightStars with the position fixed at construction; otherwise it does nothing.
 */
package com.pellevel.youxiclient.view;

import android.view.View;

class StarRatingClickListener implements View.OnClickListener {
	final StarRatingView starRatingView;

	final int position;

	StarRatingClickListener(StarRatingView starRatingView, int position) {
		this.starRatingView = starRatingView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (this.starRatingView.isRating) {
			starRatingView.highlightStars(position);
		}
	}
}
