/*
 * Holds one category page. It reads a JSON argument, takes its tag_id for the delegate's title,
 * and once the view exists hands the same JSON to a new ArticleListFragment loaded into the
 * content frame. The list therefore queries with this category's parameters.
 */
package com.meltatia.user.ui.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.utils.JsonUtil;
import com.meltatia.user.ui.base.BaseUserFragment;

public class ArticleSortListFragment  extends BaseUserFragment<ArticleSortListDelegate> {
    private int tagId;
    private String params;
    @Override
    public void initData() {
        // Falls back to an empty string when no "json" argument was given.
        params = getArguments().getString("json","");
        tagId  = JsonUtil.getMsgInt(params,"tag_id");
    }

    @Override
    protected Class<ArticleSortListDelegate> getDelegateClass() {
        return ArticleSortListDelegate.class;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unchanged JSON is passed on, so the list's first request carries the same tag_id as
        // the title.
        viewDelegate.setLoadingFragment(ArticleListFragment.newInstance(params));

    }


    /**
     *
     * @param aParams 参数
     */
    public static ArticleSortListFragment newInstance(String aParams) {
        ArticleSortListFragment fragment = new ArticleSortListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("json",aParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getTagId() {
        return tagId;
    }
}
