/*
 * Pager adapter with one news-list page per title bean. The fragment type for a page is chosen by
 * the bean's view type. Fragments are built on first request and cached in an array sized to the
 * list at construction.
 */
package com.pellevel.youxiclient.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pellevel.youxiclient.bean.NewsTitleBean;
import com.pellevel.youxiclient.module.operanews.NewsListFragment;
import com.pellevel.youxiclient.module.operanews.NewsListOtherFragment;

import java.util.List;

public class NewsSortAdapter extends FragmentPagerAdapter {
    /**
     * Set on every getPageTitle call, so it holds the position most recently asked for a title.
     * Being static, it is shared by all instances.
     */
    public static int selectedPosition = 0;
    private Fragment[] fragments;
    private List<NewsTitleBean.BodyBean.ListBean> newsTitles;

    public NewsSortAdapter(FragmentManager fragmentManager, List<NewsTitleBean.BodyBean.ListBean> datas) {
        super(fragmentManager);
        this.newsTitles = datas;
        fragments = new Fragment[datas.size()];
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null) {
            // View type 1 gets a NewsListFragment; any other value gets a NewsListOtherFragment.
            // Both are given the title, group id and view type.
            if (newsTitles.get(position).getViewType() == 1) {
                NewsListFragment newsListFragment = new NewsListFragment(newsTitles.get(position).getTitle(), newsTitles.get(position).getGroupId(), newsTitles.get(position).getViewType());
                fragments[position] = newsListFragment;
            } else {
                NewsListOtherFragment newsListFragment = new NewsListOtherFragment(newsTitles.get(position).getTitle(), newsTitles.get(position).getGroupId(), newsTitles.get(position).getViewType());
                fragments[position] = newsListFragment;
            }
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return newsTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        selectedPosition = position;
        // The title comes from the same bean that built the page.
        return newsTitles.get(position).getTitle();
    }
}
