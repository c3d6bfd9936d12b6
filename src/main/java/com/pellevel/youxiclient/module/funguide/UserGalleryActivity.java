/*
 * Shows a paged photo grid for the user id passed in the intent, with pull-to-refresh at both
 * ends. onCreate calls loadUser, which requests the first page, before initViews builds the grid,
 * adapter and refresh listeners. Each request posts userId, pageIndex and pageSize, and
 * UserGalleryPhotoListCallback handles the reply. The footer refresh reads photoData to decide
 * whether another page exists.
 */
package com.pellevel.youxiclient.module.funguide;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.UserPhotoAdapter;
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.entity.UserPhotoBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserGalleryActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    String tag = "UserGalleryActivity";
    private TextView titleLeft, titleText;
    private GridView gridView;
    UserPhotoAdapter galleryAdapter;
    private String userId;
    private GetUserDetail currentUser;
    PullToRefreshView refreshView;
    UserPhotoBean photoData;
    List<UserPhotoBean.BodyBean.ListBean> photos = new ArrayList<>();
    /**
     * A zero-based page number: header refresh resets it to 0 and footer refresh raises it by one.
     */
    int pageIndex=0;
    /**
     * Sent with every request and also the limit for deciding whether more pages exist.
     */
    private int pageSize=10;
    private Date startDate=null;
    private Date endDate=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_gallery);
        loadUser();
        initViews();
    }
    private void loadUser() {
        SharedPreferenceUtil.getInstance("USERINFO");
        // currentUser is read from the USERINFO store, but the photo request uses the intent's
        // userId.
        currentUser=SharedPreferenceUtil.getNowUser();
        userId = getIntent().getStringExtra("userId");
        loadPhotos();

    }

    private void initViews() {
        initTitleBar();
        refreshView= (PullToRefreshView) findViewById(R.id.prf_photo);
        gridView= (GridView) findViewById(R.id.user_photo_grid);
        galleryAdapter=new UserPhotoAdapter(this,photos);
        gridView.setAdapter(galleryAdapter);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        gridView.setOnItemClickListener(new UserGalleryItemClickListener(this));
    }

    /**
     * 根据UID加载相册
     */
    private void loadPhotos() {
        // userId + "" sends the string "null" when the intent had no userId, rather than throwing.
        OkHttpUtils.post()
                .url(WebInterface.getUserPhotos())
                .addParams("userId", userId + "")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", pageSize + "")
                .build()
                .execute(new UserGalleryPhotoListCallback(this));
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleLeft = (TextView) findViewById(R.id.tv_title_left);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("相册");
        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setOnClickListener(new UserGalleryBackClickListener(this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onFooterRefresh(final PullToRefreshView view) {

        // Another page is requested only when the last page was full. With pageSize 10, a reply of
        // 10 photos moves pageIndex from 0 to 1 and loads again. A reply of 7, a null list, or no
        // stored data at all ends paging with setNoMore.
        if (photoData != null && photoData.getBody().getList() != null
                && photoData.getBody().getList().size() >= pageSize) {
            LogUtils.e(tag, "page--getIntegralFlow");

            pageIndex++;
            loadPhotos();
        } else {
            LogUtils.e(tag, "setNoMore");
            // No request is sent on this path, so both refresh animations are stopped right here.
            refreshView.setNoMore();
            refreshView.onFooterRefreshComplete();
            refreshView.onHeaderRefreshComplete();

        }

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header refresh restarts from page 0; the footer's no-more state is not reset here.
        pageIndex=0;
        loadPhotos();
    }

    @Override
    protected void onDestroy() {
        Glide.a(this).e();
        super.onDestroy();

    }
}
