/*
 * Shows the viewed user's description, recommendation text and a photo grid, all taken from the
 * GetUserDetailResponse passed to the constructor. Each onCreateView reuses the inflated view and
 * calls bindUserInfo. That method fills the text fields and requests the photos again, so every
 * new view creation reloads them. loadData is empty because the data arrives through the
 * constructor.
 */
package com.pellevel.youxiclient.module.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.adapter.PhotoAdapter;
import com.pellevel.youxiclient.activity.BaseFragment;
import com.pellevel.youxiclient.bean.GetMyPhotosResponse;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class HisInfoFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;

    private TextView descriptionView;
    private TextView recommendView;

    GridView photoGrid;

    PhotoAdapter photoAdapter;

    GetUserDetailResponse userDetail;

    ArrayList<GetMyPhotosResponse.Photo> photos = new ArrayList<>();
    private int pageNo = 0;

    public HisInfoFragment() {
    }

    /**
     * Stores the detail to show. A fragment re-created with the no-argument constructor has none,
     * and bindUserInfo then leaves the views as inflated.
     */
    public @SuppressLint("ValidFragment") HisInfoFragment(GetUserDetailResponse userDetail) {
        this.userDetail = userDetail;
    }

    /**
     * Skips the request when there is no network; MyPhotosCallback2 is given this fragment to
     * handle the reply.
     */
    public void loadPhotos(String userId) {
        if(NetUtil.hasNet(getActivity())) {
            OkHttpUtils.post().url(WebInterface.getMyPhotos())
                    .addParams("userId", userId)
                    .build().execute(new MyPhotosCallback2(this));
        }
    }

    @Override
    protected void loadData() {

    }

    public void initViews() {

        descriptionView = (TextView) rootView.findViewById(R.id.description);
        recommendView = (TextView) rootView.findViewById(R.id.recommend);
        photoGrid = (GridView) rootView.findViewById(R.id.photo_list);

        // The adapter receives the list held in the photos field.
        photoAdapter = new PhotoAdapter(getContext(), photos);
        photoGrid.setAdapter(photoAdapter);
    }

    public void bindUserInfo() {
        if (userDetail == null) {
            return;
        }
        descriptionView.setText(userDetail.body.item.description);
        recommendView.setText(userDetail.body.item.recommendation);
        loadPhotos(userDetail.body.item.userId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once; later calls reuse the view and remove it from its old parent, since
        // Android will not attach a view that already has one.
        if (rootView == null) {
            rootView = inflater.inflate(2130968675, null);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        bindUserInfo();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
