/*
 * Base view delegate that inflates the layout given by getRootLayoutId and caches child lookups by
 * id. create must run before get or getRootView, since both read rootView. create also empties the
 * cache, so a re-inflated view never hands back widgets from the old tree.
 */
package coder.com.themvp.view;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 视图层代理基类，不带泛型，子类以原始类型继承时 get() 仍保留泛型返回值
 */
public abstract class AppDelegate implements IDelegate {
    protected final SparseArray<View> mViews = new SparseArray<>();

    protected View rootView;

    public abstract int getRootLayoutId();

    /**
     * 不添加到 container，由 Activity/Fragment 自己放置根布局
     */
    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViews.clear();
        rootView = inflater.inflate(getRootLayoutId(), container, false);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void initWidget() {
    }

    /** 查找根布局中的控件并缓存 */
    public <V extends View> V get(int id) {
        View view = mViews.get(id);
        // A null result is stored too, but null reads as a miss, so an id missing from the layout
        // is searched again on every call.
        if (view == null) {
            view = rootView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller, not here.
        return (V) view;
    }
}
