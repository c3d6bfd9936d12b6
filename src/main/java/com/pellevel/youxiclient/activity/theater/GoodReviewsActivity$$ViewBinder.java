/*
 * Binds GoodReviewsActivity's annotated view fields to the views in its inflated layout and
 * attaches click listeners to the back icon and the write-review text. bind looks up each view and
 * casts it into the target's field. unbind nulls the same five fields, so it must list every field
 * that bind sets.
 */
package com.pellevel.youxiclient.activity.theater;

import android.view.View;

import butterknife.ButterKnife;

import com.pellevel.youxiclient.R;

public class GoodReviewsActivity$$ViewBinder<T extends GoodReviewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'onClick'");
    target.imgTitleLeft = finder.castView(view, R.id.img_title_left, "field 'imgTitleLeft'");
    // The listener gets both this binder and the target activity, so clicks reach that activity's
    // onClick.
    view.setOnClickListener(new GoodReviewsBinderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'");
    target.tvTitleText = finder.castView(view, R.id.tv_title_text, "field 'tvTitleText'");
    view = finder.findRequiredView(source, R.id.goodveview_list, "field 'goodveviewList'");
    target.goodveviewList = finder.castView(view, R.id.goodveview_list, "field 'goodveviewList'");
    view = finder.findRequiredView(source, R.id.googreview_pulltorefresh, "field 'googreviewPulltorefresh'");
    target.googreviewPulltorefresh = finder.castView(view, R.id.googreview_pulltorefresh, "field 'googreviewPulltorefresh'");
    view = finder.findRequiredView(source, R.id.myreview_txt, "field 'myreviewTxt' and method 'onClick'");
    target.myreviewTxt = finder.castView(view, R.id.myreview_txt, "field 'myreviewTxt'");
    view.setOnClickListener(new GoodReviewsDebounceClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.imgTitleLeft = null;
    target.tvTitleText = null;
    target.goodveviewList = null;
    target.googreviewPulltorefresh = null;
    target.myreviewTxt = null;
  }
}
