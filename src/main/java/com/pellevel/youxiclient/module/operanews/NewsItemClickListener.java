/*
 * Opens the detail screen for whichever row of the fragment's list was tapped, passing that row's
 * news id and the fragment's title as string extras.
 */
package com.pellevel.youxiclient.module.operanews;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), OperaNewsDetailActivity.class);
        // The entity is looked up by position in the fragment's adapter at click time, so it
        // follows the adapter's current items.
        intent.putExtra("newsId", fragment.adapter.getEntity(position).getNewsId() + "");
        intent.putExtra("title", fragment.title);
        fragment.startActivity(intent);
    }
}
