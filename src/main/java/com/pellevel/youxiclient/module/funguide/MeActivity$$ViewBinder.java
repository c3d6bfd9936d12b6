/*
 * Binds the MeActivity layout's views to the activity's fields and wires six of them to its
 * onClick method, then clears those fields on unbind. bind looks up each id inside source through
 * the finder, casts the view to the field's type and stores it on target. For the clickable views,
 * the same lookup result also gets a debouncing listener that passes the clicked view to
 * target.onClick, which tells the views apart by id. unbind only nulls the fields; the listeners
 * stay attached to the views.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.widget.PullToRefreshView;

/**
 * Generic in T so the binder also serves subclasses of MeActivity; it keeps no state of its own,
 * so one instance can bind any number of targets.
 */
public class MeActivity$$ViewBinder<T extends MeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that gets both a field and a click listener, so the listener is set
        // on the exact view that was just cast and stored.
        View view;
        // findRequiredView fails, with the quoted description in its message, when source has no
        // view with this id, so a layout missing any of these ids stops binding there instead of
        // leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft' and method 'onClick'");
        target.tvTitleLeft = (TextView) finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
        // ButterKnife's debouncing listener drops a click that arrives before the re-enable posted
        // by an earlier click has run, so a quick double tap normally reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field is tvTitleText but the id is tv_title; the names need not match because the
        // binding goes by id alone.
        target.tvTitleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitleText'"), R.id.tv_title, "field 'tvTitleText'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
        target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imageUser = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_user, "field 'imageUser'"), R.id.image_user, "field 'imageUser'");
        target.imgMember = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_member, "field 'imgMember'"), R.id.img_member, "field 'imgMember'");
        target.imageLin = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.image_lin, "field 'imageLin'"), R.id.image_lin, "field 'imageLin'");
        target.tvMemberDegree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_member_degree, "field 'tvMemberDegree'"), R.id.tv_member_degree, "field 'tvMemberDegree'");
        target.rltUserHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlt_user_head, "field 'rltUserHead'"), R.id.rlt_user_head, "field 'rltUserHead'");
        target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
        target.imgEditName = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_edit_name, "field 'imgEditName'"), R.id.img_edit_name, "field 'imgEditName'");
        target.tvPicNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pic_num, "field 'tvPicNum'"), R.id.tv_pic_num, "field 'tvPicNum'");
        target.tvPicNumText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pic_num_text, "field 'tvPicNumText'"), R.id.tv_pic_num_text, "field 'tvPicNumText'");
        // The photo, fans and like rows are clickable as whole containers, while their count and
        // label TextViews are bound only as fields.
        view = (View) finder.findRequiredView(source, R.id.llt_photo, "field 'lltPhoto' and method 'onClick'");
        target.lltPhoto = (LinearLayout) finder.castView(view, R.id.llt_photo, "field 'lltPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvFansNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum'"), R.id.tv_fans_num, "field 'tvFansNum'");
        target.tvFansNumText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fans_num_text, "field 'tvFansNumText'"), R.id.tv_fans_num_text, "field 'tvFansNumText'");
        view = (View) finder.findRequiredView(source, R.id.llt_fans, "field 'lltFans' and method 'onClick'");
        target.lltFans = (LinearLayout) finder.castView(view, R.id.llt_fans, "field 'lltFans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvLikeNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'"), R.id.tv_like_num, "field 'tvLikeNum'");
        target.tvLikeNumText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_like_num_text, "field 'tvLikeNumText'"), R.id.tv_like_num_text, "field 'tvLikeNumText'");
        view = (View) finder.findRequiredView(source, R.id.llt_like, "field 'lltLike' and method 'onClick'");
        target.lltLike = (LinearLayout) finder.castView(view, R.id.llt_like, "field 'lltLike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last clickable view; the six ids given listeners here are the six listed in
        // the @OnClick annotation on MeActivity.onClick.
        view = (View) finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
        target.tvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvTherOperaExc = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_ther_opera_exc, "field 'lvTherOperaExc'"), R.id.lv_ther_opera_exc, "field 'lvTherOperaExc'");
        // PullToRefreshView is the app's own widget, so this cast succeeds only if the layout
        // declares that class for this id.
        target.ptfOtherOperaExc = (PullToRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.ptf_other_opera_exc, "field 'ptfOtherOperaExc'"), R.id.ptf_other_opera_exc, "field 'ptfOtherOperaExc'");
    }

    /**
     * Nulls every field that bind set, in the same order; the views keep their listeners, and
     * those listeners still hold target until the views themselves are released.
     */
    @Override
    public void unbind(T target) {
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
