// Stand-in for kingja LoadSir LoadLayout: holds the original content and one view per state.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final View mContent;
    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<? extends Callback>, Callback> mCallbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> mViews = new HashMap<>();

    /**
     * Takes over the content's layout params; the content then fills this layout.
     */
    public LoadLayout(Context context, View content, Callback.OnReloadListener listener, List<Callback> callbacks) {
        super(context);
        mContent = content;
        mOnReloadListener = listener;
        for (Callback callback : callbacks) {
            mCallbacks.put(callback.getClass(), callback);
        }
        if (content.getLayoutParams() != null) {
            setLayoutParams(content.getLayoutParams());
        }
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows one state; its view is inflated the first time. The content stays visible only for
     * SuccessCallback or a callback whose getSuccessVisible() is true.
     */
    public void showCallback(Class<? extends Callback> status) {
        // An unregistered state hides every state view and the content here, where the library
        // throws IllegalArgumentException.
        Callback callback = mCallbacks.get(status);
        if (callback != null && !mViews.containsKey(status)) {
            View view = callback.createView(getContext(), mOnReloadListener);
            mViews.put(status, view);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (Map.Entry<Class<? extends Callback>, View> entry : mViews.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == status ? VISIBLE : GONE);
        }
        boolean success = status == SuccessCallback.class || (callback != null && callback.getSuccessVisible());
        mContent.setVisibility(success ? VISIBLE : INVISIBLE);
    }
}
