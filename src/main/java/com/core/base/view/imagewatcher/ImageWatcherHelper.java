/*
 * Builder-style setup for ImageWatcher. with() takes the activity and loader, and each setter
 * records an option and returns the helper for chaining. show creates the watcher on its first
 * call, copies the options into it and adds it over android.R.id.content. Later calls reuse that
 * watcher, so setters called after the first show no longer affect it.
 */
package com.core.base.view.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Configures an ImageWatcher and adds it over the activity's content on the first show.
 */
public class ImageWatcherHelper {

    private final Activity mActivity;
    private final ImageWatcher.Loader mLoader;
    /**
     * Stays 0 unless setTranslucentStatus is called, giving no top padding.
     */
    private int mStatusBarHeight;
    private int mErrorImageRes;
    private ImageWatcher.IndexProvider mIndexProvider;
    private ImageWatcher.LoadingUIProvider mLoadingUIProvider;
    private ImageWatcher mImageWatcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        mActivity = activity;
        mLoader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /**
     * The status bar height, kept clear above the pictures when the status bar is translucent.
     */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        mStatusBarHeight = statusBarHeight;
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int resId) {
        mErrorImageRes = resId;
        return this;
    }

    public ImageWatcherHelper setIndexProvider(ImageWatcher.IndexProvider indexProvider) {
        mIndexProvider = indexProvider;
        return this;
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider loadingUIProvider) {
        mLoadingUIProvider = loadingUIProvider;
        return this;
    }

    public ImageWatcher show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> urlList) {
        if (mImageWatcher == null) {
            mImageWatcher = new ImageWatcher(mActivity, mLoader);
            // Top padding moves the pager and index view below the status bar, while the black
            // background still covers the padded strip.
            mImageWatcher.setPadding(0, mStatusBarHeight, 0, 0);
            mImageWatcher.mErrorImageRes = mErrorImageRes;
            mImageWatcher.mIndexProvider = mIndexProvider;
            mImageWatcher.mLoadingUIProvider = mLoadingUIProvider;
            // Added as the last child of the activity's content view, so it draws above the
            // screen's own views.
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            content.addView(mImageWatcher, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mImageWatcher.show(clicked, imageGroup, urlList);
        // Returned so the caller can dismiss it or check whether it is showing.
        return mImageWatcher;
    }
}
