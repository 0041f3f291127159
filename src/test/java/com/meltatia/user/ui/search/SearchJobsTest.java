package com.meltatia.user.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.meltatia.user.R;
import com.meltatia.user.ui.ContentTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27, J28: search questions, doctors and articles, and open a result. */
public class SearchJobsTest extends ContentTestCase {

    private static Activity openSearch() {
        click(startApp(), R.id.tv_search);
        return follow();
    }

    /** Types the query and presses the keyboard's search key. */
    private static void search(Activity activity, String query) {
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(query);
        // The search runs on the editor's search action, the same one the keyboard key sends.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void searchEachTabAndOpenAResult() {
        Activity search = openSearch();
        search(search, "检查");
        // Tab 0 lists questions, tab 1 doctors and tab 2 articles.
        View questions = selectTab(search, 0);
        assertTrue(texts(questions).contains("备孕一年没有怀孕，需要做哪些检查？"));
        assertFalse(texts(questions).contains("优惠券怎么使用？"));
        // the tab switch carries the query over
        assertTrue(texts(selectTab(search, 1)).contains("暂无数据"));
        search(search, "输卵管");
        View doctors = selectTab(search, 1);
        assertTrue(texts(doctors).containsAll(asList("王医生", "赵医生")));
        assertFalse(texts(doctors).contains("刘医生"));
        click(doctors, "赵医生");
        // The doctor opens in ContentActivity, with id 13 in its request JSON.
        assertEquals("ContentActivity 19 {\"id\":13}", screen());
        View articles = selectTab(search, 2);
        assertTrue(texts(articles).containsAll(asList("输卵管造影是什么", "输卵管堵塞音频讲座", "输卵管不孕的常见原因")));
        assertFalse(texts(articles).contains("排卵期怎么算"));
        click(articles, "输卵管造影是什么");
        // A video article opens its own activity. A plain article opens its detail inside the
        // search screen.
        assertEquals("VideoDetailsActivity 9 12", screen());
        click(articles, "输卵管不孕的常见原因");
        assertEquals(asList("文章详情", "输卵管不孕的常见原因"), texts(search).subList(0, 2));
        // the queries stay in the app: no broadcast that other apps can see carries them
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertFalse(sent.hasExtra("content"));
        }
    }

    /** Before any search a tab switch sends the lists' own empty query; an empty search clears the query. */
    @Test
    public void tabsBeforeAnySearchAndAnEmptySearchShowEverything() {
        Activity search = openSearch();
        View articles = selectTab(search, 2);
        assertTrue(texts(articles).containsAll(asList("排卵期怎么算", "输卵管造影是什么")));
        search(search, "造影");
        // Only one article matches: the list holds that row and the "没有更多了" footer.
        assertEquals(asList("输卵管造影是什么", "陈医生", "15人阅读", "没有更多了"), texts(articles));
        // An empty query clears the filter rather than matching nothing.
        search(search, "");
        assertTrue(texts(articles).contains("排卵期怎么算"));
        click(selectTab(search, 0), "优惠券怎么使用？");
        assertTrue(texts(search).contains("问答详情"));
    }
}
