/*
 * Supplies ImageWatcher's loading view as a centred spinner. initialView builds it hidden,
 * ImageWatcher adds it to each page and calls start when that page's load begins, and calls stop
 * once the picture or the error arrives.
 */
package com.core.base.view.imagewatcher;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner in the middle of the page while its picture loads.
 */
public class CustomLoadingUIProvider implements ImageWatcher.LoadingUIProvider {

    @Override
    public View initialView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        // -2 is WRAP_CONTENT, so the spinner keeps its natural size. CENTER takes effect because
        // ImageWatcher adds it to a FrameLayout page.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(params);
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }

    @Override
    public void start(View loadView) {
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stop(View loadView) {
        loadView.setVisibility(View.GONE);
    }
}
