/*
 * Full-screen pager over a list of user photos passed in by the launching intent. onCreate reads
 * the extras before building the views, because the pager adapter and the "n/total" title both
 * need the photo list and start position. Each page is a PhotoView loaded from its photo URL.
 * PicPageChangeListener and PicCloseListener are given the activity to handle page changes and
 * closing.
 */
package com.pellevel.youxiclient.module.funguide;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.entity.UserPhotoBean;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class PicActivity extends BaseActivity {
    private final String tag = "PicActivity";
    TextView titleView;
    private TextView     leftTitleView;
    private String       picPath     = "";
    private HackyViewPager viewPager;
    private int position;
    /**
     * The starting empty list is replaced by the intent's photoBeen extra in loadIntentExtras,
     * before any view reads it.
     */
    List<UserPhotoBean.BodyBean.ListBean> photos = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic);
        loadIntentExtras();
        initViews();
    }


    private void loadIntentExtras() {
        picPath = getIntent().getStringExtra("picPath");
        // When the extra is absent, position defaults to 0, the first photo.
        position = getIntent().getIntExtra("position", 0);
        photos = (List<UserPhotoBean.BodyBean.ListBean>) getIntent().getSerializableExtra("photoBeen");
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        leftTitleView = (TextView) findViewById(R.id.tv_title_left);
        viewPager = (HackyViewPager) findViewById(R.id.pic_container);
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(photoPagerAdapter);
        // This follows setAdapter, so the pager already has pages to move to.
        viewPager.setCurrentItem(position);
        leftTitleView.setOnClickListener(new PicCloseListener(this));
        // The title shows the 1-based page over the count; for example, position 2 of 5 photos
        // reads "3/5".
        titleView.setText((position + 1) + "/" + photos.size());
        viewPager.setOnPageChangeListener(new PicPageChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        Glide.a(this).e();
        super.onDestroy();
    }


    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager calls this for each index it needs, so pages are built on demand rather
            // than all at once.
            return createPhotoView(container, position);
        }
        @Override
        public int getCount() {
            return photos.size();
        }

        public View createPhotoView(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.a();
            // The image is loaded by URL from the photo at this index, with the activity as the
            // load context.
            ImageLoadUtils.loadImagByUrl(PicActivity.this, photos.get(position).getPhotoUrl(), photoView);
            // The view is added to the container before it is returned. destroyItem removes that
            // same object, and isViewFromObject can compare by identity because the page view is
            // itself the key object.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

}
