/*
 * Shows a swipeable, full-screen gallery of an activity's photos, starting at the photo whose
 * index arrives in the launch intent. onCreate reads the extras first and builds the views after,
 * because the pager's adapter and the "n/total" title both read photoList and currentPosition.
 * Each pager page is a PhotoView created on demand by the inner adapter, filled by loading its
 * photo URL, and removed again when the pager drops it.
 */
package com.pellevel.youxiclient.module.find;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.ActDetailEntity;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ActPicActivity extends BaseActivity {

    private final String TAG = "PicActivity";
    TextView titleView;
    private TextView leftTitleView;
    private HackyViewPager photoPager;

    private String picPath = "";
    /**
     * Zero-based index of the photo shown first; it is 0 when the intent has no "position" extra.
     */
    private int currentPosition;

    List<ActDetailEntity.ExtInfoBean.PhotosBean> photoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic);
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        picPath = getIntent().getStringExtra("picPath");
        currentPosition = getIntent().getIntExtra("position",0);
        // Unchecked cast of the serialized "photoBeen" extra; it replaces the empty list the field
        // starts with.
        photoList = (List<ActDetailEntity.ExtInfoBean.PhotosBean>) getIntent().getSerializableExtra("photoBeen");
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        leftTitleView = (TextView) findViewById(R.id.tv_title_left);
        photoPager = (HackyViewPager) findViewById(R.id.pic_container);
        // The adapter is set before setCurrentItem so the pager already has pages to move to.
        photoPager.setAdapter(new PhotoPagerAdapter());
        photoPager.setCurrentItem(currentPosition);
        leftTitleView.setOnClickListener(new ActPicCloseListener(this));
        // Evaluation runs left to right, so the int addition happens before the string
        // concatenation: position 2 with 5 photos shows "3/5", not "21/5".
        titleView.setText(currentPosition+1+"/"+photoList.size());
        photoPager.setOnPageChangeListener(new ActPicPageListener(this));
    }

    @Override
    protected void onDestroy() {
        e_2.a(this).e();
        super.onDestroy();
    }

    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, because instantiateItem returns the same
            // PhotoView it added to the container.
            return view == object;
        }

        public View createPhotoView(ViewGroup container,int position) {
            final PhotoView photoView = new PhotoView(container.getContext());
            photoView.a();
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadUtils.loadImagByUrl(ActPicActivity.this, photoList.get(position).getPhotoUrl(), photoView);
            // The view must be added to the container here; the pager itself keeps only the
            // returned key.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            return createPhotoView(container, position);
        }
    }
}
