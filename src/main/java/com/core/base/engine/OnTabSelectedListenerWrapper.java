/*
 * No-op implementation of TabLayout's three tab callbacks, so a listener can extend it and
 * override only the callback it needs.
 */
package com.core.base.engine;

import android.support.design.widget.TabLayout;

/**
 * TabLayout监听的空实现，只覆盖需要的方法
 */
public class OnTabSelectedListenerWrapper implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
