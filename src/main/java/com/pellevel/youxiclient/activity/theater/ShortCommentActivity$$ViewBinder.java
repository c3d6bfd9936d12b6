/*
 * ButterKnife binder for the short comment screen. bind looks up each required view by id and
 * casts it into the matching activity field. It also attaches debounced click listeners to the
 * back icon and the send button, and both call the activity's onClick. unbind clears the fields
 * again.
 */
package com.pellevel.youxiclient.activity.theater;

import android.view.View;

import butterknife.ButterKnife;

import com.pellevel.youxiclient.R;

public class ShortCommentActivity$$ViewBinder<T extends com.pellevel.youxiclient.activity.theater.ShortCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so the layout must
    // contain all six of these views.
    view = finder.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'onClick'");
    target.imgTitleLeft = finder.castView(view, R.id.img_title_left, "field 'imgTitleLeft'");
    view.setOnClickListener(new ShortCommentBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'");
    target.tvTitleText = finder.castView(view, R.id.tv_title_text, "field 'tvTitleText'");
    view = finder.findRequiredView(source, R.id.short_list, "field 'shortList'");
    target.shortList = finder.castView(view, R.id.short_list, "field 'shortList'");
    view = finder.findRequiredView(source, R.id.short_pulltorefresh, "field 'shortPulltorefresh'");
    target.shortPulltorefresh = finder.castView(view, R.id.short_pulltorefresh, "field 'shortPulltorefresh'");
    view = finder.findRequiredView(source, R.id.sendcomment_edit, "field 'sendcommentEdit'");
    target.sendcommentEdit = finder.castView(view, R.id.sendcomment_edit, "field 'sendcommentEdit'");
    view = finder.findRequiredView(source, R.id.sendcomment_btn, "field 'sendcommentBtn' and method 'onClick'");
    target.sendcommentBtn = finder.castView(view, R.id.sendcomment_btn, "field 'sendcommentBtn'");
    view.setOnClickListener(new ShortCommentSendClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the click listeners set in bind stay on their views.
    target.imgTitleLeft = null;
    target.tvTitleText = null;
    target.shortList = null;
    target.shortPulltorefresh = null;
    target.sendcommentEdit = null;
    target.sendcommentBtn = null;
  }
}
