/*
 * Handles taps on HaveDramaFragment's publish button by starting CriticalActivity for a result
 * through the fragment. The result therefore returns to that fragment under request code 4660.
 */
package com.pellevel.youxiclient.fragment.playcircle;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.activity.playcircle.CriticalActivity;

class PublishClickListener implements View.OnClickListener {

    final HaveDramaFragment fragment;

    PublishClickListener(HaveDramaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        intent = new Intent(fragment.getActivity(), CriticalActivity.class);
        fragment.startActivityForResult(intent, 4660);
    }
}
