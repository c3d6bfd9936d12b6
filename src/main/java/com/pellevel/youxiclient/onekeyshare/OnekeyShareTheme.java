package com.pellevel.youxiclient.onekeyshare;

/**
 * Look of the one-tap share under the name OperaNewsDetailActivity uses (OnekeyShare.a(theme));
 * each value stands for the ShareStyle of the same name.
 */
public enum OnekeyShareTheme {
    CLASSIC
}
