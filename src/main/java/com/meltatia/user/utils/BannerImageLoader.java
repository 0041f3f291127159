/*
 * Adapts the banner library's image-loader callback to the app's own image loader and passes the
 * path object through unchanged.
 */
package com.meltatia.user.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图imageLoader,第三方
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        com.coder.imageloader.loader.ImageLoader.with(context).load(path).into(imageView);
    }
}
