// Stand-in for kingja LoadSir Callback: one load state (loading, empty, error...) and its view.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {

    public Callback() {
    }

    /**
     * 状态布局id，第一次显示时才加载
     */
    protected abstract int onCreateView();

    /**
     * 点击状态布局时调用，返回false则交给OnReloadListener处理
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /**
     * 显示此状态时是否保留原内容可见
     */
    public boolean getSuccessVisible() {
        return false;
    }

    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Inflates a new view for one LoadLayout; the instance itself keeps no view, so one callback
     * can serve every registered page.
     */
    public View createView(Context context, OnReloadListener listener) {
        View view = View.inflate(context, onCreateView(), null);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(context, view) && listener != null) {
                listener.onReload(v);
            }
        });
        onViewCreate(context, view);
        return view;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
