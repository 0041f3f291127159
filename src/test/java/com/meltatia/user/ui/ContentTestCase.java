package com.meltatia.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meltatia.user.AppTestCase;
import com.meltatia.user.R;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Helpers of the home, article, audio, video and search tests. The screen is tall, so whole lists
 * are laid out and every row can be clicked.
 */
@Config(qualifiers = "h2400dp")
public abstract class ContentTestCase extends AppTestCase {

    /** Taps tab i of the screen's tab_layout and returns the page then shown. */
    protected static View selectTab(Activity activity, int i) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(i).select();
        // Advancing the main looper one second lets the tab switch settle, so the page's view
        // exists before it is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The screen the app asked for last, e.g. "ContentActivity 3 {"id":1}", without building it. */
    protected static String screen() {
        Intent intent = opened();
        // Drops everything up to the last dot, e.g. ".ui.ContentActivity" becomes
        // "ContentActivity".
        String name = intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
        // Content screens carry page_id and json; any other screen is described by id and
        // doctor_id, each 0 when absent.
        return intent.hasExtra("page_id")
                ? name + " " + intent.getIntExtra("page_id", 0) + " " + intent.getStringExtra("json")
                : name + " " + intent.getIntExtra("id", 0) + " " + intent.getIntExtra("doctor_id", 0);
    }
}
