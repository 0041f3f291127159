package com.meltatia.user.ui.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表底部加载更多：使用LoadMoreView默认的文字行（加载中/没有更多了）
 */
public class SimpleLoadMoreView extends LoadMoreView {
}
