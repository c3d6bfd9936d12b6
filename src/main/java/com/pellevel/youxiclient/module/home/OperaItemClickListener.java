/*
 * Opens the opera detail screen for a tapped ticket row and passes that ticket's operaId as an
 * extra. The tapped position is used directly as the adapter index, so any list header views would
 * shift the mapping.
 */
package com.pellevel.youxiclient.module.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.activity.opera.OperaDetailNativeActivity;

class OperaItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragmentNew fragment;

    OperaItemClickListener(HomeFragmentNew homeFragmentNew) {
        fragment = homeFragmentNew;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(fragment.getActivity(), OperaDetailNativeActivity.class);
        intent.putExtra("operaId", fragment.ticketAdapter.getTicket(i).getOperaId());
        fragment.getActivity().startActivity(intent);
    }
}
