/*
 * Handles a tap on a hot city. It marks the city selected in the adapter, stores its name as the
 * shared selected city, posts an OnLocationEvent so HomeFragmentNew reloads, and closes
 * LocationActivity.
 */
package com.pellevel.youxiclient.module.home;

import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.Constant;
import com.pellevel.youxiclient.event.OnLocationEvent;
import com.pellevel.youxiclient.util.BusProvider;

class HotCityClickListener implements AdapterView.OnItemClickListener {
    final LocationActivity activity;

    HotCityClickListener(LocationActivity locationActivity) {
        activity = locationActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (activity.selectedIndex != -1) {
            activity.hotCityAdapter.getCity(activity.selectedIndex).setIsSelect(false);
        }
        activity.hotCityAdapter.getCity(i).setIsSelect(true);
        activity.hotCityAdapter.notifyDataSetChanged();
        // Set before posting, so the loadTickets call triggered by the event sends the new city.
        Constant.selCityName = activity.hotCityAdapter.getCity(i).getCityName();
        BusProvider.getInstance().post(new OnLocationEvent(Constant.selCityName));
        activity.finish();
    }
}
