/*
 * Keeps a photo pager's caption in step with the selected page by rewriting the owning activity's
 * title as "current/total" on every selection.
 */
package com.pellevel.youxiclient.module.find;

import android.support.v4.view.ViewPager;

class ActPicPageListener implements ViewPager.OnPageChangeListener
{
    final ActPicActivity activity;

    ActPicPageListener( ActPicActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged( int state )
    {
    }

    @Override
    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
    {
    }

    @Override
    public void onPageSelected( int position )
    {
        // Positions start at zero, so one is added: selecting position 2 of a five-photo list
        // shows "3/5". The total is read from photoList on each call.
        activity.titleView.setText( ( new StringBuilder() ).append( ( new StringBuilder() ).append( "" ).append( position + 1 ).toString() ).append( "/" ).append( activity.photoList.size() ).toString() );
    }
}
