/*
 * Settings screen that shows the size of Fresco's main disk cache, clears that cache on request,
 * and opens a bottom popup with camera and album items. onCreate loads the layout and calls
 * exitOnDoubleBack, which binds the views, wires the back, comment and clear-cache clicks, and
 * fills in the first cache size. getPopuWindow inflates the popup, gets a PopupWindow from
 * PopuWindowUtils tied to the mask layer, and shows it full-width at the bottom. Its item and
 * cancel rows get listener objects that hold this activity and the window. Going back opens
 * MyInformation_Activity and finishes this screen.
 */
package com.pellevel.youxiclient.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.PopuWindowUtils;
import com.pellevel.youxiclient.util.Utils;

public class SysetemSetActivity extends BaseActivity implements View.OnClickListener {



    private TextView itemOneText;
    private TextView itemTwoText;
    private TextView itemThreeText;
    private TextView cacheSizeText;
    /**
     * Dimming layer made visible while the popup is shown; it is also passed to PopuWindowUtils.
     */
    FrameLayout maskLayout;



    public void exitOnDoubleBack() {
        maskLayout = (FrameLayout) findViewById(R.id.mask);
        itemOneText = (TextView) findViewById(R.id.back_text);
        itemTwoText = (TextView) findViewById(R.id.comment_text);
        itemThreeText = (TextView) findViewById(R.id.first_item);
        cacheSizeText = (TextView) findViewById(R.id.size_text);
        findViewById(R.id.back_text).setOnClickListener(this);
        findViewById(R.id.comment_text).setOnClickListener(this);
        findViewById(R.id.clear_cache).setOnClickListener(this);
        // getSize() is in bytes. It goes to Utils.priceToOne2 together with 1024 * 1024 = 1 048
        // 576, and the result is labelled "M".
        long cacheSize = Fresco.getImagePipelineFactory().getMainDiskStorageCache().getSize();
        cacheSizeText.setText(Utils.priceToOne2(cacheSize, 1024 * 1024)+"M");
    }

    /**
     * Only the comment_text click calls this, passing itemTwoText as the anchor for
     * showAtLocation.
     */
    public void getPopuWindow(final View view) {

        View view1 = LayoutInflater.from(this).inflate(R.layout.layout_trends_popuwindow, null);
        RelativeLayout deleteLayout = (RelativeLayout) view1.findViewById(R.id.item_one_layout);
        RelativeLayout complaintLayout = (RelativeLayout) view1.findViewById(R.id.item_tow_layout);
        TextView titleText = (TextView) view1.findViewById(R.id.title_name);
        TextView item2Text = (TextView) view1.findViewById(R.id.item_tow_text);
        TextView item1 = (TextView) view1.findViewById(R.id.item_one);
        TextView cancelText = (TextView) view1.findViewById(R.id.cancel_text);
        // The title and the two rows are filled from string resources on every call, since the
        // popup view is inflated fresh each time.
        titleText.setText(R.string.reward_components_title1);
        item1.setText(R.string.app_camera);
        item2Text.setText(R.string.app_albums);

        PopupWindow popupWindow = PopuWindowUtils.getPopuWindow().showPopupWindow(this, view1, maskLayout);

        // Width is set to the full screen width before showAtLocation so the popup spans the
        // bottom edge.
        popupWindow.setWidth(Utils.getScreenWidth(this));
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        maskLayout.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.VISIBLE);
        // The first row, held as deleteLayout, and the second row each get their own listener
        // holding the same popupWindow.
        deleteLayout.setOnClickListener(new PopupFirstItemListener(this,popupWindow));
        complaintLayout.setOnClickListener(new PopupSecondItemListener(this,popupWindow));
        cancelText.setOnClickListener(new PopupCancelListener2(this,popupWindow));




    }


    public void initTexts() {

        itemOneText.setText(R.string.loading_tip10);
        itemTwoText.setText(R.string.mine_item2);
        itemThreeText.setText(R.string.main_nav_item1);

    }

    @Override
    public void onBackPressed() {
        // Both the back key and back_text end up here. After the superclass handling,
        // MyInformation_Activity is started and this activity is finished.
        super.onBackPressed();
        startActivity(new Intent(SysetemSetActivity.this, MyInformation_Activity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_text:
                onBackPressed();
                break;

            case R.id.comment_text:

                getPopuWindow(itemTwoText);

                break;

            case R.id.clear_cache:
                // Clears the cache and then queries the size again, so the label shows the size
                // after clearing rather than assuming zero.
                Fresco.getImagePipelineFactory().getMainDiskStorageCache().clearAll();
                cacheSizeText.setText(Utils.priceToOne2(Fresco.getImagePipelineFactory().getMainDiskStorageCache().getSize(), 1024 * 1024)+"M");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sesystemset);

        exitOnDoubleBack();


    }


}
