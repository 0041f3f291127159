/*
 * Adds page-based loading to the network fragment. It keeps the current page, overrides the
 * parent's parameterless request as empty and calls requestNetData(page) instead. Reload and
 * refresh go back to page 1, load-more advances the page, and setAdapterData passes each page to
 * the delegate, changing the load-service state only for the first page.
 */
package com.core.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.delegate.NetworkListViewDelegate;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 列表数据处理fragment
 */
public abstract class NetworkListViewFragment<T extends NetworkListViewDelegate>
        extends NetworkFragment<T> {


    private int page = 1;
    /**
     * Shadows the parent's flag, because the setter override writes only this one, so the parent's
     * onViewCreated still calls the empty requestNetData().
     */
    private boolean notRequestSign;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!notRequestSign) {
            requestNetData(getPage());
        }
    }


    /**
     * Left empty so that the parent's call from onViewCreated does nothing, and paging goes
     * through requestNetData(int).
     */
    @Override
    public void requestNetData() {
    }

    /**
     * 需要实现的内容
     * 加载数据时的逻辑实现，按传入的分页请求网络
     * 请使用{@link #setAdapterData(int, JsonArray, Class)}  设置适配器数据
     */
    public abstract void requestNetData(int page);

    @Override
    public void initData() {
        super.initData();
        // Runs after initRequestParam and resets the page to 1 each time the fragment is created.
        setPage(1);
    }

    public void onLoadMoreRequested() {
        // Saves the incremented page before the request is issued, e.g. page 2 becomes 3
        // before requesting page 3.
        page = getPage();
        page++;
        requestNetData(page);
    }

    @Override
    public void reload(View v) {
        setPage(1);
        requestNetData(1);
    }

    @Override
    public void onRefreshData() {
        setPage(1);
        requestNetData(1);
    }

    /**
     * 设置列表数据的适配器，并显示加载成功的页面
     *
     * @param page  网络请求的分页，首次设置为1，后面需要page+1加载更多数据
     * @param data  以JSONObject形式传递进去的数据
     * @param cls   需要转换为的具体类
     */
    public void setAdapterData(int page, JsonObject data, Class cls) {
        viewDelegate.setAdapterData(page, data, cls);
        // Only the first page updates the load service, letting the convertor choose a state from
        // the parsed BaseListBean; later pages leave the state unchanged.
        if (page == 1 && loadService != null) {
            loadService.showWithConvertor(parseData(data, cls));
        }
    }

    /**
     * 首次调用请传递page值为1，后面刷新数据仅需传入对应page值
     */
    public void setAdapterData(int page, JsonArray array, Class cls) {
        viewDelegate.setAdapterData(page, array, cls);
        if (page == 1 && loadService != null) {
            // Array data skips the convertor and shows success directly on page 1.
            loadService.showSuccess();
        }
    }

    public int getPage() {
        return page;
    }

    /**
     * onLoadMoreRequested() 会获取page并+1
     *
     * @param page
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 设置列表界面在视图创建时是否不直接请求数据
     *
     * @param notRequestSign
     */
    @Override
    public void setNotRequestSign(boolean notRequestSign) {
        this.notRequestSign = notRequestSign;
    }
}
