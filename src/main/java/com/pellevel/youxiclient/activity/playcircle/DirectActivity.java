/*
 * Shows one of two layouts chosen by the Intent's "tag" extra: 1 shows the second, any other value
 * or a missing extra shows the first. Each layout has an exit and a sure image, and each of the
 * four gets its own click listener class.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;

public class DirectActivity extends BaseActivity {

	private RelativeLayout layout0;
	private RelativeLayout layout1;
	private ImageView directImage1;
	private ImageView directImage2;
	private ImageView exitButton1;
	private ImageView sureButton1;
	private ImageView exitButton2;
	private ImageView sureButton2;
	/**
	 * Read once in onCreate, before bindViews, which uses it to pick the layout.
	 */
	private int tag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_direct);
		tag = getIntent().getIntExtra("tag", 0);
		bindViews();
	}

	private void bindViews() {
		layout0 = (RelativeLayout) findViewById(R.id.rlt_direct_0);
		layout1 = (RelativeLayout) findViewById(R.id.rlt_direct_1);
		directImage1 = (ImageView) findViewById(R.id.img_direct_1);
		exitButton1 = (ImageView) findViewById(R.id.img_exit_1);
		sureButton1 = (ImageView) findViewById(R.id.img_sure_1);
		directImage2 = (ImageView) findViewById(R.id.img_direct_2);
		exitButton2 = (ImageView) findViewById(R.id.img_exit_2);
		sureButton2 = (ImageView) findViewById(R.id.img_sure_2);
		if (tag == 1) {
			layout1.setVisibility(View.VISIBLE);
			layout0.setVisibility(View.GONE);
		} else {
			layout0.setVisibility(View.VISIBLE);
			layout1.setVisibility(View.GONE);
		}

		exitButton1.setOnClickListener(new DirectBackClickListener(this));
		sureButton1.setOnClickListener(new DirectCancelClickListener(this));
		exitButton2.setOnClickListener(new DirectCloseClickListener(this));
		sureButton2.setOnClickListener(new DirectBackClickListener2(this));
	}
}
