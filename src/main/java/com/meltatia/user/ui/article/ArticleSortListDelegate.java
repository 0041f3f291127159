/*
 * Shows a titled page for one article category. The page has a back button that finishes the
 * current activity, a header title chosen from the fragment's tag id, and a content frame into
 * which the fragment loads the article list.
 */
package com.meltatia.user.ui.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.fragment.BaseFragment;
import com.core.base.global.AppManager;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

public class ArticleSortListDelegate extends BaseAppDelegate<JsonObject> {
    private TextView mTopTitleView;
    private ArticleSortListFragment  mFragment;
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_head_content;
    }
    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater,container,savedInstanceState);
        mFragment = (ArticleSortListFragment) getFragment();
    }
    @Override
    public void initWidget() {
        mTopTitleView = get(R.id.tv_top_title);
        setTagTitle();
        get(R.id.iv_back).setOnClickListener(aView -> {
            // Back leaves through AppManager.finishActivity rather than by popping a fragment.
            AppManager.getAppManager().finishActivity();
        });
    }

    private void setTagTitle() {
        // Tag ids 1 to 8 each set a fixed title; any other value leaves the title the layout
        // already shows. The value comes from tag_id, which the fragment's initData parses.
        switch (mFragment.getTagId()) {
            case 1:
                mTopTitleView.setText("输卵管不孕");
                break;
            case 2:
                mTopTitleView.setText("卵巢性不孕");
                break;
            case 3:
                mTopTitleView.setText("子宫性不孕");
                break;
            case 4:
                mTopTitleView.setText("排卵管不孕");
                break;
            case 5:
                mTopTitleView.setText("内分泌不孕");
                break;
            case 6:
                mTopTitleView.setText("输卵管堵塞");
                break;
            case 7:
                mTopTitleView.setText("多囊卵巢");
                break;
            case 8:
                mTopTitleView.setText("排卵障碍");
                break;
        }
    }

    public void setLoadingFragment(BaseFragment aFragment) {
        // The list is loaded into fl_content as the root child fragment of the hosting fragment.
        mFragment.loadRootFragment(R.id.fl_content,aFragment);
    }
}
