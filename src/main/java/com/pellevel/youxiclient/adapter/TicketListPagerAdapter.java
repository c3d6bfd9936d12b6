/*
 * Turns an opera's screening dates into ViewPager pages. Each page is an OpearTicketFragment given
 * its opera and date through Bundle arguments. The two lists are parallel: entry i of titles
 * labels the page whose arguments come from entry i of screenings.
 */
package com.pellevel.youxiclient.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pellevel.youxiclient.bean.GetOperaScreeningDateListResponse;
import com.pellevel.youxiclient.module.opear.OpearTicketFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One ticket page per show date of an opera, titled by the date.
 */
public class TicketListPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final ArrayList<GetOperaScreeningDateListResponse.FindScreening> screenings;

    public TicketListPagerAdapter(FragmentManager fragmentManager, List<String> titles,
                                  ArrayList<GetOperaScreeningDateListResponse.FindScreening> screenings) {
        super(fragmentManager);
        this.titles = titles;
        this.screenings = screenings;
    }

    /**
     * Arguments are attached before the fragment is returned, so they go with it when the
     * FragmentManager restores it. The screening's showTime is stored under the key showDate.
     */
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putString("operaId", screenings.get(position).operaId);
        args.putString("showDate", screenings.get(position).showTime);
        OpearTicketFragment fragment = new OpearTicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows screenings, so titles needs at least as many entries, or
        // getPageTitle goes out of range.
        return screenings.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
