/*
 * Opens the detail screen for one fixed list entry. The entry is captured at construction, and on
 * click its news id and the fragment's title are sent as string extras to OperaNewsDetailActivity.
 */
package com.pellevel.youxiclient.module.operanews;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.bean.OperaNewsListBean;

class NewsEntryClickListener implements View.OnClickListener {
    final OperaNewsListBean.BodyEntity.ListEntity entity;
    final NewsListOtherFragment fragment;

    NewsEntryClickListener(NewsListOtherFragment fragment, OperaNewsListBean.BodyEntity.ListEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), OperaNewsDetailActivity.class);
        // The numeric id is turned into a string by concatenation, because the detail screen reads
        // it with getStringExtra.
        intent.putExtra("newsId", entity.getNewsId() + "");
        intent.putExtra("title", fragment.title);
        fragment.startActivity(intent);
    }
}
