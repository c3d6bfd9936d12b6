/*
 * Bitmap helpers: one measures a bitmap's memory use, and one re-encodes a bitmap as JPEG at
 * falling quality until it is under 2 MiB, then decodes it back.
 */
package com.pellevel.youxiclient.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BmpUtils {

    /**
     * 2 MiB in bytes, which is 2,097,152.
     */
    public static long M_2 = 2 * 1024 * 1024;


    /*获取bitmap占用的内存空间*/
    @SuppressLint("NewApi")
    public static long getBitmapsize(Bitmap value) {
        //minapi-12 SDK_INT<12使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return value.getByteCount();
        }
        // Older API levels lack getByteCount, so the size falls back to bytes per row times row
        // count.
        return value.getRowBytes() * value.getHeight();
    }


    public static Bitmap compress(Bitmap bitmap){
        int quality=100;//压缩率
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer division makes this test mean "at least 2 MiB": 2,500,000 bytes gives 2 and
        // compresses again, while 1,900,000 gives 1 and stops. Quality drops by 10 per pass, so
        // the last try is at 0.
        while ( baos.toByteArray().length / 1024/1024 > 1 && quality > 0) { // 循环判断压缩后图片是否达到2mb,达到则继续压缩
            baos.reset();//重置baos即清空baos
            quality  -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩quality%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding gives a new bitmap that carries the JPEG loss, and the input bitmap is left
        // unchanged.
        Bitmap bitmapnew = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成另一个bitmap
        return bitmapnew;
    }

    private int getFileSize(String filePath) {
        // Returns -1 for a null or empty path or when opening or reading fails; otherwise it
        // returns the estimate from available().
        int bytes = -1;
        if (Utils.isNullOrEmpty(filePath))
            return bytes;
        File file = new File(filePath);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            bytes = fis.available();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

}
