/*
 * Covers the home tab's recommended doctors, its feed tabs and topic cells, the video and circle
 * tabs, placeholders and system messages. Most tests tap an item and compare screen(), a string of
 * the opened screen's class and extras, so one table can check every item type. Titles and counts
 * come from the server's answers.
 */
package com.meltatia.user.ui.home;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meltatia.user.R;
import com.meltatia.user.ui.ContentTestCase;
import com.meltatia.user.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J15-J17, J25, J26, J29, J30: the home, video and circle tabs and the screens they open. */
public class HomeJobsTest extends ContentTestCase {

    @Test
    public void recommendedDoctorsChangeBatchAndOpenTheDoctor() {
        MainActivity main = startApp();
        RecyclerView doctors = main.findViewById(R.id.list_view);
        // Three doctors per batch.
        assertEquals(3, doctors.getAdapter().getItemCount());
        click(main, "换一换");
        // A second of looper time passes before the list is read again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // past the last batch the app wraps back to the first, which replaces the list
        assertEquals(3, doctors.getAdapter().getItemCount());
        // 换一换 is enabled again once the batch has changed.
        assertTrue(main.findViewById(R.id.tv_hyh).isEnabled());
        click(main, "刘医生");
        assertEquals("ContentActivity 19 {\"id\":11}", screen());
    }

    @Test
    public void feedTabsOpenTheDetailOfEachItemType() {
        MainActivity main = startApp();
        // Each row: feed tab index, title to tap, expected screen string; the title also serves as
        // the assertion message.
        String[][] cases = {
                {"0", "输卵管不孕的常见原因", "ContentActivity 3 {\"id\":1}"},
                {"0", "输卵管堵塞音频讲座", "ContentActivity 20 {\"id\":6,\"doctor_id\":10}"},
                {"0", "排卵障碍视频课", "VideoDetailsActivity 8 10"},
                {"1", "优惠券怎么使用？", "ContentActivity 23 {\"type\":1,\"id\":2,\"reply_id\":2}"},
                {"2", "多囊卵巢答疑音频", "ContentActivity 20 {\"id\":7,\"doctor_id\":11}"},
                {"3", "输卵管造影是什么", "VideoDetailsActivity 9 12"},
                {"4", "排卵期怎么算", "ContentActivity 3 {\"id\":4}"},
                {"7", "赵医生", "ContentActivity 19 {\"id\":13}"}};
        for (String[] c : cases) {
            // selectTab returns the view of that tab, and the title is tapped inside it.
            click(selectTab(main, Integer.parseInt(c[0])), c[1]);
            assertEquals(c[1], c[2], screen());
        }
    }

    @Test
    public void topicCellOpensItsArticles() {
        // The row holding 多囊卵巢 is found and tapped.
        tap(row(startApp(), "多囊卵巢"));
        Activity topic = follow();
        // Order is exact: back label, topic title, one item's title, author and read count, then
        // the end marker.
        assertEquals(asList("返回", "多囊卵巢", "多囊卵巢答疑音频", "刘医生", "20人阅读", "没有更多了"), texts(topic));
        click(topic, "多囊卵巢答疑音频");
        assertTrue(texts(topic).contains("语音详情"));
    }

    @Test
    public void videoTabShowsBannerAndVideos() {
        MainActivity main = startApp();
        click(main, R.id.rb_tab_video);
        // The banner's first child is its ViewPager, here with two pages.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        click(main, "输卵管造影是什么");
        assertEquals("VideoDetailsActivity 9 12", screen());
    }

    @Test
    public void placeholdersAndTheCircleTab() {
        MainActivity main = startApp();
        click(main, R.id.iv_prediction);
        assertEquals("该功能暂未开放", toast());
        // Tabs 5 and 6 have no items and show the empty text.
        for (int tab = 5; tab <= 6; tab++) {
            assertTrue(texts(selectTab(main, tab)).contains("暂无数据"));
        }
        click(main, R.id.rb_tab_circle);
        assertTrue(texts(main).contains("圈子功能即将开放，敬请期待"));
        // The circle tab shows only a notice and opens no screen.
        assertNull(opened());
    }

    @Test
    public void systemMessages() {
        login("13800000003", "123456");
        MainActivity main = startApp();
        click(main, R.id.iv_msg);
        Activity messages = follow();
        // Newest message first, each date above its text, then the end marker.
        assertEquals(asList("返回", "通知", "2024-05-02 08:00", "恭喜，你已升级成为VIP用户",
                "2024-05-01 08:00", "欢迎使用在线问诊，新用户可在领券中心领取优惠券", "没有更多了"), texts(messages));
    }
}
