package com.pellevel.youxiclient.activity.opera;

import android.view.View;

/**
 * Watches the detail screen's root for the soft keyboard: a root that shrinks by more than a third
 * of the screen means the keyboard opened, and one that grows back by that much means it closed,
 * which hides the comment send bar and brings back the bottom bar.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {
    final OperaDetailNativeActivity activity;

    LayoutChangeListener(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > activity.screenThird) {
            activity.bottomLayout.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > activity.screenThird) {
            activity.sendLayout.setVisibility(View.GONE);
            activity.bottomLayout.setVisibility(View.VISIBLE);
        }
    }
}
