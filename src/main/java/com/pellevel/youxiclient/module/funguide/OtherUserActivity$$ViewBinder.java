/*
 * Copies views from an inflated layout into the fields of an OtherUserActivity, and later clears
 * those fields. bind looks up each view by resource id, casts it to the field's declared type and
 * stores it on the target. For the three clickable views it also attaches a listener object built
 * from this binder and the target. unbind nulls the same fields. bind must run after the layout is
 * set, because every lookup is required.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.widget.PullToRefreshView;

/**
 * The type bound is T extends OtherUserActivity, and the fields written here have no access
 * modifier, so this class has to stay in the activity's package for these assignments to compile.
 */
public class OtherUserActivity$$ViewBinder<T extends OtherUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the three views that need both a field and a click listener, so each found view
    // can be cast and given a listener without a second lookup.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted descriptor is used
    // only in that error text; castView uses its own descriptor the same way if the view has a
    // different type.
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft' and method 'onClick'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    // tv_title_left, llt_photo and tv_sign are the only views given listeners here, matching the
    // three ids in the activity's @OnClick list.
    view.setOnClickListener(new BackClickListener2(this, target));
    target.tvTitleText = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitleText'"), R.id.tv_title, "field 'tvTitleText'");
    target.tvTitleRight = finder.castView(finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'"), R.id.tv_title_right, "field 'tvTitleRight'");
    target.imageUser = finder.castView(finder.findRequiredView(source, R.id.image_user, "field 'imageUser'"), R.id.image_user, "field 'imageUser'");
    target.imgMember = finder.castView(finder.findRequiredView(source, R.id.img_member, "field 'imgMember'"), R.id.img_member, "field 'imgMember'");
    target.imageLin = finder.castView(finder.findRequiredView(source, R.id.image_lin, "field 'imageLin'"), R.id.image_lin, "field 'imageLin'");
    target.tvMemberDegree = finder.castView(finder.findRequiredView(source, R.id.tv_member_degree, "field 'tvMemberDegree'"), R.id.tv_member_degree, "field 'tvMemberDegree'");
    target.rltUserHead = finder.castView(finder.findRequiredView(source, R.id.rlt_user_head, "field 'rltUserHead'"), R.id.rlt_user_head, "field 'rltUserHead'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.imgEditName = finder.castView(finder.findRequiredView(source, R.id.img_edit_name, "field 'imgEditName'"), R.id.img_edit_name, "field 'imgEditName'");
    target.tvPicNum = finder.castView(finder.findRequiredView(source, R.id.tv_pic_num, "field 'tvPicNum'"), R.id.tv_pic_num, "field 'tvPicNum'");
    target.tvPicNumText = finder.castView(finder.findRequiredView(source, R.id.tv_pic_num_text, "field 'tvPicNumText'"), R.id.tv_pic_num_text, "field 'tvPicNumText'");
    view = finder.findRequiredView(source, R.id.llt_photo, "field 'lltPhoto' and method 'onClick'");
    target.lltPhoto = finder.castView(view, R.id.llt_photo, "field 'lltPhoto'");
    view.setOnClickListener(new PhotoClickListener(this, target));
    target.tvFansNum = finder.castView(finder.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum'"), R.id.tv_fans_num, "field 'tvFansNum'");
    target.tvFansNumText = finder.castView(finder.findRequiredView(source, R.id.tv_fans_num_text, "field 'tvFansNumText'"), R.id.tv_fans_num_text, "field 'tvFansNumText'");
    target.lltFans = finder.castView(finder.findRequiredView(source, R.id.llt_fans, "field 'lltFans'"), R.id.llt_fans, "field 'lltFans'");
    target.tvLikeNum = finder.castView(finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'"), R.id.tv_like_num, "field 'tvLikeNum'");
    target.tvLikeNumText = finder.castView(finder.findRequiredView(source, R.id.tv_like_num_text, "field 'tvLikeNumText'"), R.id.tv_like_num_text, "field 'tvLikeNumText'");
    target.lltLike = finder.castView(finder.findRequiredView(source, R.id.llt_like, "field 'lltLike'"), R.id.llt_like, "field 'lltLike'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view.setOnClickListener(new SignClickListener(this, target));
    // These two must be bound before the activity's setupViews, which attaches the adapter and the
    // refresh listeners to them.
    target.lvTherOperaExc = finder.castView(finder.findRequiredView(source, R.id.lv_ther_opera_exc, "field 'lvTherOperaExc'"), R.id.lv_ther_opera_exc, "field 'lvTherOperaExc'");
    target.ptfOtherOperaExc = finder.castView(finder.findRequiredView(source, R.id.ptf_other_opera_exc, "field 'ptfOtherOperaExc'"), R.id.ptf_other_opera_exc, "field 'ptfOtherOperaExc'");
  }

  @Override
  public void unbind(T target) {
    // Only the 22 references held by the target are cleared; the click listeners set in bind stay
    // attached to the views.
    target.tvTitleLeft = null;
    target.tvTitleText = null;
    target.tvTitleRight = null;
    target.imageUser = null;
    target.imgMember = null;
    target.imageLin = null;
    target.tvMemberDegree = null;
    target.rltUserHead = null;
    target.tvUserName = null;
    target.imgEditName = null;
    target.tvPicNum = null;
    target.tvPicNumText = null;
    target.lltPhoto = null;
    target.tvFansNum = null;
    target.tvFansNumText = null;
    target.lltFans = null;
    target.tvLikeNum = null;
    target.tvLikeNumText = null;
    target.lltLike = null;
    target.tvSign = null;
    target.lvTherOperaExc = null;
    target.ptfOtherOperaExc = null;
  }
}
