/*
 * Shows the current user's interests, recommendation and photo grid, reading the user from
 * SharedPreferenceUtil each time the fragment resumes. loadData is empty, so every refresh comes
 * from onResume rather than from visibility. The photo list belongs to this fragment and is given
 * to PhotoAdapter; MyPhotosCallback receives this fragment to handle the photo reply.
 */
package com.pellevel.youxiclient.module.me;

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
import com.pellevel.youxiclient.bean.GetUserDetail;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.util.ArrayList;

public class MyinfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The same list object is given to PhotoAdapter in initViews.
     */
    ArrayList<GetMyPhotosResponse.Photo> photos = new ArrayList<>();
    PhotoAdapter photoAdapter;
    GridView photoGrid;
    private int page = 0;
    private View rootView;
    private GetUserDetail userDetail;

    /**
     * 用于显示用户的兴趣和特长
     */
    private TextView descriptionView;
    /**
     * 用于显示用户的推荐语
     */
    private TextView recommendView;

    /**
     * Posts the userId to the photo endpoint only when a network is available; otherwise the grid
     * keeps whatever it already holds.
     */
    public void loadPhotos(String userId) {
        if (NetUtil.hasNet(getActivity())) {
            OkHttpUtils.post()
                    .url(WebInterface.getMyPhotos())
                    .addParams("userId", userId)
                    .build().execute(new MyPhotosCallback(MyinfoFragment.this));
        }

    }

    @Override
    protected void loadData() {

    }

    public void initViews() {
        descriptionView = (TextView) rootView.findViewById(R.id.layout_interists);
        recommendView = (TextView) rootView.findViewById(R.id.layout_feature);
        photoGrid = (GridView) rootView.findViewById(R.id.my_photos_grid);
        photoAdapter = new PhotoAdapter(getContext(), photos);
        photoGrid.setAdapter(photoAdapter);
    }

    /**
     * Needs the views from onCreateView, which is why it runs from onResume, after the view
     * exists. It reloads the stored user on every resume, so edits made on other screens appear
     * when the user returns here.
     */
    public void bindUserDetail() {
        SharedPreferenceUtil.getInstance("USERINFO");
        userDetail = SharedPreferenceUtil.getNowUser();
        descriptionView.setText(userDetail.description);
        recommendView.setText(userDetail.recommendation);
        loadPhotos(userDetail.userId);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are built once and the cached root is reused, with no data loading here; onResume
        // fills the views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_info, null);
            initViews();
        }

        ViewGroup group = (ViewGroup) rootView.getParent();
        if (group != null) {
            group.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        bindUserDetail();
    }
}
