/*
 * Stand-in for Glide's obfuscated resource animation type com.bumptech.glide.e.a.c. The Glide
 * stand-in animates nothing and hands null.
 */
package com.bumptech.glide.e.a;

public interface c {
}
