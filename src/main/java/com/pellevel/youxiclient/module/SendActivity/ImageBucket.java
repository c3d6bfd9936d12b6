package com.pellevel.youxiclient.module.SendActivity;

import java.util.ArrayList;

/**
 * One album (media store bucket) and its pictures.
 */
public class ImageBucket {
    public String bucketName;
    public ArrayList<ImageItem> imageList = new ArrayList<ImageItem>();
}
