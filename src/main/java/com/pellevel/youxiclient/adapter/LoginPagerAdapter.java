/*
 * Feeds the login screen's ViewPager. The page count and labels come from the titles array, and
 * getItem creates a new fragment for each position the pager asks for.
 */
package com.pellevel.youxiclient.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pellevel.youxiclient.module.me.LoginFragment;
import com.pellevel.youxiclient.module.me.RegisterFragment;

/** The two tabs of LoginActivity: login, then register. */
public class LoginPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public LoginPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is login and every other position is register, so a third title would produce
        // a second register page.
        return position == 0 ? new LoginFragment() : new RegisterFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
