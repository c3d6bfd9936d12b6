/*
 * Default load-more footer: a RelativeLayout that inflates its own layout and shows a single line
 * of status text. Both LoadMoreView callbacks make the footer visible and switch the text between
 * a loading message and a click-to-load message. The container argument is not consulted.
 */
package com.pellevel.youxiclient.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellevel.youxiclient.R;

public class LoadMoreDefaultFooterView extends RelativeLayout implements LoadMoreView {
	
	private TextView textView;

	public LoadMoreDefaultFooterView(Context context) {
		this(context, null);
	}

	public LoadMoreDefaultFooterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadMoreDefaultFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The shorter constructors chain to this one, so every construction path inflates the
		// layout and sets textView.
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflating with this as root attaches the layout's views as children of the footer
		// itself.
		inflater.inflate(R.layout.cube_views_load_more_default_footer, this);
		textView = (TextView) findViewById(R.id.cube_views_load_more_default_footer_text_view);
	}

	@Override
	public void showLoading(LoadMoreContainer container) {
		setVisibility(VISIBLE);
		
		textView.setText(R.string.cube_views_load_more_loading);
	}


	@Override
	public void showWaitingForLoadMore(LoadMoreContainer container) {
		setVisibility(VISIBLE);
		textView.setText(R.string.cube_views_load_more_click_to_load_more);
	}

}
