/*
 * Pager adapter over a fixed list of prebuilt page views. Each page is added to the pager when
 * instantiated and removed when destroyed, and the view itself serves as the page key. Only the
 * last page shows its go_home text. Tapping it opens HomeActivity with toLogin false, finishes the
 * guide, and writes isFirstIn false to first_pref, so BufferPlashActivity skips the guide on later
 * launches.
 */
package com.pellevel.youxiclient.module.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.HomeActivity;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    List<View> pageViews;
    private Activity activity;

    public ViewPagerAdapter(List<View> views, Activity activity) {
        this.pageViews = views;
        this.activity = activity;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

    @Override
    public void finishUpdate(View container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return (pageViews != null) ? pageViews.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        ((ViewPager) container).addView(pageViews.get(position), 0); // 添加到容器中

        TextView home = (TextView) container.findViewById(R.id.go_home);

        // With four pages, positions 0 to 2 hide the button and position 3 labels it 去看戏.
        if (position == pageViews.size() - 1) { // 进入主页
            home.setText("去看戏");
        } else {
            home.setVisibility(View.GONE);
        }
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is checked again in the click handler, so only the last page
                // navigates.
                if (position == pageViews.size() - 1) {
                    startHome(false);
                    markFirstInDone();
                }
            }
        });
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough to match a
        // view to its key.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, which is why restoreState has nothing to read.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    /**
     * 进入主页
     */
    protected void startHome(boolean toLogin) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("toLogin", toLogin);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 更改sharedPreferences 标识
     */
    protected void markFirstInDone() {
        // Same file name and key that BufferPlashActivity reads. commit writes synchronously.
        SharedPreferences preferences = activity.getSharedPreferences("first_pref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirstIn", false);
        editor.commit();
    }
}
