/*
 * Carries a review id and a review name, both strings set by the constructor and exposed as public
 * fields.
 */
package com.pellevel.youxiclient.event;

public class OnReviewEvent {

    public String reviewId;
    public String reviewName;

    public OnReviewEvent(String reviewId, String reviewName) {
        this.reviewId = reviewId;
        this.reviewName = reviewName;
    }
}
