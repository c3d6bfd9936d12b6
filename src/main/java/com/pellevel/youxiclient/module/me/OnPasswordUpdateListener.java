package com.pellevel.youxiclient.module.me;

/** Told by LoginUtils.onUpdatePassSucess once the stored login is dropped. */
public interface OnPasswordUpdateListener {
    void setTranslucentNavigation(boolean loggedOut);
}
