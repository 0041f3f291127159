/*
 * Builds the article detail screen as a comment list whose adapter carries three header views: the
 * article body (title, source, date, author, view count and an HTML WebView), a non-scrolling list
 * of related articles, and a comment title with a count. ArticleDetailsFragment fills it after its
 * network calls through setArticleData, setRelatedArticle, setRemarkView and setCollectView, and
 * gets the like and send taps back through collect and addRemark. initWidget attaches the headers
 * to mAdapter, so getAdapter must already have created it. The header views, and the fields
 * pointing into them, exist only after initWidget has run.
 */
package com.meltatia.user.ui.article;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.engine.RecyclerViewDivider;
import com.core.base.utils.UIUtils;
import com.meltatia.user.R;
import com.meltatia.user.engine.WebViewSettingsInitializer;
import com.meltatia.user.entity.ArticleEntity;
import com.meltatia.user.entity.ArticleListEntity;
import com.meltatia.user.ui.adapter.ArticleAdapter;
import com.meltatia.user.ui.adapter.ArticleCommentAdapter;
import com.meltatia.user.utils.UserUtils;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailsDelegate extends NetworkListViewDelegate implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener{

    /**
     * Owning fragment, cast in create; the network actions and the Context come from it.
     */
    private ArticleDetailsFragment mFragment;
    /**
     * View count shown in the content header.
     */
    private TextView mNumView;
    //标题
    private TextView mTitleView;
    //来源
    private TextView mSourceView;
    //时间
    private TextView mDateView;
    //文章内容
    private WebView mWebView;
    //作者
    private TextView mAuthorView;
    //文章列表适配器
    private ArticleAdapter mArticleAdapter;

    //评论列表适配器
    private ArticleCommentAdapter mAdapter;
    //评论
    private EditText mRemarkView;
    //评论消息数量
    private TextView mMsgNumView;
    //收藏按钮
    private ImageView mLikeView;
    //评论标题
    private View mRemarkTitleView;
    //文章数据
    private ArticleEntity mItem;
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_article_details;
    }
    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater,container,savedInstanceState);
        // The cast throws ClassCastException if this delegate is hosted by any other fragment
        // type.
        mFragment = (ArticleDetailsFragment) getFragment();
    }
    @Override
    public RecyclerView getListView() {
        return get(R.id.list_view);
    }
    @Override
    public LinearLayoutManager getManager() {
        return new LinearLayoutManager(mFragment.mContext, LinearLayoutManager.VERTICAL, false);
    }
    @Override
    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener aListener, RecyclerView aRecyclerView) {
        // Reads mAdapter, so getAdapter must have run first; this delegate itself is registered as
        // the load-more listener.
        mAdapter.setOnLoadMoreListener(this,aRecyclerView);
    }
    @Override
    public void setEmptyView() {}
    @Override
    public ArticleCommentAdapter getAdapter() {
        // Kept in the field so that initWidget, setRemarkView and setOnLoadMoreListener all work
        // on this same instance; calling getAdapter again would replace it and lose the headers.
        this.mAdapter = new ArticleCommentAdapter(R.layout.adapter_article_comment_list_item,null);
        return this.mAdapter;
    }
    @Override
    public void initWidget() {
        super.initWidget();
        mRemarkView = get(R.id.et_remark);
        mMsgNumView = get(R.id.tv_msg_num);
        mLikeView = get(R.id.iv_like);

        // Header order 0, 1, 2 fixes the on-screen order: content, then related articles, then the
        // comment title. getArticleListView must run before the click listener is set below,
        // since it creates mArticleAdapter.
        mAdapter.addHeaderView(getContentHeadView(), 0);
        mAdapter.addHeaderView(getArticleListView(), 1);
        mAdapter.addHeaderView(getRemarkTitleView(), 2);

        mArticleAdapter.setOnItemClickListener(this);

        // Both buttons are routed to onClick below.
        setOnClickListener(this,R.id.iv_send,R.id.iv_like);
    }
    /*
    *获取评论标题
     */
    private View getRemarkTitleView() {
        // Stored so setRemarkView can remove this same view and later put it back at index 2.
        mRemarkTitleView = UIUtils.inflate(R.layout.layout_article_deatils_remark_title);
        return mRemarkTitleView;
    }
    //推荐文章列表
    private View getArticleListView() {
        View view = UIUtils.inflate(R.layout.layout_article_details_list_top);

        RecyclerView articleListView = view.findViewById(R.id.rv_article);
        // Vertical scrolling is turned off so this nested list scrolls with the outer comment list
        // rather than on its own.
        articleListView.setLayoutManager(new LinearLayoutManager(mFragment.mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        articleListView.addItemDecoration(new RecyclerViewDivider(
                mFragment.mContext, LinearLayoutManager.HORIZONTAL,
                UIUtils.dip2px(1), getDivideColor(R.color.color_app_divide_line),
                UIUtils.dip2px(10), 0,UIUtils.dip2px(10), 0,
                false,true));

        mArticleAdapter = new ArticleAdapter(R.layout.adapter_article_item, null);
        articleListView.setAdapter(mArticleAdapter);
        return view;
    }
    //详情内容布局
    private View getContentHeadView() {
        View view = UIUtils.inflate(R.layout.layout_article_details_content_top);

        mTitleView = view.findViewById(R.id.tv_title);
        mSourceView = view.findViewById(R.id.tv_source);
        mDateView = view.findViewById(R.id.tv_date);
        mWebView = view.findViewById(R.id.web_view);
        // The reference returned by createWebView is the one kept, replacing the one found in the
        // layout.
        mWebView = new WebViewSettingsInitializer().createWebView(mWebView);
        mAuthorView = view.findViewById(R.id.tv_editor_name);
        mNumView = view.findViewById(R.id.tv_num);
        return view;
    }

    public void setArticleData(ArticleEntity aItem) {
        // A null aItem throws at mItem.title and is caught here. A failure part way leaves the
        // earlier views holding new values and the later ones unchanged.
        try{
            mItem = aItem;
            mTitleView.setText(mItem.title);
            mSourceView.setText(mItem.articleCategoryName);//来源
            mDateView.setText(UserUtils.getYMD(mItem.releaseTime));//时间

            // The HTML is loaded with a null base URL, so relative links in the content have no
            // base to resolve against.
            mWebView.loadDataWithBaseURL(null,getNewContent(mItem.content),"text/html","UTF-8",null);

            mAuthorView.setText(mItem.author);
            mNumView.setText(mItem.view);
            // The icon follows isCollect; onClick passes the same flag, so the icon and the
            // requested action stay in step.
            if(!mItem.isCollect) {
                mLikeView.setImageResource(R.mipmap.ic_comment_un_like);
            } else {
                mLikeView.setImageResource(R.mipmap.ic_comment_like);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
    //图片宽度铺满，高度自适应
    private String getNewContent(String htmltext){
        // Example: <img src="a.png"> becomes <img src="a.png" width="100%" height="auto">.
        // doc.toString() is the whole parsed document, including the html and body tags Jsoup
        // adds, and it is placed inside the styled div.
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width","100%").attr("height","auto");
        }
        return "<div style=\"line-height:2em;font-size: 15px; 1em\">" + doc.toString() + "</div>";
    }

    public void setRelatedArticle(List<ArticleListEntity> aList) {
        mArticleAdapter.setNewData(aList);
    }

    /**
     * The fragment calls this after each comment page request, whether it succeeded or failed.
     * Example: with 0 loaded comments the title header is removed; with 3 it is at index 2 and the
     * badge shows "3". The count is of the rows loaded so far, not a server total.
     */
    public void setRemarkView() {
        if(mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            mAdapter.removeHeaderView(mRemarkTitleView);
        } else {
            // Back in its place once the first comment arrives.
            if (mRemarkTitleView.getParent() == null) {
                mAdapter.addHeaderView(mRemarkTitleView, 2);
            }
            mMsgNumView.setVisibility(View.VISIBLE);
            mMsgNumView.setText(String.valueOf(mAdapter.getData().size()));
        }

        // The comment request is the step that ends a pull-to-refresh, so the spinner is stopped
        // here.
        if(getRefreshView().isRefreshing()) {
            getRefreshView().setRefreshing(false);
        }
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes mArticleAdapter, the only adapter this listener is set on. The new
        // detail screen is pushed on top of this one.
        ArticleListEntity item = mArticleAdapter.getData().get(position);
        mFragment.start(ArticleDetailsFragment.newInstance(item.id));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_like:
                // Passes the current state; the fragment adds the favorite when false and removes
                // it when true. Before the article has loaded there is nothing to collect.
                if (mItem != null) {
                    mFragment.collect(mItem.isCollect);
                }
                break;
            case R.id.iv_send:
                // The text goes to the fragment exactly as typed, empty included. On success the
                // fragment calls refresh.
                String content = mRemarkView.getText().toString();
                mFragment.addRemark(content);
                break;
        }
    }

    /**
     * Called after a comment is posted: it clears the input and hides the keyboard before
     * onRefresh.
     */
    public void refresh() {
        mRemarkView.setText("");
        closeKeyboard();
        onRefresh();
    }

    public void closeKeyboard() {
        // mFragment.mContext is used as an Activity here through getWindow. If peekDecorView
        // returns null, there is no window token and nothing is hidden.
        InputMethodManager inputMethodManager = (InputMethodManager)mFragment.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v =  mFragment.mContext.getWindow().peekDecorView();
        if(v != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void setCollectView(boolean isLike) {
        // mItem must be non-null. This is only reached after a collect request that started from
        // the guarded like click. The fragment passed its own mItem to setArticleData, so this
        // sets the flag on the same object it already changed.
        mItem.isCollect = isLike;
        if(isLike) {
            mLikeView.setImageResource(R.mipmap.ic_comment_like);
        } else {
            mLikeView.setImageResource(R.mipmap.ic_comment_un_like);
        }
    }
}
