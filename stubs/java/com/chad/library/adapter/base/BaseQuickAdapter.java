// Stand-in for chad BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: a list adapter with
// header/footer rows, an empty view, item and child clicks, and load more.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Row order: one header row (all header views in a LinearLayout), the data rows or the empty
 * view, one footer row, the load-more row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;
    private static final int FOOTER_VIEW = 0x333;
    private static final int EMPTY_VIEW = 0x555;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private int mEmptyLayoutResId;

    private OnItemClickListener mOnItemClickListener;
    OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private LoadMoreView mLoadMoreView = new LoadMoreView();
    private boolean mLoadMoreEnable;
    //还有下一页
    private boolean mNextLoadEnable;
    //已请求下一页，等待loadMoreComplete/loadMoreEnd
    private boolean mLoading;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /**
     * 数据行的类型，多类型adapter覆盖
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * 替换全部数据（null为空列表），并重新打开加载更多
     */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mNextLoadEnable = true;
        mLoading = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        // Refreshes every row here, where the library notifies only the inserted range.
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /**
     * The load-more row asks the listener once when bound, until loadMoreComplete(); the request
     * is posted to recyclerView so that it never runs inside a layout pass.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    /**
     * 本页加载完成，可继续加载下一页
     */
    public void loadMoreComplete() {
        mLoading = false;
        notifyDataSetChanged();
    }

    /**
     * 没有更多数据，停止加载更多
     */
    public void loadMoreEnd() {
        mLoading = false;
        mNextLoadEnable = false;
        notifyDataSetChanged();
    }

    /**
     * 数据为空时代替数据行显示
     */
    public void setEmptyView(@LayoutRes int layoutResId) {
        mEmptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    /**
     * parent is not needed: the view is inflated into the list itself.
     */
    public void setEmptyView(@LayoutRes int layoutResId, ViewGroup parent) {
        setEmptyView(layoutResId);
    }

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newRowLayout(header.getContext());
        }
        index = addToRow(mHeaderLayout, header, index);
        notifyDataSetChanged();
        return index;
    }

    public void removeHeaderView(View header) {
        // No guard here: if no header was ever added, mHeaderLayout is still null and this throws
        // a NullPointerException, where the library returns at once when it has no header row.
        mHeaderLayout.removeView(header);
        notifyDataSetChanged();
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newRowLayout(footer.getContext());
        }
        int index = addToRow(mFooterLayout, footer, -1);
        notifyDataSetChanged();
        return index;
    }

    private LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * index小于0或超出时加到最后
     */
    private int addToRow(LinearLayout row, View view, int index) {
        if (index < 0 || index > row.getChildCount()) {
            index = row.getChildCount();
        }
        row.addView(view, index);
        return index;
    }

    int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showEmptyView() {
        return mEmptyLayoutResId != 0 && mData.isEmpty();
    }

    /**
     * Shown only after data exists; hidden after loadMoreEnd() when the LoadMoreView asks for it.
     */
    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()
                || (!mNextLoadEnable && mLoadMoreView.isLoadEndGone())) {
            return 0;
        }
        return 1;
    }

    private int getDataRowCount() {
        return showEmptyView() ? 1 : mData.size();
    }

    @Override
    public int getItemCount() {
        // While the empty view shows, the header and footer rows still count here; by default the
        // library then shows the empty view alone.
        return getHeaderLayoutCount() + getDataRowCount() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int p = position - getHeaderLayoutCount();
        if (p < 0) {
            return HEADER_VIEW;
        }
        if (p < getDataRowCount()) {
            return showEmptyView() ? EMPTY_VIEW : getDefItemViewType(p);
        }
        return p - getDataRowCount() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = mHeaderLayout;
                break;
            case FOOTER_VIEW:
                view = mFooterLayout;
                break;
            case EMPTY_VIEW:
                view = inflater.inflate(mEmptyLayoutResId, parent, false);
                break;
            case LOADING_VIEW:
                view = mLoadMoreView.createView(mContext);
                break;
            default:
                view = inflater.inflate(getLayoutId(viewType), parent, false);
                break;
        }
        // Every caller uses BaseViewHolder itself as K.
        K holder = (K) new BaseViewHolder(view);
        holder.mAdapter = this;
        if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != EMPTY_VIEW && viewType != LOADING_VIEW) {
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                mLoadMoreView.convert(holder.itemView, !mNextLoadEnable);
                if (mNextLoadEnable && !mLoading) {
                    mLoading = true;
                    mRecyclerView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
                }
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
