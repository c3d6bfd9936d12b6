package com.dorrevex.internals;

/**
 * The enumeration of scaling types.
 */
public enum ScalingMode {
    SCALE_ASPECT_FIT,
    SCALE_ASPECT_FILL,
    SCALE_FILL;
}
