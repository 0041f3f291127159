/*
 * List view delegate that connects a RecyclerView to a paging adapter and fills it from JSON
 * results. initWidget runs the subclass hooks in a fixed order, and load-more requests go back to
 * the host fragment or Activity. Results arrive through the two public setAdapterData overloads,
 * which parse the JSON and share one private step. That step replaces or appends rows, ends or
 * completes load-more, and stops the refresh spinner.
 */
package com.core.base.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.activity.NetworkListViewActivity;
import com.core.base.entity.BaseListBean;
import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 列表视图代理：initWidget 中依次取列表、布局管理器、适配器，再设置加载更多和空布局
 *
 * @param <T> 数据类型
 * @param <A> 适配器类型
 */
public abstract class NetworkListViewDelegate<T, A extends BaseQuickAdapter> extends NetworkDelegate<T>
        implements BaseQuickAdapter.RequestLoadMoreListener {

    private A mAdapter;

    public abstract RecyclerView getListView();

    public abstract LinearLayoutManager getManager();

    /** 创建适配器（子类在此保存自己的mAdapter） */
    public abstract A getAdapter();

    public abstract void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener listener, RecyclerView recyclerView);

    public abstract void setEmptyView();

    @Override
    public void initWidget() {
        super.initWidget();
        RecyclerView listView = getListView();
        // The layout manager is set before the adapter, and the adapter is stored before the
        // load-more and empty-view hooks run, because setAdapterData later updates that stored
        // mAdapter.
        listView.setLayoutManager(getManager());
        mAdapter = getAdapter();
        listView.setAdapter(mAdapter);
        setOnLoadMoreListener(this, listView);
        setEmptyView();
    }

    /**
     * 默认交给宿主加载下一页
     */
    @Override
    public void onLoadMoreRequested() {
        // A non-null mFragment is cast to NetworkListViewFragment; otherwise the Activity is cast
        // to NetworkListViewActivity, so the host must be of the matching type.
        if (mFragment != null) {
            ((NetworkListViewFragment) mFragment).onLoadMoreRequested();
        } else {
            ((NetworkListViewActivity) getActivity()).onLoadMoreRequested();
        }
    }

    /**
     * 分页数据，最后一页后结束加载更多
     */
    public void setAdapterData(int page, JsonObject data, Class cls) {
        BaseListBean bean = (BaseListBean) JsonUtil.getResult(data.toString(), cls);
        // The last page is reached when page reaches num_page: with num_page 3, page 2 completes
        // load-more and page 3 ends it.
        setAdapterData(page, (List) bean.getResultData(), page >= bean.data.pagenation.num_page);
    }

    /**
     * 数组数据，返回空数组后结束加载更多
     */
    public void setAdapterData(int page, JsonArray data, Class cls) {
        List list = JsonUtil.getResultList(data.toString(), cls);
        // Array results carry no page count, so an empty list is the only end signal; a page with
        // 10 rows keeps load-more open.
        setAdapterData(page, list, list.isEmpty());
    }

    private void setAdapterData(int page, List list, boolean end) {
        // 第一页替换数据，之后追加
        if (page == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // loadMoreEnd stops further load-more requests, while loadMoreComplete re-arms load-more
        // for the next page.
        if (end) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // The spinner is cleared whichever page arrived; with no refresh view in the layout this
        // step is skipped.
        if (getRefreshView() != null) {
            getRefreshView().setRefreshing(false);
        }
    }
}
