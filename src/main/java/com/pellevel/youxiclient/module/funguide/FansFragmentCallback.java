/*
 * Holds a FansFragment reference as a FansListAdapter.FansListener and overrides no methods of its
 * own.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.adapter.FansListAdapter;

class FansFragmentCallback implements FansListAdapter.FansListener {
    final FansFragment fragment;

    FansFragmentCallback(FansFragment fragment) {
        this.fragment = fragment;
    }
}
