/*
 * Lists the device's image albums in a grid, filled from ImageManager.getImageBuckets(false), and
 * passes taps to BucketItemClickListener. It also decodes the add-picture icon into the static
 * addPicBitmap. When a child started with request code 546 returns RESULT_OK, this screen finishes
 * as well. Cancel just finishes.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;

import java.util.List;

/** 
 * @ClassName: PhotoSertActivity
 * @Description: ChooseSelectPicture，显示所有相册
 */
public class PhotoSertActivity extends BaseActivity implements View.OnClickListener {
    
    GridView gridView;
    List<ImageBucket> buckets;
    BucketAdapter bucketAdapter;
    /**
     * Static, so other classes can reach it without this instance. It is decoded again on every
     * loadBuckets.
     */
    public static Bitmap addPicBitmap;
    ImageManager imageManager;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_bucket);
        imageManager = ImageManager.getInstance();
        imageManager.init(getApplicationContext());
        
        loadBuckets();
        initViews();
    }
    
    private void loadBuckets() {
        // init runs in onCreate before this call, which reads the buckets from the ImageManager.
        buckets = imageManager.getImageBuckets(false);
        addPicBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);
    }
    
    private void initViews() {
        findViewById(R.id.tv_cancle).setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gridview);
        bucketAdapter = new BucketAdapter(this, buckets);
        gridView.setAdapter(bucketAdapter);
        gridView.setOnItemClickListener(new BucketItemClickListener(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent date) {
        super.onActivityResult(requestCode, resultCode, date);
        switch (requestCode) {
            // Any result other than RESULT_OK keeps this album list open.
            case 546:
                if (resultCode == RESULT_OK) finish();
                break;
        }
    }
    
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
        }
    }
    
}
