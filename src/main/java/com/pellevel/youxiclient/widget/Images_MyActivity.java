/*
 * Shows a list of image URI strings either in a single-image layout or in a grid of up to nine
 * slots. The count passed to setData picks the layout. setData stores the list and count, then
 * doSting inflates the needed layout once, caches its views and starts a thread that only posts
 * message 1 to handler. The handler then calls setImages on its looper thread, which shows one
 * layout, hides the other and loads the URIs. The count picks the layout, while the list size
 * decides how many grid slots fill.
 */
package com.pellevel.youxiclient.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellevel.youxiclient.R;

import java.util.List;

public class Images_MyActivity extends RelativeLayout{
	/**
	 * Single-image layout, inflated the first time a count of 1 arrives and null until then, so
	 * setImages checks it before hiding it.
	 */
	RelativeLayout root = null;
	/**
	 * Grid layout, inflated for any count other than 1, including 0; once inflated, both layouts
	 * stay as children and only their visibility changes.
	 */
	RelativeLayout root_two = null;
    private Context ct;
    /**
     * Layout selector, read by doSting and again later by setImages: 1 means one image, 0 hides
     * both layouts, and any other value uses the grid.
     */
    private int images;
	/**
	 * Each constructor keeps the context so that setData can pass it to doSting for inflation.
	 */
	public Images_MyActivity(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.ct = context;
	}

	public Images_MyActivity(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.ct = context;
	}

	public Images_MyActivity(Context context) {
		super(context);
		this.ct = context;
		
	}

	/**
	 * Runs on each setData call, but inflation happens only while the chosen layout's root is
	 * still null, so repeated calls reuse the cached views. A count of 0 still takes the else
	 * branch and inflates the grid, which setImages then hides.
	 */
	public void doSting(Context cContext) {
		if(images == 1){
		if(root == null){
		 // Inflated unattached, so root is the layout's own view and hiding it leaves the other.
		 root = (RelativeLayout) LayoutInflater.from(cContext).inflate(R.layout.images_1, this,false);
		 // Added as a child so its visibility can be switched later; nothing in this class removes
		 // it.
		 addView(root);
         simpleDraweeView_one = (SimpleDraweeView)root.findViewById(R.id.imag_bg_one);
		}
		}else{
			if(root_two == null){
				root_two = (RelativeLayout) LayoutInflater.from(cContext).inflate(R.layout.image_2, this,false);
				addView(root_two);
				// Cached in slot order: list index 0 goes to simpleDraweeView_two_one, index 1 to
				// simpleDraweeView_two, and so on up to index 8 in simpleDraweeView_nine.
				simpleDraweeView_two_one = (SimpleDraweeView)root_two.findViewById(R.id.imag_bg_nine_one);
				simpleDraweeView_two = (SimpleDraweeView)root_two.findViewById(R.id.imag_bg_nine_two);
				simpleDraweeView_three = (SimpleDraweeView)root_two.findViewById(R.id.imag_bg_nine_three);
				simpleDraweeView_four = (SimpleDraweeView)root_two.findViewById(R.id.imag_bg_nine_four);
				simpleDraweeView_five = (SimpleDraweeView)root_two.findViewById(R.id.imag_bg_nine_five);
				simpleDraweeView_six = (SimpleDraweeView)root_two.findViewById(R.id.imag_bg_nine_six);
				simpleDraweeView_seven = (SimpleDraweeView)root_two.findViewById(R.id.imag_bg_nine_seven);
				simpleDraweeView_eight = (SimpleDraweeView)root_two.findViewById(R.id.imag_bg_nine_eight);
				simpleDraweeView_nine = (SimpleDraweeView)root_two.findViewById(R.id.imag_bg_nine_nine);
				
			}
		}
		// The thread only posts message 1, so setImages runs later as a queued message on the
		// handler's looper thread, after this call has returned, not inside doSting.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Message meString = new Message();
				meString.what = 1;
				handler.sendMessage(meString);
			}
		}).start();
		
	}
	
	public SimpleDraweeView simpleDraweeView_one;
	public SimpleDraweeView getSimpleDraweeView_one() {
		return simpleDraweeView_one;
	}
	public SimpleDraweeView getSimpleDraweeView_two_one() {
		return simpleDraweeView_two_one;
	}
	/**
	 * The caller's list itself is stored, not a copy, and setImages reads it only when the message
	 * is handled.
	 */
	List<String> mlist = null;
	/**
	 * Both values are stored before doSting, so the queued setImages sees this call's count and
	 * list; another setData before the message is handled replaces them.
	 */
	public void setData(int images,List<String> mlist){
		this.mlist = mlist;
		this.images = images;
		doSting(ct);
	}
	/**
	 * The grid slots stay null until doSting inflates the grid, and that has always happened
	 * before setImages reaches the grid branch, because only setData sets a count and it calls
	 * doSting with that same count.
	 */
	public SimpleDraweeView simpleDraweeView_two_one;
	public SimpleDraweeView simpleDraweeView_two;
	public SimpleDraweeView simpleDraweeView_three;
	public SimpleDraweeView simpleDraweeView_four;
	public SimpleDraweeView simpleDraweeView_five;
	public SimpleDraweeView simpleDraweeView_six;
	public SimpleDraweeView simpleDraweeView_seven;
	public SimpleDraweeView simpleDraweeView_eight;
	public SimpleDraweeView simpleDraweeView_nine;

	
	public SimpleDraweeView simpleDraweeView_two() {
		return simpleDraweeView_two;
	}

	public SimpleDraweeView simpleDraweeView_three() {
		return simpleDraweeView_three;
	}

	public SimpleDraweeView simpleDraweeView_four() {
		return simpleDraweeView_four;
	}

	public SimpleDraweeView simpleDraweeView_five() {
		return simpleDraweeView_five;
	}

	public SimpleDraweeView simpleDraweeView_six() {
		return simpleDraweeView_six;
	}

	public SimpleDraweeView simpleDraweeView_seven() {
		return simpleDraweeView_seven;
	}

	public SimpleDraweeView simpleDraweeView_eight() {
		return simpleDraweeView_eight;
	}

	public SimpleDraweeView simpleDraweeView_nine() {
		return simpleDraweeView_nine;
	}

	/**
	 * Applies the stored count and list to the views. For counts 1 and above, doSting has already
	 * inflated the matching layout, so those branches use their root directly.
	 */
	public void setImages(){
		// A count of 0 hides whichever layouts exist; either may still be null if its count was
		// never requested.
		if(images == 0){
			if(root_two != null){
				root_two.setVisibility(View.GONE);
			}
			if(root != null){
				root.setVisibility(View.GONE);
			}
		}else if(images == 1){
			//一张图片
			root.setVisibility(View.VISIBLE);
			if(root_two != null){
				root_two.setVisibility(View.GONE);
			}
			// Only the first URI is shown, so the list needs at least one entry or get(0) throws.
			simpleDraweeView_one.setImageURI(Uri.parse(mlist.get(0)));
		}else {
			// This branch covers every count other than 0 and 1, and the fill follows the list
			// size, so a count of 5 with a 3-entry list fills three slots.
			root_two.setVisibility(View.VISIBLE);
			if(root != null){
				root.setVisibility(View.GONE);
			}
			// Each case loads the first n URIs into the first n slots and makes them VISIBLE.
			// Trailing slots up to the next multiple of three become INVISIBLE, which keeps their
			// space, and the rest become GONE. For example, 4 gives slots 1-4 visible, 5 and 6
			// invisible, and 7-9 gone.
			switch (mlist.size()) {
			case 2:
				simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
				simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
				simpleDraweeView_two_one.setVisibility(View.VISIBLE);
				simpleDraweeView_two.setVisibility(View.VISIBLE);
				// With two images, the third slot keeps its space but stays blank.
				simpleDraweeView_three.setVisibility(View.INVISIBLE);
				simpleDraweeView_four.setVisibility(View.GONE);
				simpleDraweeView_five.setVisibility(View.GONE);
				simpleDraweeView_six.setVisibility(View.GONE);
				simpleDraweeView_seven.setVisibility(View.GONE);
				simpleDraweeView_eight.setVisibility(View.GONE);
				simpleDraweeView_nine.setVisibility(View.GONE);
				break;
			case 3:
				simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
				simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
				simpleDraweeView_three.setImageURI(Uri.parse(mlist.get(2)));
				simpleDraweeView_two_one.setVisibility(View.VISIBLE);
				simpleDraweeView_two.setVisibility(View.VISIBLE);
				simpleDraweeView_three.setVisibility(View.VISIBLE);
				simpleDraweeView_four.setVisibility(View.GONE);
				simpleDraweeView_five.setVisibility(View.GONE);
				simpleDraweeView_six.setVisibility(View.GONE);
				simpleDraweeView_seven.setVisibility(View.GONE);
				simpleDraweeView_eight.setVisibility(View.GONE);
				simpleDraweeView_nine.setVisibility(View.GONE);
				break;
			case 4:
				simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
				simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
				simpleDraweeView_three.setImageURI(Uri.parse(mlist.get(2)));
				simpleDraweeView_four.setImageURI(Uri.parse(mlist.get(3)));
				simpleDraweeView_two_one.setVisibility(View.VISIBLE);
				simpleDraweeView_two.setVisibility(View.VISIBLE);
				simpleDraweeView_three.setVisibility(View.VISIBLE);
				simpleDraweeView_four.setVisibility(View.VISIBLE);
				simpleDraweeView_five.setVisibility(View.INVISIBLE);
				simpleDraweeView_six.setVisibility(View.INVISIBLE);
				simpleDraweeView_seven.setVisibility(View.GONE);
				simpleDraweeView_eight.setVisibility(View.GONE);
				simpleDraweeView_nine.setVisibility(View.GONE);
				break;
			case 5:
				simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
				simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
				simpleDraweeView_three.setImageURI(Uri.parse(mlist.get(2)));
				simpleDraweeView_four.setImageURI(Uri.parse(mlist.get(3)));
				simpleDraweeView_five.setImageURI(Uri.parse(mlist.get(4)));
				simpleDraweeView_two_one.setVisibility(View.VISIBLE);
				simpleDraweeView_two.setVisibility(View.VISIBLE);
				simpleDraweeView_three.setVisibility(View.VISIBLE);
				simpleDraweeView_four.setVisibility(View.VISIBLE);
				simpleDraweeView_five.setVisibility(View.VISIBLE);
				simpleDraweeView_six.setVisibility(View.INVISIBLE);
				simpleDraweeView_seven.setVisibility(View.GONE);
				simpleDraweeView_eight.setVisibility(View.GONE);
				simpleDraweeView_nine.setVisibility(View.GONE);
				break;
			case 6:
				simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
				simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
				simpleDraweeView_three.setImageURI(Uri.parse(mlist.get(2)));
				simpleDraweeView_four.setImageURI(Uri.parse(mlist.get(3)));
				simpleDraweeView_five.setImageURI(Uri.parse(mlist.get(4)));
				simpleDraweeView_six.setImageURI(Uri.parse(mlist.get(5)));
				simpleDraweeView_two_one.setVisibility(View.VISIBLE);
				simpleDraweeView_two.setVisibility(View.VISIBLE);
				simpleDraweeView_three.setVisibility(View.VISIBLE);
				simpleDraweeView_four.setVisibility(View.VISIBLE);
				simpleDraweeView_five.setVisibility(View.VISIBLE);
				simpleDraweeView_six.setVisibility(View.VISIBLE);
				simpleDraweeView_seven.setVisibility(View.GONE);
				simpleDraweeView_eight.setVisibility(View.GONE);
				simpleDraweeView_nine.setVisibility(View.GONE);
				break;
			case 7:
				simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
				simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
				simpleDraweeView_three.setImageURI(Uri.parse(mlist.get(2)));
				simpleDraweeView_four.setImageURI(Uri.parse(mlist.get(3)));
				simpleDraweeView_five.setImageURI(Uri.parse(mlist.get(4)));
				simpleDraweeView_six.setImageURI(Uri.parse(mlist.get(5)));
				simpleDraweeView_seven.setImageURI(Uri.parse(mlist.get(6)));
				simpleDraweeView_two_one.setVisibility(View.VISIBLE);
				simpleDraweeView_two.setVisibility(View.VISIBLE);
				simpleDraweeView_three.setVisibility(View.VISIBLE);
				simpleDraweeView_four.setVisibility(View.VISIBLE);
				simpleDraweeView_five.setVisibility(View.VISIBLE);
				simpleDraweeView_six.setVisibility(View.VISIBLE);
				simpleDraweeView_seven.setVisibility(View.VISIBLE);
				simpleDraweeView_eight.setVisibility(View.INVISIBLE);
				simpleDraweeView_nine.setVisibility(View.INVISIBLE);
				break;
			case 8:
				simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
				simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
				simpleDraweeView_three.setImageURI(Uri.parse(mlist.get(2)));
				simpleDraweeView_four.setImageURI(Uri.parse(mlist.get(3)));
				simpleDraweeView_five.setImageURI(Uri.parse(mlist.get(4)));
				simpleDraweeView_six.setImageURI(Uri.parse(mlist.get(5)));
				simpleDraweeView_seven.setImageURI(Uri.parse(mlist.get(6)));
				simpleDraweeView_eight.setImageURI(Uri.parse(mlist.get(7)));
				simpleDraweeView_two_one.setVisibility(View.VISIBLE);
				simpleDraweeView_two.setVisibility(View.VISIBLE);
				simpleDraweeView_three.setVisibility(View.VISIBLE);
				simpleDraweeView_four.setVisibility(View.VISIBLE);
				simpleDraweeView_five.setVisibility(View.VISIBLE);
				simpleDraweeView_six.setVisibility(View.VISIBLE);
				simpleDraweeView_seven.setVisibility(View.VISIBLE);
				simpleDraweeView_eight.setVisibility(View.VISIBLE);
				simpleDraweeView_nine.setVisibility(View.INVISIBLE);
				break;
			case 9:
				simpleDraweeView_two_one.setImageURI(Uri.parse(mlist.get(0)));
				simpleDraweeView_two.setImageURI(Uri.parse(mlist.get(1)));
				simpleDraweeView_three.setImageURI(Uri.parse(mlist.get(2)));
				simpleDraweeView_four.setImageURI(Uri.parse(mlist.get(3)));
				simpleDraweeView_five.setImageURI(Uri.parse(mlist.get(4)));
				simpleDraweeView_six.setImageURI(Uri.parse(mlist.get(5)));
				simpleDraweeView_seven.setImageURI(Uri.parse(mlist.get(6)));
				simpleDraweeView_eight.setImageURI(Uri.parse(mlist.get(7)));
				simpleDraweeView_nine.setImageURI(Uri.parse(mlist.get(8)));
				simpleDraweeView_two_one.setVisibility(View.VISIBLE);
				simpleDraweeView_two.setVisibility(View.VISIBLE);
				simpleDraweeView_three.setVisibility(View.VISIBLE);
				simpleDraweeView_four.setVisibility(View.VISIBLE);
				simpleDraweeView_five.setVisibility(View.VISIBLE);
				simpleDraweeView_six.setVisibility(View.VISIBLE);
				simpleDraweeView_seven.setVisibility(View.VISIBLE);
				simpleDraweeView_eight.setVisibility(View.VISIBLE);
				simpleDraweeView_nine.setVisibility(View.VISIBLE);
				break;
			// Sizes outside 2-9, such as 0, 1 or 10, change nothing, so the grid keeps the URIs
			// and visibility left by any earlier call.
			default:
                break;	
			}
		}
	}
	/**
	 * Created at field initialisation with no Looper argument, so it is tied to the looper of the
	 * thread that constructs this view, and setImages runs on that thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Only message 1 is ever sent, by the thread in doSting; other codes fall through to
			// default handling.
			switch (msg.what) {
			case 1:
                setImages();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

}
