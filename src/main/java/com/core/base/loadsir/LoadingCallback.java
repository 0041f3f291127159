/*
 * Supplies the layout LoadSir shows while data loads, keeps the base class's success visibility,
 * and after the base view setup runs, looks up the loading image in that layout.
 */
package com.core.base.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.coder.loadsir.callback.BaseLoadingCallback;
import com.core.base.R;

public class LoadingCallback extends BaseLoadingCallback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_load;
    }

    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        ImageView ivLoading = view.findViewById(R.id.iv_loadsir_loading);
    }
}
