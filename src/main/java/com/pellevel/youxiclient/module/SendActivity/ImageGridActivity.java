/*
 * Shows the images of one album in a grid and lets the user tick some of them through
 * ImageGridAdapter. The images arrive as a serialized "imagelist" extra. On complete, the ticked
 * items are appended to the shared PhotoSelection.selectedPaths up to PhotoSelection.maxCount,
 * first launching PubActActivity if PhotoSelection.needOpenPub is set, and RESULT_OK is returned.
 * Cancel also returns RESULT_OK without adding anything, while return just finishes.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.module.find.PubActActivity;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: ImageGridActivity
 * @Description: 显示某个相册里面的所有图片
 */
public class ImageGridActivity extends BaseActivity implements View.OnClickListener {
    
    private List<ImageItem> imageList;
    private GridView gridView;
    private TextView cancelView;
    TextView picNumView;
    TextView completeView;
    private ImageManager imageManager;
    ImageGridAdapter adapter;
    
    /**
     * Shows the images of one bucket; chosen items are appended to the shared
     * PhotoSelection.selectedPaths.
     */
    Handler handler = new GridHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        imageManager = ImageManager.getInstance();
        imageManager.init(getApplicationContext());
        // The extra is cast without a check; if it is missing, imageList is null and the adapter
        // receives null.
        imageList = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
        initViews();
    }
    
    private void initViews() {
        
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        picNumView = (TextView) findViewById(R.id.tv_pic_num);
        completeView = (TextView) findViewById(R.id.tv_complete);
        cancelView.setOnClickListener(this);
        findViewById(R.id.tv_return).setOnClickListener(this);
        completeView.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter gets the handler so it can post messages back to GridHandler on this
        // activity.
        adapter = new ImageGridAdapter(this, imageList, handler);
        gridView.setAdapter(adapter);
        adapter.setSelectChangeListener(new SelectChangeListener(this));
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }
    
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.tv_complete:
                // Copies the values of adapter.selectedItems into a raw list, so the append order
                // follows that map's iteration order.
                List selected = new ArrayList();
                for (Object item : adapter.selectedItems.values())
                    selected.add(item);
                
                // The flag is cleared after launching, so PubActActivity opens only once each time
                // the flag is set.
                if (PhotoSelection.needOpenPub) {
                    Intent intent = new Intent(this, PubActActivity.class);
                    startActivity(intent);
                    PhotoSelection.needOpenPub = false;
                }
                
                for (int i = 0; i < selected.size(); i++) {
                    // The size is checked on every pass, so items beyond the limit are dropped.
                    // For example, with 7 paths, maxCount 9 and 4 ticked, only 2 are added.
                    if (PhotoSelection.selectedPaths.size() < PhotoSelection.maxCount) {
                        ((List) PhotoSelection.selectedPaths).add(selected.get(i));
                    }
                }
                
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_return:
                finish();
                break;
            // Cancel reports the same RESULT_OK as complete, so a caller cannot tell them apart by
            // result code. Here nothing is added to selectedPaths.
            case R.id.tv_cancel:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
    
    @Override
    protected void onDestroy() {
        e_2.a(this).e();
        super.onDestroy();
    }
    
}
