/*
 * Covers the article detail screen reached from the home list: reading an article and a related
 * one, posting comments, toggling the collect icon and paging comments. Each test starts the app,
 * taps a title, and reads the detail through follow(), which returns the screen the tap opened.
 * The expected titles, authors, counts and dates are data the server returns, so they change
 * together with it.
 */
package com.meltatia.user.ui.article;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import com.meltatia.user.R;
import com.meltatia.user.ui.ContentActivity;
import com.meltatia.user.ui.ContentTestCase;
import com.meltatia.user.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18-J20: read an article, comment on it, collect it. */
public class ArticleJobsTest extends ContentTestCase {

    @Test
    public void readAnArticleAndItsRelatedArticles() {
        click(startApp(), "输卵管不孕的常见原因");
        Activity article = follow();
        // containsAll ignores order and extra text, so the header, category, date, author, read
        // count and a comment only need to appear somewhere on the screen.
        assertTrue(texts(article).containsAll(asList("文章详情", "输卵管不孕的常见原因", "健康科普", "2024-05-01",
                "王医生", "121", "讲得很清楚")));
        WebView body = article.findViewById(R.id.web_view);
        // The body is loaded into the WebView as HTML data, so it is checked through the last data
        // the shadow recorded, not through text views.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("炎症、手术粘连等都会影响输卵管通畅"));
        // related: this doctor's articles
        RecyclerView related = article.findViewById(R.id.rv_article);
        // Order is exact here: each related row gives title, author and read count, so two rows
        // make six strings.
        assertEquals(asList("内分泌不孕与饮食", "王医生", "12人阅读", "输卵管不孕的常见原因", "王医生", "121人阅读"),
                texts(related));
        click(related, "内分泌不孕与饮食");
        // No follow(): the related tap refreshes this same activity, whose first four texts now
        // belong to the second article.
        assertEquals(asList("文章详情", "内分泌不孕与饮食", "饮食", "2024-05-05"), texts(article).subList(0, 4));
    }

    @Test
    public void commentOnAnArticle() {
        login("13800000001", "123456");
        click(startApp(), "子宫性不孕的检查项目");
        Activity article = follow();
        type(article, R.id.et_remark, "检查很全面");
        click(article, R.id.iv_send);
        assertEquals("", text(article, R.id.et_remark));
        assertTrue(texts(article).containsAll(asList("张三", "检查很全面")));
        assertEquals("1", text(article, R.id.tv_msg_num));
        // no check in the app: the stand-in refuses an empty comment
        click(article, R.id.iv_send);
        assertEquals("评论内容不能为空", toast());
    }

    @Test
    public void collectAndUncollectAnArticle() {
        login("13800000001", "123456");
        MainActivity main = startApp();
        // a tap before the article's answer has arrived (setup() would run the looper) does nothing
        click(main, "卵巢性不孕怎么调理");
        // create, start and resume without setup() leave the looper unrun, so the detail request
        // is still unanswered when the icon is tapped.
        Activity early = Robolectric.buildActivity(ContentActivity.class, opened()).create().start().resume().get();
        click(early, R.id.iv_like);
        ImageView unliked = early.findViewById(R.id.iv_like);
        assertEquals(R.mipmap.ic_comment_un_like, shadowOf(unliked.getDrawable()).getCreatedFromResId());
        // First pass taps an un-liked article and expects the liked icon on reopening; the second
        // taps again and expects un-liked.
        for (int icon : new int[]{R.mipmap.ic_comment_like, R.mipmap.ic_comment_un_like}) {
            click(main, "卵巢性不孕怎么调理");
            click(follow(), R.id.iv_like);
            // read back from the stand-in by opening the article again
            click(main, "卵巢性不孕怎么调理");
            ImageView like = follow().findViewById(R.id.iv_like);
            assertEquals(icon, shadowOf(like.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void commentsLoadTwentyAtATime() {
        login("13800000001", "123456");
        click(selectTab(startApp(), 4), "排卵期怎么算");
        Activity article = follow();
        // Twenty-one comments, one more than a page of twenty.
        for (int i = 1; i <= 21; i++) {
            type(article, R.id.et_remark, "评论" + i);
            click(article, R.id.iv_send);
        }
        RecyclerView list = article.findViewById(R.id.list_view);
        // The count and list cover the first page, newest first: twenty rows, 评论21 at the top;
        // scrolling to the end and idling loads 评论1 and the count becomes 21.
        assertEquals("20", text(article, R.id.tv_msg_num));
        assertTrue(texts(article).contains("评论21"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        assertEquals("21", text(article, R.id.tv_msg_num));
        assertTrue(texts(article).contains("评论1"));
    }
}
