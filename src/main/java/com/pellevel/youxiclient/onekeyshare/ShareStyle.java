package com.pellevel.youxiclient.onekeyshare;

/**
 * Look of the one-tap share (OnekeyShare.setTheme / setShareStyle).
 */
public enum ShareStyle {
    CLASSIC
}
