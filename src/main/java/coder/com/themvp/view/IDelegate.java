/*
 * Contract a presenter uses to drive a view delegate: create inflates the root view, getRootView
 * hands it over, and initWidget runs afterwards.
 */
package coder.com.themvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 视图层代理接口
 */
public interface IDelegate {

    void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    View getRootView();

    /** 视图创建后初始化控件 */
    void initWidget();
}
