/*
 * Small fluent builder over Glide. with creates a fresh loader per call, asCircle and load record
 * settings on that instance, and into builds the Glide request from them and starts it. Each chain
 * should start with with, since settings stay on the instance and into uses whatever load last
 * stored.
 */
package com.coder.imageloader.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载：ImageLoader.with(context).asCircle().load(url).into(imageView)
 */
public class ImageLoader {

    private final Context mContext;
    private boolean mCircle;
    private Object mModel;

    private ImageLoader(Context context) {
        mContext = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /**
     * 圆形裁剪
     */
    public ImageLoader asCircle() {
        mCircle = true;
        return this;
    }

    public ImageLoader load(Object model) {
        mModel = model;
        return this;
    }

    public void into(ImageView imageView) {
        RequestBuilder<?> builder = Glide.with(mContext).load(mModel);
        if (mCircle) {
            // The circle crop is added as a request option, and only when asCircle was called
            // before into.
            builder = builder.apply(RequestOptions.circleCropTransform());
        }
        builder.into(imageView);
    }
}
