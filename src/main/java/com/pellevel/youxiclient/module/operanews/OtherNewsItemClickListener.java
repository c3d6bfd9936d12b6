/*
 * Opens the detail screen for the tapped cell of NewsListOtherFragment's grid, passing the cell's
 * news id as a string along with the fragment's title.
 */
package com.pellevel.youxiclient.module.operanews;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OtherNewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListOtherFragment fragment;

    OtherNewsItemClickListener(NewsListOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), OperaNewsDetailActivity.class);
        // The entity is read from gridAdapter by position at click time, so gridAdapter must
        // already exist from a successful load.
        intent.putExtra("newsId", fragment.gridAdapter.getEntity(position).getNewsId() + "");
        intent.putExtra("title", fragment.title);
        fragment.startActivity(intent);
    }
}
