/*
 * Lets the user compose a post: a text field plus a grid of photos held in the static
 * PhotoSelection lists. PublishGridAdapter draws PhotoSelection.bitmaps followed by an add tile.
 * Its refresh starts a LoadBitmapRunnable thread that decodes paths not yet loaded and reports
 * back through PublishHandler. Photos come from the camera (openCamera, with the path added in
 * onActivityResult) or from albums through SelectPopupWindow's buttons. Send asks LoginUtils for
 * the user detail and continues in SendClickCallback.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.LoginUtils;
import com.pellevel.youxiclient.util.PhotoUtils;

import java.io.File;

/** 
 * @ClassName: PublishedActivity
 */
public class PublishedActivity extends BaseActivity implements View.OnClickListener {
    
    EditText contentEdit;
    GridView gridView;
    PublishGridAdapter gridAdapter;
    private final String tag = "PublishedActivity";
    /**
     * Path of the file the camera is told to write. It is set before launch and read when the
     * result for request 0 arrives.
     */
    private String capturedPath = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectimg);
        initViews();
    }
    
    public void initViews() {
        findViewById(R.id.activity_selectimg_send).setOnClickListener(this);
        findViewById(R.id.header_back).setOnClickListener(this);
        findViewById(R.id.bt_send).setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.noScrollgridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridAdapter = new PublishGridAdapter(this);
        // Starts decoding any paths already selected before the grid is attached.
        gridAdapter.refresh();
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new PublishedItemClickListener(this));
        
        contentEdit = (EditText) findViewById(R.id.ed_add_activity);
        
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                onBackPressed();
                break;
            
            case R.id.bt_send:
                // Sending continues in SendClickCallback once LoginUtils supplies the user detail.
                LoginUtils.getUserDetail(this, new SendClickCallback(this));
                break;
        }
    }
    
    //打开系统相机并获取信息
    public void openCamera() {
        // Photos go into "Youxi_images" on external storage, each named by
        // System.currentTimeMillis() plus ".jpg".
        String savePath = Environment.getExternalStorageDirectory() + "/Youxi_images";
        File folder = new File(savePath);
        if (!folder.exists()) {
            folder.mkdir();
        }
        File photo = new File(folder, String.valueOf(System.currentTimeMillis()) + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(photo);
        // The path is recorded now, because with EXTRA_OUTPUT set the camera's result intent does
        // not carry the file location.
        capturedPath = PhotoUtils.getPhotoUtils().getpath(uri, this);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 0);
    }
    
    //接收所获取的照片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        switch (requestCode) {
            case 0:
                // A path is added only on RESULT_OK and only while fewer than 9 paths exist, so a
                // cancelled capture changes nothing. The new path has no bitmap until the next
                // refresh decodes it.
                if (PhotoSelection.selectedPaths.size() < 9 && resultCode == RESULT_OK) {
                    PhotoSelection.selectedPaths.add(capturedPath);
                }
                break;
        }
    }
    
    @Override
    protected void onRestart() {
        // Re-decodes on return, so paths added elsewhere, from loadedCount on, get bitmaps.
        gridAdapter.refresh();
        super.onRestart();
    }
    
    /**
     * @ClassName PublishGridAdapter
     * @Description 显示已选择图片的适配器
     */
    public class PublishGridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        /**
         * Receives message 1 from LoadBitmapRunnable. It is created with the adapter on the UI
         * thread, so grid updates run there.
         */
        Handler handler = new PublishHandler(this);
        
        public PublishGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }
        
        public void refresh() {
            loadImagesAsync();
        }
        
        @Override
        public int getCount() {
            // One extra cell holds the add tile after the bitmaps: 3 bitmaps give 4 cells.
            return PhotoSelection.bitmaps.size() + 1;
        }
        
        @Override
        public Object getItem(int position) {
            return null;
        }
        
        @Override
        public long getItemId(int position) {
            return 0;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse their ViewHolder, so findViewById runs only when a row is first
            // inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            // Made visible again because a recycled view may have been hidden earlier as the add
            // tile.
            holder.image.setVisibility(View.VISIBLE);
            // The position equal to bitmaps.size() is the trailing add tile. With 9 bitmaps it
            // sits at position 9 and is hidden, so no more can be added.
            if (position == PhotoSelection.bitmaps.size()) {
                // The add icon is decoded from resources again each time this cell is bound.
                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.icon_tianjia));
                if (position == 9) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(PhotoSelection.bitmaps.get(position));
            }
            return convertView;
        }
        
        public class ViewHolder {
            public ImageView image;
        }
        
        /**
         * Each call starts its own thread, and that thread works on PhotoSelection's shared lists
         * and counter.
         */
        public void loadImagesAsync() {
            Runnable runnable = new LoadBitmapRunnable(this);
            Thread thread = new Thread(runnable);
            thread.start();
        }
    }
    
    /**
     * @ClassName SelectPopupWindow
     * @Description 创建popwindow
     */
    public class SelectPopupWindow extends PopupWindow {
        
        @SuppressWarnings("deprecation")
        public SelectPopupWindow(Context context, View parent) {
            // All setup runs inside the try, so an exception is printed and the window may not be
            // shown.
            super();
            try {
                View view = View.inflate(context, R.layout.item_popupwindows, null);
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
                LinearLayout dayinLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
                
                dayinLayout.startAnimation(AnimationUtils.loadAnimation(context,
                                R.anim.push_bottom_in_2));
                
                setWidth(ViewGroup.LayoutParams.FILL_PARENT);
                setHeight(ViewGroup.LayoutParams.FILL_PARENT);
                // A background drawable is needed for setOutsideTouchable to dismiss a PopupWindow
                // on older Android versions.
                setBackgroundDrawable(new BitmapDrawable());
                setFocusable(true);
                setOutsideTouchable(true);
                setContentView(view);
                // Shown from the constructor, so creating a SelectPopupWindow displays it at the
                // bottom of parent at once.
                showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                update();
                
                // Each button's listener receives this window so it can dismiss it after acting.
                Button photograph = (Button) view.findViewById(R.id.item_popupwindows_camera);
                Button picture = (Button) view.findViewById(R.id.item_popupwindows_Photo);
                Button cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
                
                //拍照按钮的响应
                photograph.setOnClickListener(new CameraClickListener(this, PublishedActivity.this));
                
                //相册按钮响应事件
                picture.setOnClickListener(new PhotoAlbumClickListener(this,
                                PublishedActivity.this));
                
                //取消按钮响应
                cancel.setOnClickListener(new CancelClickListener(this, PublishedActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }
    
}
