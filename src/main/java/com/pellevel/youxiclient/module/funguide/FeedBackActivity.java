/*
 * Feedback screen where the user writes text and attaches up to three gallery images. Picked
 * images come back in onActivityResult, are size-checked, added to photoPaths and shown both in
 * the grid adapter and in a preview strip. Sending with no images posts the text directly. With
 * images, submit compresses, Base64-encodes and uploads only the first one, at index 0, and hands
 * that index to FeedBackPhotoUploadCallback. submitOpinion then posts the text together with
 * photoIds, which must be filled before it runs.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.util.ImageLoadUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.NetUtil;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {
    private GridView photoGrid;
    private EditText contentEdit;
    private PhotoGridAdapter photoAdapter;
    private LinearLayout photoContainer;
    private ImageView addPhotoButton;
    private TextView titleText;
    private TextView sendButton;
    private TextView cancelButton;
    /**
     * Local file paths of the picked images in pick order; capped at three by hiding the add
     * button.
     */
    List<String> photoPaths;
    /**
     * Sent as the photoIds parameter by submitOpinion; nothing in this class assigns it, so it
     * must be set before submitOpinion is called.
     */
    String photoIds;
    private final String TAG = "FeedBackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // initData must run before initViews because PhotoGridAdapter.getCount reads photoPaths as
        // soon as the grid is bound.
        initData();
        initViews();
    }

    private void initData() {
        photoPaths = new ArrayList<>();
    }

    private void initViews() {
        initTitleBar();
        contentEdit = (EditText) findViewById(R.id.et_advice_content);
        photoContainer = (LinearLayout) findViewById(R.id.llt_img_container);
        photoGrid = (GridView) findViewById(R.id.gv_pic);
        addPhotoButton = (ImageView) findViewById(R.id.img_add);
        photoAdapter = new PhotoGridAdapter(this);
        photoGrid.setAdapter(photoAdapter);

        // Grid taps and the add button use separate listener classes that call back into this
        // activity.
        photoGrid.setOnItemClickListener(new FeedBackItemClickListener(this));
        addPhotoButton.setOnClickListener(new FeedBackAddPhotoClickListener(this));
    }

    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.tv_title);
        cancelButton = (TextView) findViewById(R.id.tv_title_left);
        sendButton = (TextView) findViewById(R.id.tv_title_right);

        // Clearing the compound drawables leaves the left title button as text only.
        cancelButton.setCompoundDrawables(null, null, null, null);
        cancelButton.setTextSize(14);
        cancelButton.setText("取消");

        titleText.setText("意见反馈");

        sendButton.setTextSize(14);
        sendButton.setText("发送");

        cancelButton.setOnClickListener(new FeedBackBackClickListener(this));
        sendButton.setOnClickListener(new FeedBackSubmitClickListener(this));
    }

    /**
     * Builds one preview ImageView and inserts it at index 0, so the newest pick appears first in
     * the container.
     */
    private void addImagePreview(String path) {
        ImageView imgView = new ImageView(this);
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Width is 70dp plus 10 px to cover the 5 px left and right padding; height is 70dp.
        imgView.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(this,70) + 10, Utils.dip2px(this,70)));
        imgView.setPadding(5, 0, 5, 0);
        // decodeFile loads the full-size bitmap; a null result leaves the view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        imgView.setImageBitmap(bitmap);
        photoContainer.addView(imgView, 0);
    }

    /**
     * Validates and sends. Empty text shows a toast. With no photos the text is posted. Otherwise
     * only photoPaths.get(0) is encoded and uploaded as index 0.
     */
    final void submit() {
        if (!contentEdit.getText().toString().isEmpty()) {
            if (photoPaths.size() == 0) {
                // Without network nothing is sent and no message is shown.
                if (NetUtil.hasNet(this)) {
                    submitTextOnly();
                }
                return;
            } else {
                if (NetUtil.hasNet(this)) {
                    String encodeStr = encodeImage(photoPaths.get(0));
                    // encodeImage returns null when the file can't be decoded as a bitmap, and the
                    // send stops here.
                    if (encodeStr == null) {
                        showToast("图片无法读取！");
                        return;
                    }
                    uploadImage(encodeStr, 0);
                }
            }
        } else {
            Toast.makeText(this, "内容不能为空！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts one image as photoType 2 with its Base64 data; the index goes to
     * FeedBackPhotoUploadCallback together with this activity.
     */
    final void uploadImage(String encodeStr, final int index) {
        ProgressDialogUtil.showProgress(this, "");
        OkHttpUtils
                .post()
                .url(WebInterface.addPhoto())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("photoType", "2")
                .addParams("photoData", encodeStr)
                .build()
                .execute(new FeedBackPhotoUploadCallback(this, index));
    }

    /**
     * Second step of the image path: posts the text with photoIds in one request.
     */
    final void submitOpinion() {
        ProgressDialogUtil.showProgress(this, "");
        OkHttpUtils
                .post()
                .url(WebInterface.opinions())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("content", contentEdit.getText().toString())
                .addParams("photoIds", photoIds)
                .build()
                .execute(new FeedBackSubmitCallback(this));
    }

    /**
     * Text-only path: same endpoint as submitOpinion but without photoIds, and a different
     * callback class.
     */
    private void submitTextOnly() {
        ProgressDialogUtil.showProgress(this, "");
        OkHttpUtils
                .post()
                .url(WebInterface.opinions())
                .addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("content", contentEdit.getText().toString())
                .build()
                .execute(new FeedBackSubmitResultCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //如果返回值可用
        if (resultCode == RESULT_OK) {
            // Request code 0 is the gallery pick started by pickImage.
            switch (requestCode) {
                //相册
                case 0:
                    getContentResolver();
                    Uri originalUri = data.getData();
                    String ImgPath = null;

                    try {
                        LogUtils.e(TAG, "路径：" + originalUri.getEncodedPath());
                        // Resolves the content Uri to a file path through the DATA column; when
                        // the query gives no cursor, the Uri's encoded path is used as the path.
                        Cursor cursor = this.managedQuery(originalUri, new String[]{MediaStore
                                .Images.Media.DATA}, null, null, null);
                        if (cursor == null) {
                            ImgPath = originalUri.getEncodedPath();
                        } else {
                            int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore
                                    .Images.Media.DATA);
                            cursor.moveToFirst();
                            ImgPath = cursor.getString(actual_image_column_index);
                        }

                        int imgSize = getFileSize(ImgPath);
                        // The limit is 2 × 1024 × 1024 = 2,097,152 bytes: a 2,200,000-byte file is
                        // rejected with a toast, and a 1,500,000-byte file is accepted.
                        if (imgSize > 1024 *2 * 1024) {
                            String prompt = String.format("单张图片最大不能超过%sM！", 2);
                            showToast(prompt);
                        } else {
                            // The path list, grid adapter and preview strip are updated together
                            // so they stay in step.
                            photoPaths.add(ImgPath);
                            photoAdapter.notifyDataSetChanged();
                            addImagePreview(ImgPath);
                            // At three images the add button is hidden; getCount likewise stops
                            // showing the extra add cell at three.
                            if (photoPaths.size() == 3) {
                                addPhotoButton.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The picked image comes back through onActivityResult with request code 0.
     */
    public void pickImage() {
        //实例化Intent,指定Intent.ACTION_PICK系统动作
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        //为我们刚刚创建的Intent对象设置数据和类型，这里Intent对象携带了data数据，并指定Media类型为图片知，跳转到相册
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        //启动我们的Activity并且得到 返回的值
        startActivityForResult(intent, 0);
    }

    /**
     * Re-encodes the image at quality 40 and returns it as Base64 text, or null if the file can't
     * be decoded. A .png extension in any case keeps PNG; any other extension becomes JPEG.
     */
    public String encodeImage(String pathName) {
        String back;
        // With no dot in the path, lastIndexOf gives -1 and substring(-1) throws
        // StringIndexOutOfBoundsException, so the path must have an extension.
        String ext = pathName.substring(pathName.lastIndexOf("."));
        ext = ext.toUpperCase();

        Bitmap bitmap = BitmapFactory.decodeFile(pathName);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if (".PNG".equals(ext)) {
            format = Bitmap.CompressFormat.PNG;
        }

        // Quality 40 only affects JPEG; PNG compression is lossless and ignores the quality value.
        bitmap.compress(format, 40, baos);
        byte[] imgByte = baos.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks.
        back = Base64.encodeToString(imgByte, Base64.DEFAULT);

        return back;
    }

    /**
     * Returns the byte count from FileInputStream.available(), or -1 for an empty path or a file
     * that can't be opened or read.
     */
    private int getFileSize(String path) {
        int size = -1;
        if (!Utils.isNullOrEmpty(path)) {
            File file = new File(path);
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                size = inputStream.available();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally whether or not available() succeeded.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return size;
    }

    /**
     * Grid adapter over photoPaths: one cell per picked image, plus a trailing add cell while
     * fewer than three are picked.
     */
    public class PhotoGridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public PhotoGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // For example, 0 paths give 1 cell (add only), 2 paths give 3 cells (two images plus
            // add), and 3 paths give 3 image cells with no add cell.
            return photoPaths.size() < 3 ? photoPaths.size() + 1 : 3;
        }

        /**
         * Returns null for the add cell, whose position equals photoPaths.size().
         */
        public String getPhotoPath(int position) {
            String imagePath = null;
            if(position < photoPaths.size()) {
                imagePath = photoPaths.get(position);
            }
            return imagePath;
        }

        public Object getItem(int arg0) {
            return getPhotoPath(arg0);
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // View-holder recycling: a new cell is inflated and tagged once, and recycled cells
            // reuse the tagged holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent,
                        false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Image cells load from the local file; the cell right after the last image shows the
            // add icon.
            if(position < photoPaths.size()) {
                ImageLoadUtils.loadImagByFile(FeedBackActivity.this, new File(photoPaths.get(position)), holder.imageView);
            } else if(position == photoPaths.size()){
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource
                        (FeedBackActivity.this.getResources(), R.drawable.icon_tianjia));
            }


            return convertView;
        }

        public class ViewHolder {
            public ImageView imageView;
        }
    }
}
