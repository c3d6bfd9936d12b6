/*
 * Filters the hot city list as the user types in LocationActivity's search box. Each change passes
 * the full current text to the adapter, and the before and after hooks do nothing.
 */
package com.pellevel.youxiclient.module.home;

import android.text.Editable;
import android.text.TextWatcher;

import com.pellevel.youxiclient.util.LogUtils;

class SearchTextWatcher implements TextWatcher {
    final LocationActivity activity;

    SearchTextWatcher(LocationActivity locationActivity) {
        activity = locationActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        LogUtils.d("CharSequence=====", charSequence.toString());
        // The adapter only exists once the hot cities have been loaded
        if (activity.hotCityAdapter != null) {
            activity.hotCityAdapter.filterCities(charSequence.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
