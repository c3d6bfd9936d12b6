/*
 * Pages a fixed list of ready-made views in a ViewPager. Each page object is the view itself: it
 * is added to the container when its page is created and removed when the page is destroyed.
 * Because of that, isViewFromObject only needs to compare references.
 */
package com.pellevel.youxiclient.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ImageViewPagerAdapter extends PagerAdapter {

	 private List<View> views;

	 public ImageViewPagerAdapter(List<View> views) {
		this.views = views;
	 }

	  @Override

	  public int getCount() {

	    return views.size();

	  }

	 

	  @Override

	  public boolean isViewFromObject(View view, Object object) {

	    return view == object;

	  }

	 

	  @Override

	  public Object instantiateItem(ViewGroup container, int position) {

	    // A view can have only one parent, so a view from the list must be out of any other
	    // container before its page is created.
	    container.addView(views.get(position));

	     return views.get(position);

	 }

	 @Override

	 public void destroyItem(ViewGroup container, int position, Object object) {

	    ((ViewPager) container).removeView((View) object);

	 }

	}
