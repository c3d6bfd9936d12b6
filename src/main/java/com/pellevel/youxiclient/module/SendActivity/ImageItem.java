package com.pellevel.youxiclient.module.SendActivity;

import java.io.Serializable;

/**
 * One picture of the device's media store, handed to ImageGridActivity in a bucket's list.
 */
public class ImageItem implements Serializable {
    public String imageId;
    public String imagePath;
    public boolean isSelected = false;
}
