package com.pellevel.youxiclient.module.community;

import com.pellevel.youxiclient.adapter.ActivityListAdapter;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

/**
 * The community tab's 关注动态 page: the activities of the users one follows. It is the 动态 page
 * with its own list and source tag, loading the followed list with the user's token.
 */
public class YActivityFragment extends ActivityFragment {

    public static final String TAG = YActivityFragment.class.getSimpleName();

    public static ActivityListAdapter activityAdapter;

    @Override
    public void initViews() {
        // super.initViews makes the list's adapter in ActivityFragment.adapter, which belongs to
        // the 动态 page: take the new one as this page's and give the 动态 page its own back.
        ActivityListAdapter allActivities = adapter;
        super.initViews();
        activityAdapter = adapter;
        activityAdapter.setSourceTag(TAG);
        adapter = allActivities;
    }

    @Override
    public void loadActivities(int index) {
        OkHttpUtils.post().url(WebInterface.COMMUNITY_FOLLOWED_ACTIVITY)
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("pageIndex", index + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new ActivityListCallback(this, index));
    }
}
