package com.pellevel.youxiclient.widget.commontablayout.listener;

/** One tab of a CommonTabLayout: its title and the icons for the selected and other state. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
