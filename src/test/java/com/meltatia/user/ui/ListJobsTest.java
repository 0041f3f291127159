/*
 * Drives the topic list's paging through the UI. Twenty-one extra articles on the server fill page
 * 1 with 20 rows. Scrolling to the end appends the rest of the list. A pull on the
 * SwipeRefreshLayout reloads page 1 and replaces every appended row.
 */
package com.meltatia.user.ui;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltatia.user.AppTestCase;
import com.meltatia.user.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Lists: load more and pull to refresh (NetworkListViewDelegate paging). */
public class ListJobsTest extends AppTestCase {

    // J7: page 1 holds 20, scrolling to the end appends the last page, a pull goes back to page 1
    @Test
    public void topicListLoadsMoreAndPullsBackToPageOne() throws Exception {
        for (int i = 1; i <= 21; i++) {
            server.add("articles", "{\"tag_id\":1,\"title\":\"输卵管第" + i + "篇\"}");
        }
        Activity main = startApp();
        tap(((RecyclerView) main.findViewById(R.id.rv_classify)).getChildAt(0));
        Activity topic = follow();
        RecyclerView list = topic.findViewById(R.id.list_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        assertTrue(texts(topic).contains("输卵管第21篇"));
        assertEquals(20, adapter.getData().size());

        // The list is scrolled to its end twice before the size is checked. 23 is the 20 rows of
        // page 1 plus 3 rows from the next page, which is also the last, so the footer text must
        // show.
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(23, adapter.getData().size());
        assertTrue(texts(topic).containsAll(Arrays.asList("输卵管不孕的常见原因", "没有更多了")));

        server.add("articles", "{\"tag_id\":1,\"title\":\"新文章\"}");
        list.scrollToPosition(0);
        idle();
        // The SwipeRefreshLayout is expected to be the list's direct parent, so the cast fails if
        // the layout wraps the list differently.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // The drag only starts the spinner; the reload itself is run below through the listener.
        touch(refresh, 100, 20, 800);
        assertTrue(refresh.isRefreshing());
        // Robolectric never ends the spinner's animation, which is what calls the listener
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle();
        assertFalse(refresh.isRefreshing());
        // Being back at 20 rows shows that the refresh replaced the data instead of appending to
        // it.
        assertEquals(20, adapter.getData().size());
        assertEquals("新文章", texts(topic).get(2));
    }

    /**
     * Scrolls to the adapter's last position and lets pending work run, so any load the scroll
     * starts has finished before the caller checks.
     */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }
}
