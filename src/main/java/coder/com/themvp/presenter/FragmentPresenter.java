/*
 * Makes a Fragment the controller for a view delegate, split over three lifecycle callbacks.
 * onCreate builds the delegate through ActivityPresenter.newDelegate, onCreateView has it inflate
 * against the container and returns its root, and onViewCreated runs initWidget. They must keep
 * that order, since the delegate is null before onCreate and has no root view before create.
 */
package coder.com.themvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import coder.com.themvp.view.IDelegate;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment 作为控制层：onCreate 创建代理，onCreateView 创建视图，onViewCreated 初始化控件
 */
public abstract class FragmentPresenter<T extends IDelegate> extends SupportFragment {
    protected T viewDelegate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate = ActivityPresenter.newDelegate(getDelegateClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed so layout params fit the parent; the delegate does not attach to
        // it, because the fragment adds the returned view itself.
        viewDelegate.create(inflater, container, savedInstanceState);
        return viewDelegate.getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDelegate.initWidget();
    }

    protected abstract Class<T> getDelegateClass();
}
