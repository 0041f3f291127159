package com.meltatia.user.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.core.base.entity.BaseListBean;
import com.core.base.utils.JsonUtil;
import com.meltatia.user.AppTestCase;
import com.meltatia.user.R;
import com.meltatia.user.ui.article.ArticleListFragment;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** LoadSir states of a list screen (the topic list): loading, content, empty and error, which reload. */
public class LoadStateTest extends AppTestCase {

    @Test
    public void loadingUntilTheFirstPageArrives() {
        Activity main = startApp();
        // Requests on the io scheduler wait for triggerActions, so the loading page stays visible
        // until then.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        try {
            Activity topic = openTopic(main);
            assertTrue(texts(topic).contains("加载中..."));
            network.triggerActions();
            idle();
            assertTrue(texts(topic).contains("卵巢性不孕怎么调理"));
            assertFalse(texts(topic).contains("加载中..."));
        } finally {
            // Restores the trampoline so later requests run at once, as the other tests expect.
            RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        }
    }

    // The stand-in sends [] for an empty list and only status 0 reaches the convertor, so the
    // screen's own LoadService is handed the results that map to the empty and error pages.
    @Test
    public void emptyAndErrorPagesReloadTheFirstPage() {
        ListViewActivity topic = openTopic(startApp());
        ArticleListFragment list = fragment(topic, ArticleListFragment.class);
        // An empty data object maps to the empty page and status 400 to the error page; the order
        // matches pages.
        String[] replies = {"{\"status\":0,\"data\":{}}", "{\"status\":400}"};
        String[] pages = {"暂无数据", "加载失败，点击重试"};
        for (int i = 0; i < 2; i++) {
            list.loadService.showWithConvertor(JsonUtil.getResult(replies[i], BaseListBean.class));
            assertTrue(texts(topic).contains(pages[i]));
            assertFalse(texts(topic).contains("卵巢性不孕怎么调理"));
            // Queued before the click, so seeing it proves the click fetched the first page again.
            server.add("articles", "{\"tag_id\":2,\"title\":\"重载" + i + "\"}");
            click(topic, pages[i]);
            assertTrue(texts(topic).contains("重载" + i));
            assertFalse(texts(topic).contains(pages[i]));
        }
    }

    private static ListViewActivity openTopic(Activity main) {
        // Row 1 of rv_classify is the topic whose first page holds "卵巢性不孕怎么调理".
        tap(((RecyclerView) main.findViewById(R.id.rv_classify)).getChildAt(1));
        return follow();
    }
}
