/*
 * Hosts the search screen. It builds three result lists (advisory, doctor, article) with an empty
 * query and hands them, with the tab titles, to SearchDelegate. Each submitted query goes to one
 * list through a local broadcast. A single SearchListBroadcast receiver is registered in onCreate
 * and unregistered in onDestroy. sendBroadcast points it with setListening at the list for the
 * given tab before sending, so each send overwrites the receiver's target.
 */
package com.meltatia.user.ui.search;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.core.base.fragment.BaseFragment;
import com.meltatia.user.R;
import com.meltatia.user.broadcast.SearchListBroadcast;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.ui.advisory.AdvisoryListFragment;
import com.meltatia.user.ui.article.ArticleListFragment;
import com.meltatia.user.ui.base.BaseUserFragment;
import com.meltatia.user.ui.doctor.DoctorListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchFragment extends BaseUserFragment<SearchDelegate> {
    private List<BaseFragment> mFragments;
    private List<String> mTabs;
    private AdvisoryListFragment mAdvisoryFragment;
    private DoctorListFragment mDoctorFragment;
    private ArticleListFragment mArticleFragment;
    private SearchListBroadcast mSearchBroadcast;
    private IntentFilter mIntentFilter;

    @Override
    protected Class<SearchDelegate> getDelegateClass() {
        return SearchDelegate.class;
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void initData() {
        // The order in which lists are added here is the tab index order that sendBroadcast
        // switches on: 0 advisory, 1 doctor, 2 article.
        mFragments = new ArrayList<>();
        mTabs = Arrays.asList(getResources().getStringArray(R.array.app_search_tab_title));
        mAdvisoryFragment = AdvisoryListFragment.newInstance(ApiRequestParam.searchAdvisoryParam(""));
        mFragments.add(mAdvisoryFragment);
        mDoctorFragment = DoctorListFragment.newInstance(ApiRequestParam.searchDoctorParam(""));
        mFragments.add(mDoctorFragment);
        mArticleFragment = ArticleListFragment.newInstance(ApiRequestParam.searchArticleListParam(""));
        mFragments.add(mArticleFragment);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Building the tabs waits for the view, because setTabView needs the pager and tab strip
        // that the delegate binds.
        viewDelegate.setTabView(mFragments, mTabs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchBroadcast = new SearchListBroadcast();
        mIntentFilter= new IntentFilter();
        // The action is the receiver's class name, which sendBroadcast also sets, so only those
        // intents match this filter.
        mIntentFilter.addAction(SearchListBroadcast.class.getName());
        // Registered with the app's local broadcasts only, so the query never leaves the app and no
        // other app can send it; onDestroy unregisters it there.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mSearchBroadcast, mIntentFilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mSearchBroadcast);
    }

    public void sendBroadcast(int index,String content) {
        Intent intent = new Intent();
        // An index outside 0 to 2 matches no case and leaves the previous target in place, but the
        // intent is still sent.
        switch (index){
            case 0:
                mSearchBroadcast.setListening(mAdvisoryFragment);
                break;
            case 1:
                mSearchBroadcast.setListening(mDoctorFragment);
                break;
            case 2:
                mSearchBroadcast.setListening(mArticleFragment);
                break;
        }
        intent.setAction(SearchListBroadcast.class.getName());
        intent.putExtra("content", content);
        // LocalBroadcastManager delivers asynchronously on the main thread, so the query, under
        // the "content" extra, reaches the target set above unless another send changes it first.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }
}
