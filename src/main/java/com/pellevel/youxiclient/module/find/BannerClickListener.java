/*
 * Opens the target of one banner. When the banner URL is null or empty, the opera detail screen
 * receives the banner's content id under "operaId". Otherwise the ad screen receives the whole
 * banner item under "adm".
 */
package com.pellevel.youxiclient.module.find;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.activity.AdministerActivity;
import com.pellevel.youxiclient.activity.opera.OperaDetailNativeActivity;
import com.pellevel.youxiclient.util.Utils;

import java.io.Serializable;

/**
 * Banner点击事件
 */
class BannerClickListener implements View.OnClickListener {

    final FindFragment fragment;
    /**
     * The position is fixed when the listener is made, but bannerList is read on each click. After
     * a reload it therefore points at whatever item now sits at that index.
     */
    final int position;

    BannerClickListener(FindFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (Utils.isNullOrEmpty(fragment.bannerList.get(position).getBannerUrl())) { // 没有广告链接，跳转到戏剧详情
            Intent intent = new Intent(fragment.getActivity(), OperaDetailNativeActivity.class);
            intent.putExtra("operaId", fragment.bannerList.get(position).getContentId());
            fragment.getActivity().startActivity(intent);
        } else { // 有广告链接，跳转到广告页
            Intent intent = new Intent(fragment.getActivity(), AdministerActivity.class);
            intent.putExtra("adm", (Serializable) fragment.bannerList.get(position));
            fragment.startActivity(intent);
        }
    }
}
