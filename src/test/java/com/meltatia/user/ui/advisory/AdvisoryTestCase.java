package com.meltatia.user.ui.advisory;

import android.app.Activity;

import com.meltatia.user.AppTestCase;
import com.meltatia.user.R;
import com.meltatia.user.ui.MainActivity;

import org.robolectric.annotation.Config;

/** Helpers of the advisory and doctor tests. A tall screen, so lists lay out all their rows. */
@Config(qualifiers = "h2000dp")
public abstract class AdvisoryTestCase extends AppTestCase {

    /** 问诊 → 找医生. */
    protected static Activity doctorList(MainActivity main) {
        click(main, R.id.rb_tab_advisory);
        click(main, R.id.doctor_view);
        // The doctor list opens as its own screen, and that screen is what the helper returns.
        return follow();
    }

    /** 问诊 → 在线客服 → 立即咨询: the free question screen. */
    protected static Activity customerService(MainActivity main) {
        click(main, R.id.rb_tab_advisory);
        click(main, R.id.kefu_view);
        Activity activity = follow();
        // advisory_view is clicked on the screen that kefu_view opened, and that same screen is
        // returned.
        click(activity, R.id.advisory_view);
        return activity;
    }

    /** 首页 → a question of the home list → 问答详情. */
    protected static Activity homeQuestion(MainActivity main, String content) {
        click(main, R.id.rb_tab_home);
        // The question is found by its text on the home tab, so content must match a row exactly
        // as it is shown.
        click(main, content);
        return follow();
    }
}
