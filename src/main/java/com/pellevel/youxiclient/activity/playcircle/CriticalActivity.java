/*
 * Lets the user write a review: a title, text with inline images, an optional cover picture and,
 * when a show id arrives in the launching intent, a required star rating. Images come from the
 * gallery, the camera or the system crop screen, and onActivityResult tells these apart by request
 * code: 1001/1002 pick, 1003/1004 camera, 1005/1006 crop. The odd codes are for inline images and
 * the even ones for the cover. Publishing first runs validateInput, then hands control to
 * uploadCallback with index -1; uploadPhoto, submitCritical and submitGrade are the network steps
 * that flow calls back into. The activity fields (imagePaths, uploadedPhotos, photosData,
 * firstImageData, the cover view's tag) and the static photo file name and path are the state
 * these steps share.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.BaseActivity;
import com.pellevel.youxiclient.bean.AddPhotoResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.OkHttpUtils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.util.okhttp.builder.PostFormBuilder;
import com.pellevel.youxiclient.view.AlertPopup;
import com.pellevel.youxiclient.view.CustomRatingBar;
import com.pellevel.youxiclient.view.PictureAndTextEditorView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 写剧评Activity
 */
public class CriticalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 顶栏控件
     */
    private View titleBar;
    private ImageView titleLeftImage;
    private TextView titleText;
    private TextView titleRightText;
    /**
     * 评分
     */
    private LinearLayout ratingLayout;
    private CustomRatingBar ratingBar;
    TextView scoreText;
    /**
     * 主要控件
     */
    EditText titleEdit;
    PictureAndTextEditorView contentEditor;
    ImageView coverImage;
    private ImageView loadPicImage;
    /**
     * 相关字段
     */
    List<String> imagePaths;    // 插入的所有图片
    /**
     * Null or empty means the review is not tied to a show: validateInput then skips the rating
     * check and submitCritical leaves out the operaId field.
     */
    String operaId = "";    // 被评论剧的id
    private String operaTitle = "";    // 被评论剧的名称
    /**
     * Sent as the firstImg form field by submitCritical, as an empty string while still unset.
     */
    String firstImageData = ""; // 封面图
    /**
     * 已上传的照片
     */
    Map<String, String> uploadedPhotos = new HashMap<>();
    /**
     * 照片集合
     */
    String photosData = "";
    /**
     * Built with this activity so the flow can call back into uploadPhoto and the submit methods;
     * publishing starts it at index -1.
     */
    UploadCallback uploadCallback = new CriticalPublishFlow(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning keeps the focused EditText visible above the soft keyboard without resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); // 遮挡EditText,强制弹出

        // The layout must be set before initViews looks up views, and initViews must run before
        // setListeners, which calls methods on those views.
        this.setContentView(R.layout.activity_critical);
        this.initViews();
        this.setListeners();
    }

    /**
     * 初始化控件及相关属性
     */
    private void initViews() {
        titleBar = findViewById(R.id.title);
        titleLeftImage = (ImageView) titleBar.findViewById(R.id.img_title_left);
        titleText = (TextView) titleBar.findViewById(R.id.tv_title_text);
        titleRightText = (TextView) titleBar.findViewById(R.id.tv_title_right);
        ratingLayout = (LinearLayout) findViewById(R.id.llRatingLayout);
        ratingBar = (CustomRatingBar) findViewById(R.id.custRatingBarOperat);
        scoreText = (TextView) findViewById(R.id.tvScoreValue);
        titleEdit = (EditText) findViewById(R.id.etCriticalTitle);
        contentEditor = (PictureAndTextEditorView) findViewById(R.id.etCriticalContent);
        coverImage = (ImageView) findViewById(R.id.ibtnAddCoverPic);
        loadPicImage = (ImageView) findViewById(R.id.ibtnLoadPic);

        titleLeftImage.setVisibility(View.VISIBLE);
        titleRightText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        // 初始化我的发布按钮
        titleText.setText("我的发布");
        titleRightText.setText("发布");
        titleRightText.setTextSize(14);
        // The null check keeps the default text color when the resource yields no color list.
        ColorStateList csl = this.getBaseContext().getResources().getColorStateList(R.color.general_white_txt);
        if (csl != null) {
            titleRightText.setTextColor(csl);
        }

        // 初始化操作：获取被评论剧信息
        Intent intent = getIntent();
        // The two extra keys differ in case ("operaId" and "operatitle"). Only when an id is
        // present does the title switch from the default heading to the show name and the rating
        // row become visible.
        operaId = intent.getStringExtra("operaId");
        operaTitle = intent.getStringExtra("operatitle");
        if (!Utils.isNullOrEmpty(operaId)) {
            titleText.setText(operaTitle);
            ratingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置控件监听器
     */
    private void setListeners() {
        titleLeftImage.setOnClickListener(this);
        titleRightText.setOnClickListener(this);
        this.coverImage.setOnClickListener(this);
        loadPicImage.setOnClickListener(this);
        ratingBar.setOnClickCallListener(new CriticalRatingListener(this));
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            /**
             * 返回
             */
            case R.id.img_title_left:
                this.finish();
                break;
            /**
             * 添加封面图片
             */
            case R.id.ibtnAddCoverPic:
                showCoverPicMenu();
                break;
            case R.id.ibtnLoadPic:
                showLoadPicMenu();
                break;
            /**
             * 发布
             */
            case R.id.tv_title_right:
                LogUtils.e("添加图片测试", "内容：" + contentEditor.getText().toString());
                LogUtils.e("添加图片测试", "图片集合：" + contentEditor.getImgList().toString());
                // validateInput also refreshes imagePaths from the editor and clears photosData,
                // so it must run before the upload chain starts.
                if (this.validateInput()) {
                    // Index -1 is the cover step in uploadPhoto's numbering, so uploads begin with
                    // the cover before the inline images.
                    uploadCallback.onNextImage(-1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示选取封面图片菜单
     */
    private void showCoverPicMenu() {
        // Menu entries are given as one comma-separated string; CriticalSelectListener acts on the
        // chosen entry, which for the cover includes a delete option.
        AlertPopup dialog = new AlertPopup(CriticalActivity.this, "",
                "拍照,从手机中选择,删除", null, new CriticalSelectListener(this));
        dialog.hideTitle();
        dialog.show();
    }

    /**
     * 显示插入图片菜单
     */
    private void showLoadPicMenu() {
        AlertPopup dialog = new AlertPopup(CriticalActivity.this, "",
                "拍照,从手机相册选择", null, new CriticalDialogListener(this));
        dialog.hideTitle();
        dialog.show();
    }

    /**
     * resultId is passed back unchanged to onActivityResult, which expects 1001 for an inline
     * image or 1002 for the cover.
     */
    public void startPickImage(int resultId) {
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(i, resultId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is the value of Activity.RESULT_OK, so every branch below handles only a completed
        // action.
        if (resultCode == -1 && (requestCode == 1001 || requestCode == 1002)) { // 选取图片，1001-插入图片，1002-设置封面
            getContentResolver();
            Uri originalUri = data.getData(); // 获得图片的uri
            try {
                String imgPath = "";
                LogUtils.e("CriticalActivity", "路径：" + originalUri.getEncodedPath());
                String[] proj = {MediaStore.Images.Media.DATA};

                // 好像是android多媒体数据库的封装接口，具体的看Android文档
                Cursor cursor = managedQuery(originalUri, proj, null, null, null);

                if (cursor == null) // 找不到图片文件
                    imgPath = originalUri.getEncodedPath();
                else {
                    // 按我个人理解 这个是获得用户选择的图片的索引值
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    // 最后根据索引值获取图片路径
                    imgPath = cursor.getString(column_index);
                }

                // The cover is cropped to a new timestamped file with code 1004 so the cropped
                // result does not overwrite the picked gallery file; inline images are inserted
                // uncropped.
                if (requestCode == 1002) { // 当为设置封面时，被选图片文件只会是一张
                    cropImage(Uri.fromFile(new File(imgPath)), 1004, true);
                    LogUtils.e("test", "选择图片：" + imgPath);
                } else {
                    contentEditor.insertImage(imgPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast_base("操作失败！");
            }
        } else if (resultCode == -1 && (requestCode == 1003 || requestCode == 1004)) { // 拍照后从onResultActivity过来，1003-插入图片，1004-设置封面
            // photoFileName keeps its initial "temp.jpg" until updatePhotoFileName runs, and
            // openCamera always calls it before launching. This check therefore skips cropping
            // when no camera capture name was ever generated.
            if (!"temp.jpg".equals(photoFileName)) {
                LogUtils.e("test", "拍摄图片：" + photoFilePath);
                // This two-argument crop writes back over the captured file itself. It returns
                // with 1005 for an inline image or 1006 for the cover.
                cropImage(Uri.fromFile(new File(photoFilePath)), requestCode); // 裁剪之后图片才写入指定位置
            }
        } else if (resultCode == -1
                && (requestCode == 1005 || requestCode == 1006)) { // 从裁剪部分过来，直接将上次photoFileName中的图片对应处理
            // Both crop results are read from photoFilePath, the file the crop intent was told to
            // write to.
            File imgFile = new File(photoFilePath);
            if (imgFile.exists() && imgFile.isFile()) {
                if (requestCode == 1006)
                    setCoverImage(photoFilePath);
                else
                    contentEditor.insertImage(photoFilePath);
            } else
                showToast_base("操作失败！");
        }
    }

    /**
     * 上传图片<p>
     * i==-1，表示为添加封面上传<p>
     * i>=0，表示为上传图片列表imagePaths中的第i张图片<p>
     * i>=imagePaths.size()，表示图片列表全部上传完毕
     */
    void uploadPhoto(int i) {
        // Example with three inline images: indices 0, 1 and 2 upload (or skip if already
        // uploaded), and index 3 reaches the size check and passes 4 on to the callback.
        String encodeImg = "";
        if (i == -1)
            encodeImg = encodeImageBase64((String) coverImage.getTag());
        else {
            if (i >= this.imagePaths.size()) { // 图片列表上传完毕
                uploadCallback.onNextImage(i + 1);
                return;
            } else if (uploadedPhotos.containsKey(this.imagePaths.get(i))) { // 当前图片判断在已有上传完成列表中，则直接上传下一张
                uploadCallback.onNextImage(i + 1);
                return;
            }
            encodeImg = encodeImageBase64(this.imagePaths.get(i));
        }

        // Each image is sent as base64 text with photoType 1 and the user token.
        // CriticalUploadCallback receives i, so the response can be matched to the cover (-1) or
        // to imagePaths entry i.
        LogUtils.e("CriticalActivity", "sss:" + encodeImg);
        OkHttpUtils.post().url(WebInterface.addPhotos()).addHeader("USER-TOKEN", Utils.getUsrToken())
                .addParams("photoData", "" + encodeImg).addParams("photoType", "1")
                .build().execute(new CriticalUploadCallback(this, i));
    }

    /**
     * 提交剧评
     *
     * @param title   标题
     * @param content 内容
     */
    void submitCritical(String title, String content) {
        LogUtils.e("CriticalActivity", "sOperaId:" + operaId);
        PostFormBuilder builder1 = OkHttpUtils.post().url(WebInterface.addCritical())
                .addHeader("USER-TOKEN", Utils.getUsrToken());
        // The show id is the only optional field; firstImg, photos, content and title are always
        // sent, with empty strings when their values are empty.
        if (!Utils.isNullOrEmpty(operaId)) {
            builder1.addParams("operaId", "" + operaId);
        }
        builder1.addParams("firstImg", "" + firstImageData);
        builder1.addParams("photos", "" + photosData).addParams("content", "" + content)
                .addParams("title", "" + title)
                .build().execute(new CriticalPublishCallback(this));
    }

    /**
     * 标记评分
     */
    final void submitGrade() {
        LogUtils.e("CriticalActivity", "markGradesOperaId:" + operaId);
        PostFormBuilder builder1 = OkHttpUtils.post().url(WebInterface.markGrade())
                .addHeader("USER-TOKEN", Utils.getUsrToken());
        builder1.addParams("subjectType", "1");
        builder1.addParams("subjectId", operaId);
        // The grade is sent as a quoted map under key '1'; a rating that prints as 4.5 gives
        // {'1':'4.5'}.
        builder1.addParams("discussionGrades", String.format("{'1':'%s'}", ratingBar.getRating()))
                .build().execute(new CriticalEditScoreCallback(this));
    }

    /**
     * 解析存入图片响应
     *
     * @param response 响应内容
     * @return 上传成功的图片信息，失败时为null
     */
    AddPhotoResponse.Item parseAddPhotoResponse(String response) {
        AddPhotoResponse item;
        Gson g = new Gson();
        item = g.fromJson(response, AddPhotoResponse.class);

        // Error code 200 yields the uploaded item. A 401 also triggers the shared expired-login
        // handling with code 10004, and any non-200 code returns null.
        if (item.getStatus().getErrorCode() == 200) {
            return item.body.item;
        } else {
            if (item.getStatus().getErrorCode() == 401
                    || item.getStatus().getErrorCode() == 401) {
                this.loginOverDueOrOtherDevLogin(item.getStatus().getErrorCode(), 10004);
            }
            return null;
        }
    }

    /**
     * 验证输入
     *
     * @return 合法性
     */
    private boolean validateInput() {
        // Checks run in order (empty title, empty content, title over 50 chars, more than 9
        // images, missing rating, file size), and the first failure shows its toast and stops.
        this.photosData = "";

        String title = titleEdit.getText().toString();
        String content = contentEditor.getText().toString();
        this.imagePaths = contentEditor.getImgList();
        if (Utils.isNullOrEmpty(title)) {
            showToast("标题不能为空！");
            return false;
        }
        if (Utils.isNullOrEmpty(content)) {
            showToast("内容不能为空！");
            return false;
        }
        if (title.length() > 50) {
            showToast("标题输入内容超长，最多50个字符！");
            return false;
        }
        if (imagePaths.size() > 9) {
            showToast("最多添加9张图片！");
            return false;
        }
        if (!Utils.isNullOrEmpty(operaId)) { // 有剧，只有剧评时才评分
            if (ratingBar.getRating() <= 0) { // 空串和初值0都将过滤
                showToast("请对剧评评分！");
                return false;
            }
        }

        // 图片大小限制每张小于2M，为了控制图片大小在进行base64编码前已进行压缩，粗略处理乘以0.4
        int fileSize = 0;
        for (int i = 0; i < imagePaths.size(); i++) { // 遍历添加图片列表中的图片
            fileSize = getFileSize(imagePaths.get(i));
            // The 0.4 factor estimates size after compression, so the real limit is about 5 MiB. A
            // 6 MiB file gives 6291456 × 0.4 = 2516582, over 2097152, and is rejected; exactly 5
            // MiB gives 2097152, not greater, and passes. A -1 result fails the first test and
            // falls through to the second.
            if (fileSize * 0.4 > 2 * 1024 * 1024) {
                showToast(String.format("单张图片最大不能超过%sM！", 2));
                return false;
            } else if (fileSize == -1) {
                showToast("文件已不存在或格式存在问题，请重新选择图片！");
                return false;
            }
        }
        return true;
    }

    /**
     * base64编码图片，需将图片进行流转换
     *
     * @param path 图片路径
     * @return base64编码后的图片
     */
    public String encodeImageBase64(String path) {
        // Only a ".png" extension (any case) keeps PNG, which ignores the quality value;
        // everything else is re-encoded as JPEG at quality 40. Base64.DEFAULT inserts line breaks
        // into the output.
        String s1 = path.substring(path.lastIndexOf(".") + 1).toUpperCase();
        Bitmap bm = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress("PNG".equals(s1) ? Bitmap.CompressFormat.PNG
                : Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * 显示toast Short
     *
     * @param text 提示内容
     */
    void showToast(String text) {
        // Null or empty text shows nothing.
        if (!Utils.isNullOrEmpty(text))
            Toast.makeText(CriticalActivity.this, text + "",
                    Toast.LENGTH_SHORT).show();
    }

    /**
     * @param path 文件路径
     * @return 文件大小, 若文件不存在或格式存在异常则返回-1
     */
    private int getFileSize(String path) {
        // The size comes from available() on a freshly opened stream; it stays -1 for an empty
        // path or a file that cannot be opened.
        int size = -1;
        if (!Utils.isNullOrEmpty(path)) {
            File fi = new File(path);
            try {
                FileInputStream fis = new FileInputStream(fi);
                try {
                    size = fis.available();
                } finally {
                    fis.close();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Static, so the capture name is shared by all instances and survives recreating the activity
     * while the camera or crop screen is open. "temp.jpg" serves as the not-yet-set marker tested
     * in onActivityResult.
     */
    private static String photoFileName = "temp.jpg";
    private static String photoFilePath = Environment
            .getExternalStorageDirectory() + "/" + photoFileName;

    // 调用系统相机拍摄
    void openCamera(int resultId) {
        // A fresh name is generated before each capture, so every photo goes to its own file, and
        // onActivityResult later reads the same static path.
        updatePhotoFileName();
        try {
            String status = Environment.getExternalStorageState();
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                // 有SD卡时
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                        .fromFile(new File(Utils.getLocalPath(),
                                photoFileName)));
                startActivityForResult(intent, resultId);
            } else {
                showToast_base("sdcard卡不可用！");
            }
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            LogUtils.e("test", "openTakePhoto-ActivityNotFoundException" + ex.getMessage());
        }
    }

    /**
     * 裁剪图片
     *
     * @param uri      图片uri
     * @param resultId 请求码
     */
    public void cropImage(Uri uri, int resultId) {
        cropImage(uri, resultId, false);
    }

    public void cropImage(Uri uri, int resultId, boolean updatePhotoFileName) {
        // Only the bounds of the image being cropped are read, so the crop size follows that
        // image; if it cannot be decoded, 800 wide is used.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), opts);
        int srcWidth = opts.outWidth;
        if (updatePhotoFileName)
            updatePhotoFileName();

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The cover is cropped to 25:14 at the source width. A 1000-pixel-wide image gives 1000 ×
        // 14 / 25 = 560 high, and an undecodable one falls back to 800 × 448. Inline images are
        // cropped square.
        if (resultId == 1004) {
            intent.putExtra("aspectX", 25);//宽
            intent.putExtra("aspectY", 14);//高
            intent.putExtra("outputX", srcWidth <= 0 ? 800 : srcWidth);
            intent.putExtra("outputY", srcWidth <= 0 ? 448 : (srcWidth * 14 / 25)); // 高
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", srcWidth <= 0 ? 800 : srcWidth); // 图片宽
            intent.putExtra("outputY", srcWidth <= 0 ? 800 : srcWidth); // 高
        }
        // With return-data false, the crop writes to EXTRA_OUTPUT instead of returning a bitmap: a
        // new timestamped file when requested, otherwise the source URI itself.
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, updatePhotoFileName ? Uri
                .parse("file:///" + photoFilePath) : uri);
        startActivityForResult(intent,
                resultId == 1004 ? 1006 : 1005);
    }

    /**
     * 更新photoFileName
     */
    private void updatePhotoFileName() {
        // Names have one-second resolution, so two calls within the same second produce the same
        // file name.
        photoFileName = Utils.getDateByFormat("yyyyMMddHHmmss") + ".jpg";
        photoFilePath = Utils.getLocalPath() + photoFileName;
    }

    /**
     * 设置封面，并将图片路径绑在imageview的tag上
     *
     * @param imagePath 图片路径
     */
    private void setCoverImage(String imagePath) {
        // The tag carries the file path that uploadPhoto(-1) encodes and that getCoverTag reads
        // back.
        coverImage.setImageURI(Uri.parse(imagePath));
        coverImage.setTag(imagePath);
    }

    /**
     * 获取封面图片路径
     *
     * @return 封面图片路径，未设置时为null
     */
    private String getCoverTag() {
        Object tag = coverImage.getTag();
        return tag != null ? tag.toString() : null;
    }

    /**
     * 移除封面图片信息
     */
    final void clearCoverImage() {
        // Only a set cover is reset, to the placeholder drawable with no tag, so a later cover
        // upload has no path to read.
        if (!Utils.isNullOrEmpty(getCoverTag())) {
            coverImage.setTag(null);
            coverImage.setImageResource(R.drawable.icon_add_cover_photo);
        }
    }

    /**
     * 图片上传流程回调
     */
    interface UploadCallback {
        /**
         * index follows uploadPhoto's numbering: -1 is the cover, 0 and above are imagePaths
         * entries, and a value past the list end means all inline images are done.
         */
        void onNextImage(int index);

        void onError(String message);

        void onFinish();
    }
}
