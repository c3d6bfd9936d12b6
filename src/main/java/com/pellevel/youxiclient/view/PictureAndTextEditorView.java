package com.pellevel.youxiclient.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text with pictures: a picture is held in the text as "<img src='path' />" on a line of its own
 * and shown as the picture itself. The pictures are those whose marks are still in the text.
 */
public class PictureAndTextEditorView extends EditText {
    private static final Pattern IMAGE = Pattern.compile("<img src='(.*?)' />");

    public PictureAndTextEditorView(Context context) {
        super(context);
    }

    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void insertImage(String path) {
        String mark = "<img src='" + path + "' />";
        SpannableString picture = new SpannableString(mark);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (bitmap != null) {
            if (width > 0 && bitmap.getWidth() > width) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
            }
            picture.setSpan(new ImageSpan(getContext(), bitmap), 0, mark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int start = Math.max(getSelectionStart(), 0);
        getText().insert(start, "\n");
        getText().insert(start + 1, picture);
        getText().insert(start + 1 + mark.length(), "\n");
        setSelection(start + mark.length() + 2);
    }

    /** The paths of the pictures in the text, in order. */
    public List<String> getImgList() {
        List<String> paths = new ArrayList<>();
        Matcher matcher = IMAGE.matcher(getText().toString());
        while (matcher.find()) paths.add(matcher.group(1));
        return paths;
    }
}
