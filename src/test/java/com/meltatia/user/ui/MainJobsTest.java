/*
 * Checks the main screen from launch: content from the server, bottom-tab switching, a double back
 * to exit, a restart after time in the background, an expired login and the login gate on Home's
 * actions. Most tests launch with startApp. Those that change login state through SharedPreUtils
 * or login do so before the tap they check, because the screen reads that state when a tab or
 * button is tapped.
 */
package com.meltatia.user.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.core.base.utils.SharedPreUtils;
import com.meltatia.user.AppTestCase;
import com.meltatia.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: start, tabs, back, return from the background, expired login, Home's gate. */
public class MainJobsTest extends AppTestCase {

    // J1
    @Test
    public void opensOnHomeWithTabBarAndContentFromServer() {
        MainActivity main = startApp();
        List<String> texts = texts(main);
        assertTrue(texts.containsAll(Arrays.asList("首页", "圈子", "问诊", "视频", "我的")));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_tab_home)).isChecked());
        // recommended doctor, feed tabs and the first feed page
        assertTrue(texts.containsAll(Arrays.asList("王医生", "推荐", "医生", "排卵障碍视频课")));
    }

    // J2
    @Test
    public void bottomTabsSwitchTheScreen() {
        MainActivity main = startApp();
        click(main, R.id.rb_tab_circle);
        assertTrue(texts(main).contains("圈子功能即将开放，敬请期待"));
        click(main, R.id.rb_tab_advisory);
        assertTrue(texts(main).contains("在线客服"));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_tab_advisory)).isChecked());
        // The group reports -1, no checked button, while the advisory button itself reads as
        // checked. The advisory tab's checked state is therefore kept outside the group's single
        // choice.
        assertEquals(-1, ((RadioGroup) main.findViewById(R.id.tab_group)).getCheckedRadioButtonId());
        click(main, R.id.rb_tab_video);
        assertTrue(texts(main).contains("输卵管造影是什么"));
        // Moving to another tab clears the advisory button's checked state again.
        assertFalse(((RadioButton) main.findViewById(R.id.rb_tab_advisory)).isChecked());
        click(main, R.id.rb_tab_user);
        assertTrue(texts(main).contains("个人中心"));
        click(main, R.id.rb_tab_home);
        assertTrue(texts(main).contains("推荐医生"));
        assertFalse(texts(main).contains("个人中心"));
    }

    // J3
    @Test
    public void backTwiceExits() {
        MainActivity main = startApp();
        main.onBackPressed();
        assertEquals("再按一次将退出程序!", toast());
        // One back press only shows the toast. The second press is the one that finishes the
        // activity.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // J4: the app compares local clock texts, so a zone an hour ahead reads as an hour away
    @Test
    public void returnAfterTenMinutesRestartsTheLauncher() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // no process in the foreground: the app has gone to the background
        shadowOf(manager).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        // A full background-and-return cycle with no time passing opens nothing, so a short
        // absence leaves the screen as it is.
        app.pause().stop().restart().start().resume();
        assertNull(opened());

        TimeZone zone = TimeZone.getDefault();
        try {
            app.pause().stop();
            // Setting the default zone one hour ahead of the current offset makes local clock
            // texts read an hour later without changing the real time. That places the return past
            // the ten-minute limit.
            TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + 3600000, "ahead"));
            app.restart().start().resume();
        } finally {
            // The zone is restored in finally so later tests see the real one even if the restart
            // throws.
            TimeZone.setDefault(zone);
        }
        Intent intent = opened();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    // J5
    @Test
    public void expiredLoginClearsAccountAndOpensLogin() {
        MainActivity main = startApp();
        // These values are set after launch, so the request made when the user tab opens is the
        // first to carry the token the server rejects.
        SharedPreUtils.setString("TOKEN", "expired");
        SharedPreUtils.setInt("user_id", 1);
        click(main, R.id.rb_tab_user);
        assertEquals("您的登录信息已过期，请重新登录", toast());
        // Both stored values read back as their defaults, so the account is cleared.
        assertEquals("", SharedPreUtils.getString("TOKEN", ""));
        assertEquals(0, SharedPreUtils.getInt("user_id", 0));
        assertTrue(follow() instanceof LoginActivity);
    }

    // J6
    @Test
    public void gatedHomeActionOpensLogin() {
        MainActivity main = startApp();
        click(main, R.id.iv_discounts);
        assertTrue(follow() instanceof LoginActivity);
    }

    // the gate reads the user id that 我的 stores, not the token a login stores
    @Test
    public void gateOpensTheTargetOnceMyPageStoredTheUser() {
        login("13800000001", "123456");
        MainActivity main = startApp();
        click(main, R.id.iv_vip);
        // A login alone leaves the gate shut, so the first tap still leads to LoginActivity.
        assertTrue(follow() instanceof LoginActivity);
        // Opening 我的 stores the user id. Back on Home, the same tap then opens ContentActivity.
        click(main, R.id.rb_tab_user);
        click(main, R.id.rb_tab_home);
        click(main, R.id.iv_vip);
        assertTrue(follow() instanceof ContentActivity);
    }
}
