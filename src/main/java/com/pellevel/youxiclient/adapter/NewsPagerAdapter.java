package com.pellevel.youxiclient.adapter;

import android.support.v4.app.FragmentManager;

import com.pellevel.youxiclient.bean.NewsTitleBean;
import com.pellevel.youxiclient.bean.OperaNewsSortsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The older news screen's tabs: one page per news group, built by NewsSortAdapter.
 */
public class NewsPagerAdapter extends NewsSortAdapter {

    public NewsPagerAdapter(FragmentManager fragmentManager, List<OperaNewsSortsBean.BodyEntity.ListEntity> sorts) {
        super(fragmentManager, new ArrayList<NewsTitleBean.BodyBean.ListBean>(sorts));
    }
}
