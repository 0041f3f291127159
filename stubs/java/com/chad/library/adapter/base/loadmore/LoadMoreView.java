// Stand-in for chad BaseRecyclerViewAdapterHelper 2.x LoadMoreView: the load-more row, built in code.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LoadMoreView {
    private boolean mLoadMoreEndGone;

    /**
     * true: 没有更多数据时隐藏整行
     */
    public void setLoadMoreEndGone(boolean loadMoreEndGone) {
        mLoadMoreEndGone = loadMoreEndGone;
    }

    public boolean isLoadEndGone() {
        return mLoadMoreEndGone;
    }

    public View createView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Only loading and end are shown, as fixed text; the library's view also has a load-failed
     * state.
     */
    public void convert(View view, boolean end) {
        ((TextView) view).setText(end ? "没有更多了" : "正在加载...");
    }
}
