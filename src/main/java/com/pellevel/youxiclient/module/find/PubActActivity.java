/*
 * Screen for writing a new post with text and photos. Each time it returns from being stopped, a
 * background thread running PubActImageLoader is started. submitContent posts the text, and
 * uploadPicture posts one Base64 image tied to a reviewId, each with its own callback. State
 * shared with the helper classes lives in package-private fields: paths backs the photo grid
 * adapter, and handler is a PubActHandler.
 */
package com.pellevel.youxiclient.module.find;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.adapter.PublishImageGridAdapter;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布戏剧圈
 */
public class PubActActivity extends BaseActivity {

    private TextView leftView;
    TextView rightView;
    private GridView photoGrid;
    EditText contentEdit;

    private final String tag = "PubActActivity"; // 标签

    List<String> paths;
    List<Bitmap> bitmaps;

    PublishImageGridAdapter photoAdapter;
    int picCount = 0;
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * activity. Messages sent to it from any thread are therefore handled on that looper.
     */
    Handler handler = new PubActHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_act);

        initData();
        initViews();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        bitmaps = new ArrayList<>();
        paths = new ArrayList<>();
        photoAdapter = new PublishImageGridAdapter(this, paths);
    }

    /**
     * 初始化控件布局
     */
    private void initViews() {
        leftView = (TextView) findViewById(R.id.tv_title_left);
        rightView = (TextView) findViewById(R.id.tv_title_right);
        contentEdit = (EditText) findViewById(R.id.et_pub_content);
        photoGrid = (GridView) findViewById(R.id.gv_photos);

        photoGrid.setAdapter(photoAdapter);

        bindListeners();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Logs how many paths the static PhotoSelection holds before the loader thread starts.
        LogUtils.e(tag, "" + com.pellevel.youxiclient.module.SendActivity.PhotoSelection.selectedPaths.size());
        // onRestart runs each time the activity comes back from being stopped, so the loader is
        // started again on every return.
        startUploads();
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        contentEdit.addTextChangedListener(new PubActContentWatcher(this));
        leftView.setOnClickListener(new PubActBackClick(this));
        rightView.setOnClickListener(new PubActSubmitClick(this));
        photoGrid.setOnItemClickListener(new PubActPhotoItemClick(this));
    }

    /**
     * 在后台线程中加载图片
     */
    public void startUploads() {
        // Each call starts its own thread running PubActImageLoader off the main thread.
        Thread imageThread = new Thread(new PubActImageLoader(this));
        imageThread.start();
    }

    /**
     * 提交内容到服务器
     */
    void submitContent(String title) {
        // A progress dialog is shown before the request, and PubActPublishCallback receives the
        // reply.
        ProgressDialogUtil.showProgress(this, "");
        OkHttpUtils.post()
                .url(WebInterface.addActContent())
                .addParams("USER-TOKEN", Utils.getUsrToken())
                .addParams("content", title)
                .build()
                .execute(new PubActPublishCallback(this));
    }

    /**
     * 上传图片到服务器
     *
     * @param imageBase64 图片的Base64字符串
     * @param reviewId    评论id
     * @param count       传给回调的计数
     */
    final void uploadPicture(final String imageBase64, int reviewId, final int count) {
        // Sends one image per call; count and reviewId are handed to PubActUploadCallback along
        // with the reply.
        ProgressDialogUtil.showProgress(this, "");
        OkHttpUtils.post()
                .url(WebInterface.addActPic())
                .addParams("USER-TOKEN", Utils.getUsrToken())
                .addParams("reviewId", "" + reviewId)
                .addParams("pictureData", imageBase64)
                .build()
                .execute(new PubActUploadCallback(this, count, reviewId));
    }

    @Override
    protected void onDestroy() {
        // PhotoSelection holds static state that outlives this activity, so reset() is called on
        // the way out.
        com.pellevel.youxiclient.module.SendActivity.PhotoSelection.reset();
        e_2.a(this).e();
        super.onDestroy();
    }

    /**
     * 压缩图片并转为Base64
     *
     * @param bitmap bitmap对象
     * @return Base64字符串
     */
    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 90 in memory. The bitmap is recycled once its bytes are
        // copied, so callers must not draw or reuse it afterwards.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        // Starts as an empty array and stays that way if copying the bytes throws.
        byte[] bytes = new byte[0];
        try {
            bytes = bos.toByteArray();
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Base64.DEFAULT uses the standard alphabet with padding and inserts line breaks into the
        // output.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
