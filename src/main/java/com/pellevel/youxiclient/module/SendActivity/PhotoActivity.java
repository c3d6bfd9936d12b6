/*
 * Shows the selected photos full screen, one ImageView page per path in a ViewPager, with a
 * radio-button dot per page and an "n/total" title. At start it copies PhotoSelection's bitmaps,
 * paths and loadedCount into its own fields. ReturnClickListener, DeleteClickListener and
 * PhotoPageChangeListener receive this activity and act on it. saveAndExit writes the fields back
 * to PhotoSelection, deletes the cached files listed in cacheNames and finishes.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: PhotoActivity
 * @Description: 打开大图
 */
public class PhotoActivity extends BaseActivity  {
	
	private final String tag = "PhotoActivity";
	
	/**
	 * Mirrors PhotoSelection.loadedCount and is written back to it in saveAndExit.
	 */
	public int selectedIndex;
	int currentPage;
	
	ViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;
	ArrayList<View> pageViews = null;
	RadioGroup dotGroup;
	TextView titleView;
	private TextView returnView;
	private TextView deleteView;
		
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public List<String> paths = new ArrayList<String>();
	/**
	 * Base names of cached image files to delete on exit; ".JPEG" is appended to each one.
	 */
	public List<String> cacheNames = new ArrayList<String>();
	
	int startIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);		
		loadData();
		initViews();
	}
	
	private void loadData(){
		// "curItem" picks the page shown first and defaults to 0.
		startIndex = this.getIntent().getIntExtra("curItem", 0);
		currentPage = startIndex;
		// Copied into this activity's own lists, so PhotoSelection's lists are not changed until
		// saveAndExit assigns these lists to it.
		for(int i = 0; i < PhotoSelection.bitmaps.size(); ++i){
			this.bitmaps.add(PhotoSelection.bitmaps.get(i));
		}
		for(int i = 0; i < PhotoSelection.selectedPaths.size(); ++i){
			this.paths.add(PhotoSelection.selectedPaths.get(i));			
		}
		selectedIndex = PhotoSelection.loadedCount;
		// Pages are built from paths, so the page count equals paths.size() even when fewer
		// bitmaps have been decoded.
		for (int i = 0; i < paths.size(); i++) {
			addPageView(paths.get(i));
		}
		// With no paths, pageViews stays null and the adapter reports 0 pages.
		pagerAdapter = new PhotoPagerAdapter(pageViews);
	}
	
	
	private void initViews(){
		dotGroup = (RadioGroup) findViewById(R.id.rg_dots);
		titleView = (TextView) findViewById(R.id.tv_title);
		returnView = (TextView) findViewById(R.id.tv_return);
		deleteView = (TextView)findViewById(R.id.tv_del_img);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);	
		viewPager.setCurrentItem(startIndex);
		initDots();
		bindListeners();
		
		// The title is 1-based: startIndex 0 with 3 paths shows "1/3".
		titleView.setText((startIndex+1) + "/"+paths.size());
	}
	
	private void bindListeners(){
		returnView.setOnClickListener(new ReturnClickListener(this));
		deleteView.setOnClickListener(new DeleteClickListener(this));
		
		viewPager.setOnPageChangeListener(pageChangeListener);
	}
	
	/**
	 * A field initializer runs before onCreate, so the listener already exists when bindListeners
	 * registers it.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);
	
	final void saveAndExit(){
		// Replaces PhotoSelection's lists with this activity's lists, so the changes made here
		// become the shared selection.
		PhotoSelection.bitmaps = this.bitmaps;
		PhotoSelection.selectedPaths = this.paths;
		PhotoSelection.loadedCount = this.selectedIndex;
		
		for(int i=0; i < cacheNames.size(); ++i){
			// Each cached file is deleted by its base name plus ".JPEG".
			ImageFileUtils.deleteFile(cacheNames.get(i)+".JPEG");
		}		
		finish();
	}
	
	private void initDots(){
		for(int i= 0; i < paths.size(); ++i){
			RadioButton dot = new RadioButton(this);
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(4, 0, 4, 0);
			dot.setLayoutParams(params);
			dot.setButtonDrawable(R.drawable.img_dot_state);
			dotGroup.addView(dot);
		}	
		// The dot at startIndex is checked to match the first page, so startIndex must be less
		// than paths.size().
		LogUtils.e(tag,""+this.startIndex);
		((RadioButton)dotGroup.getChildAt(startIndex)).setChecked(true);
	}
	
	private void addPageView(String path){
		if(pageViews == null) pageViews = new ArrayList<View>();
		ImageView view = new ImageView(this);
		// An opaque black background fills the space around images that are scaled to fit.
		view.setBackgroundColor(0xFF000000);
		ImageLoadUtils.loadImgFitCenter(this, path, view);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));		

		pageViews.add(view);			
	}
	
	class PhotoPagerAdapter extends PagerAdapter {		
		private int count;
		private ArrayList<View> views;
	    
	    public PhotoPagerAdapter(ArrayList<View> aViews) {
	    	views = aViews;
	    	// count is fixed when the views are set, so after views change, setViews must be
	    	// called to keep getCount in step.
	    	count = (aViews==null)?0:aViews.size();
	    }
	    
	    public void setViews(ArrayList<View> aViews){
	    	views = aViews;
	    	count = (aViews==null)?0:aViews.size();
	    }
	    
		@Override
		public int getCount() {
			return count;
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of
			// keeping the old ones.
			return POSITION_NONE;
		}

		/**
		 * The modulo keeps position inside views. The pager only asks for positions below
		 * getCount, so count is nonzero here.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position % count));						
		}
		
		@Override 
		public void finishUpdate(View container) {
		}
		
		/**
		 * 载入图片进去，用当前的position 除以 图片数组长度取余数是关键
		 */		
		@Override 
		public Object instantiateItem(View container, int position) {
			
		    // addView throws if the view still has a parent. That exception is swallowed and the
		    // same view is returned anyway.
		    try {
			      ((ViewPager) container).addView(views.get(position % count), 0);
			} catch (Exception e) {
			}
		      
			return views.get(position % count);			
		}
				
		@Override 
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the view itself, so an identity check is enough.
			return view==object;
		}	
	}	
}
