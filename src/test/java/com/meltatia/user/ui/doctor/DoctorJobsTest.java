/*
 * Covers the doctor list, a doctor's page and remarks on a doctor, each reached through
 * doctorList() from the advisory tab. Tests read screen texts, check which page an item tap opens
 * through the recorded intent, and post remarks to see how many show and how 更多 reveals the rest.
 */
package com.meltatia.user.ui.doctor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.meltatia.user.R;
import com.meltatia.user.ui.advisory.AdvisoryTestCase;
import com.meltatia.user.ui.article.VideoDetailsActivity;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 找医生、医生详情、点评医生 (J31-J33). */
public class DoctorJobsTest extends AdvisoryTestCase {

    @Test
    public void findDoctor() {
        Activity list = doctorList(startApp());

        // The Banner's first child is its ViewPager; the adapter count gives the number of banner
        // pages.
        ViewPager banner = (ViewPager) ((Banner) view(list, R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        // Each price shows as a label and an amount in separate texts.
        assertTrue(texts(list).containsAll(Arrays.asList("医生列表", "王医生", "主任医师", "输卵管不孕、多囊卵巢",
                "图文 ￥", "55", "电话 ￥", "75", "视频 ￥", "178", "赵医生", "限时免费")));
    }

    @Test
    public void doctorPageShowsProfileAndOpensItsTabs() {
        Activity list = doctorList(startApp());
        click(list, "王医生");
        Activity doctor = follow();

        assertTrue(texts(doctor).containsAll(Arrays.asList("王医生", "主任医师", "青岛大学附属医院", "妇科",
                "￥55起", "￥75起", "￥178起", "输卵管不孕、多囊卵巢", "张三", "王医生很耐心", "问答", "文章", "音频", "视频")));
        WebView intro = view(doctor, R.id.web_view);
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("从事不孕不育诊治二十年"));

        click(doctor, "备孕一年没有怀孕，需要做哪些检查？");
        // page_id of the recorded intent tells which page a tap opens; 0 means the extra is
        // missing.
        assertEquals(23, opened().getIntExtra("page_id", 0));
        click(doctor, "内分泌不孕与饮食");
        assertEquals(3, opened().getIntExtra("page_id", 0));
        // The tab label switches the list before its item can be tapped.
        click(doctor, "音频");
        click(doctor, "输卵管堵塞音频讲座");
        assertEquals(20, opened().getIntExtra("page_id", 0));
        click(doctor, "视频");
        click(doctor, "排卵障碍视频课");
        Intent video = opened();
        assertEquals(VideoDetailsActivity.class.getName(), video.getComponent().getClassName());
    }

    @Test
    public void remarkOnDoctorAndSeeMore() {
        Activity list = doctorList(me());
        click(list, "王医生");
        Activity doctor = follow();
        click(doctor, R.id.tv_remark);
        // An empty remark is refused with a toast.
        assertEquals("请输入评论内容", toast());

        for (int i = 1; i <= 5; i++) {
            type(doctor, R.id.et_remark, "点评" + i);
            click(doctor, R.id.tv_remark);
        }
        List<String> shown = texts(doctor);
        assertTrue(shown.containsAll(Arrays.asList("点评5", "点评1")));
        // Five new remarks push the one that was there before off the page.
        assertFalse(shown.contains("王医生很耐心"));

        // 再进一次：6 条点评只显示 5 条，"更多" 显示其余的
        doctor.finish();
        // Finishing and tapping again loads the page anew, now with six remarks.
        click(list, "王医生");
        doctor = follow();
        assertFalse(texts(doctor).contains("王医生很耐心"));
        click(doctor, R.id.tv_loading);
        assertTrue(texts(doctor).contains("王医生很耐心"));
        // Once all remarks are shown, 更多 is hidden.
        assertEquals(View.GONE, doctor.findViewById(R.id.tv_loading).getVisibility());
    }
}
