/*
 * Checks the 我的 tab: it shows the logged-in user and stores the user id, and without a token every
 * entry leads to login. It also opens the question, follow and collection lists and the screens
 * their rows and buttons lead to. Most tests start from me() and open entries through
 * UserCase.open, which clicks inside MainActivity.mFragments[4]. Some lists are first filled
 * through NetRequest, and rows are reached by position in their list_view.
 */
package com.meltatia.user.ui.user;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.core.base.utils.SharedPreUtils;
import com.meltatia.user.R;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.LoginActivity;
import com.meltatia.user.ui.MainActivity;
import com.meltatia.user.ui.advisory.CommonAdvisoryFragment;
import com.meltatia.user.ui.advisory.VoiceAdvisoryFragment;
import com.meltatia.user.ui.user.collect.AdvisoryCollectFragment;
import com.meltatia.user.ui.user.collect.ArchivesCollectFragment;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J42, J43, J45, J46, J52: the 我的 tab and the lists it opens. */
public class UserCentreJobsTest extends UserCase {

    @Test
    public void myTabShowsTheUserAndKeepsTheId() {
        MainActivity main = me();
        assertTrue(texts(main).contains("张三"));
        // 张三's id, 1, is saved under user_id, and 0 is the fallback when nothing is stored.
        assertEquals(1, SharedPreUtils.getInt("user_id", 0));
    }

    @Test
    public void withoutATokenEveryEntryOpensLogin() {
        // Started without logging in, so no token is stored.
        MainActivity main = startApp();
        click(main, R.id.rb_tab_user);
        assertTrue(!texts(main).contains("张三"));
        for (int id : new int[]{R.id.tv_set, R.id.tv_archives}) {
            // Both the settings and the archive entries start LoginActivity instead of their own
            // screens.
            assertTrue(open(id) instanceof LoginActivity);
        }
    }

    @Test
    public void myQuestionOpensFromTheList() {
        // tapped before the user info has come back, the entry opens nothing; once it has, the list
        login("13800000001", "123456");
        MainActivity main = startApp();
        // The tab is switched by performClick with no idle, so the user info has not answered yet.
        view(main, R.id.rb_tab_user).performClick();
        click(MainActivity.mFragments[4].getView(), R.id.tv_advisory);
        assertNull(opened());
        // The second tap, through open, comes after the info has arrived.
        Activity list = open(R.id.tv_advisory);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("来问咨询") && shown.contains("备孕一年没有怀孕，需要做哪些检查？"));
        // The list's first row opens the question detail inside the same activity.
        row(fragment(list, com.meltatia.user.ui.user.advisory.CommonAdvisoryFragment.class).getView(), 0).performClick();
        idle();
        assertTrue(texts(list).toString(), texts(list).contains("问答详情"));
    }

    @Test
    public void myFollowOpensTheDoctor() {
        me();
        Activity follows = open(R.id.tv_follow);
        assertTrue(texts(follows).contains("王医生"));
        // The first followed doctor's row opens that doctor's page, which shows the hospital.
        row(follows.getWindow().getDecorView(), 0).performClick();
        idle();
        Activity doctor = follow();
        assertTrue(texts(doctor).toString(), texts(doctor).contains("青岛大学附属医院"));
    }

    @Test
    public void myFollowButtonsOpenAskAndBook() {
        me();
        Activity follows = open(R.id.tv_follow);
        // Each entry pairs a row button with the fragment and title it should open. Phone and
        // video share VoiceAdvisoryFragment and differ only by title.
        Object[][] screens = {{R.id.tv_common, CommonAdvisoryFragment.class, "图文问诊"},
                {R.id.tv_voice, VoiceAdvisoryFragment.class, "电话问诊"}, {R.id.tv_video, VoiceAdvisoryFragment.class, "视频问诊"}};
        for (Object[] s : screens) {
            click(row(follows.getWindow().getDecorView(), 0), (int) s[0]);
            assertEquals(s[2], text(fragment(follows, (Class<? extends Fragment>) s[1]).getView(), R.id.tv_top_title));
            // Back pops the opened fragment, so the next button is clicked on the list again.
            follows.onBackPressed();
            idle();
        }
    }

    @Test
    public void myCollectionsOpenTheirScreens() {
        me();
        // Adds a collection through the app's request before the list opens, so
        // ArchivesCollectFragment has a row to tap.
        NetRequest.getInstance().addCollectApi(1, 1, IGNORE);
        Activity collect = open(R.id.tv_collect);
        row(fragment(collect, ArchivesCollectFragment.class).getView(), 0).performClick();
        idle();
        assertTrue(texts(collect).toString(), texts(collect).contains("文章详情"));
        // Back leaves the article detail so the other fragment's row can be reached.
        collect.onBackPressed();
        idle();
        row(fragment(collect, AdvisoryCollectFragment.class).getView(), 0).performClick();
        idle();
        assertTrue(texts(collect).toString(), texts(collect).contains("问答详情"));
    }

    @Test
    public void unopenedEntriesSaySo() {
        MainActivity main = me();
        for (int id : new int[]{R.id.tv_archives, R.id.tv_balance, R.id.tv_ttq}) {
            // Each of these three entries only toasts and opens no screen.
            click(main, id);
            assertEquals("该功能暂未开放", toast());
        }
        click(main, R.id.iv_action);
        // iv_action starts no activity either.
        assertNull(opened());
    }
}
