/*
 * Covers the audio and video detail screens: playback with a timed MediaPlayer, pull to refresh,
 * collecting, commenting and the doctor's other items. Before each test start() registers the
 * lecture's media info, logs in and keeps the main screen in mMain, which openAudio() and
 * openVideo() tap through to reach each detail. The audio tests drive the clock with ShadowLooper,
 * so the progress text and bar follow the shadow player's position.
 */
package com.meltatia.user.ui.article;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.meltatia.user.R;
import com.meltatia.user.ui.ContentTestCase;
import com.meltatia.user.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import cn.jzvd.JzvdStd;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J20-J24: audio and video details, their comments and the doctor's other audio and video. */
public class AudioVideoJobsTest extends ContentTestCase {

    /**
     * Main screen of the current test, set fresh by start() and used by both openers.
     */
    private MainActivity mMain;

    @Before
    public void start() {
        // Gives the shadow MediaPlayer a 65000 ms duration and no preparation delay for the
        // lecture's URL; it must be registered before the audio screen prepares that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file("lecture.mp3")),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        login("13800000001", "123456");
        mMain = startApp();
    }

    private static String file(String name) {
        // Swaps "v1/" in the server's base URL for "files/" plus the name, so course.mp4 becomes
        // the files path on the same server.
        return server.baseUrl().replace("v1/", "files/" + name);
    }

    @Test
    public void playAVideo() throws Exception {
        Activity video = openVideo();
        JzvdStd player = video.findViewById(R.id.video_player);
        assertEquals(file("course.mp4"), player.jzDataSource.getCurrentUrl());
        assertEquals("排卵障碍视频课", player.titleTextView.getText().toString());
        assertTrue(texts(video).containsAll(asList("视频详情", "王医生", "2024-05-08", "相关视频", "评论")));
        click(video, R.id.iv_share);
        // Sharing starts no activity.
        assertNull(opened());
        // pull to refresh fills the screen again but adds its lists only once
        View refresh = video.findViewById(R.id.fl_content);
        // Walks up the parents of the content frame until it reaches the SwipeRefreshLayout that
        // wraps it.
        while (!(refresh instanceof SwipeRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        // Drags down on the layout to start a pull refresh.
        touch(refresh, 100, 20, 800);
        // Robolectric never ends the spinner's animation, which is what calls the listener
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle();
        // A single entry: lists added twice would show the title twice.
        assertEquals(asList("排卵障碍视频课"), texts(video.findViewById(R.id.fl_content)));
    }

    @Test
    public void playAnAudio() {
        Activity audio = openAudio();
        assertTrue(texts(audio).containsAll(asList("语音详情", "王医生", "2024-05-06", "王医生讲解输卵管疏通")));
        // 65000 ms is 65 seconds, shown as 01:05 after a slash.
        assertEquals("/01:05", text(audio, R.id.tv_duration));
        click(audio, R.id.cb_play);
        // Moves the main looper clock five seconds so the progress timer ticks.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // mm:ss of the position, which trails the clock by up to two ticks
        assertTrue(text(audio, R.id.tv_progress).matches("00:0[1-5]"));
    }

    private Activity openAudio() {
        click(selectTab(mMain, 2), "输卵管堵塞音频讲座");
        return follow();
    }

    private Activity openVideo() {
        click(mMain, "排卵障碍视频课");
        return follow();
    }

    @Test
    public void audioTimerHoldsOnPauseAndEndsAtTheDuration() {
        Activity audio = openAudio();
        ProgressBar progress = audio.findViewById(R.id.progress);
        // The bar's maximum is the duration in milliseconds.
        assertEquals(65000, progress.getMax());
        click(audio, R.id.cb_play);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        click(audio, R.id.cb_play);
        // Second tap pauses; the text must stay the same for five more seconds.
        String paused = text(audio, R.id.tv_progress);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(paused, text(audio, R.id.tv_progress));
        click(audio, R.id.cb_play);
        // Seventy seconds is more than what remains, so playback ends: full time shown, bar at its
        // maximum and the play box unchecked.
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        assertEquals("01:05", text(audio, R.id.tv_progress));
        assertEquals(65000, progress.getProgress());
        assertFalse(((CheckBox) audio.findViewById(R.id.cb_play)).isChecked());
    }

    @Test
    public void collectAndUncollectAudioAndVideo() {
        Activity audio = openAudio();
        click(audio, R.id.cb_collect);
        Activity video = openVideo();
        click(video, R.id.cb_collect);
        // both read back from the stand-in as collected, then un-collected
        for (boolean collected : new boolean[]{true, false}) {
            audio = openAudio();
            assertEquals(collected, ((CheckBox) audio.findViewById(R.id.cb_collect)).isChecked());
            click(audio, R.id.cb_collect);
            video = openVideo();
            assertEquals(collected, ((CheckBox) video.findViewById(R.id.cb_collect)).isChecked());
            click(video, R.id.cb_collect);
        }
    }

    @Test
    public void commentOnAudioAndVideo() {
        Activity audio = openAudio();
        click(audio, R.id.iv_send);
        // An empty comment is refused before any request.
        assertEquals("请输入评论内容", toast());
        type(audio, R.id.et_comment, "讲得好");
        click(audio, R.id.iv_send);
        assertTrue(texts(audio.findViewById(R.id.fl_remark)).contains("讲得好"));
        // Unlike the article screen, the audio input keeps its text after sending.
        assertEquals("讲得好", text(audio, R.id.et_comment));

        Activity video = openVideo();
        type(video, R.id.et_comment, "很实用");
        click(video, R.id.iv_send);
        assertTrue(texts(video.findViewById(R.id.fl_comment)).contains("很实用"));

        // the same video opened again from the doctor's list, commented there and left before
        // the answer: the first screen's list still shows the comment
        click(video.findViewById(R.id.fl_content), "排卵障碍视频课");
        // The second detail is built from the intent the tap recorded, and setup() brings it to
        // resumed and visible.
        ActivityController<VideoDetailsActivity> again = Robolectric.buildActivity(VideoDetailsActivity.class, opened()).setup();
        idle();
        type(again.get(), R.id.et_comment, "再看一遍");
        // performClick is called directly and the screen is destroyed before idle(), so the
        // comment's answer comes after the second screen is gone.
        view(again.get(), R.id.iv_send).performClick();
        again.pause().stop().destroy();
        idle();
        assertTrue(texts(video.findViewById(R.id.fl_comment)).contains("再看一遍"));
    }

    @Test
    public void moreByThisDoctorOpensItsDetail() {
        Activity video = openVideo();
        View more = video.findViewById(R.id.fl_content);
        // one video of this doctor: fewer than five, so no "加载更多"
        assertEquals(asList("排卵障碍视频课"), texts(more));
        click(more, "排卵障碍视频课");
        // The same screen string the home feed gives for this video.
        assertEquals("VideoDetailsActivity 8 10", screen());

        more = openAudio().findViewById(R.id.fl_content);
        assertEquals(asList("输卵管堵塞音频讲座"), texts(more));
        click(more, "输卵管堵塞音频讲座");
        // The audio opens ContentActivity with its page and a JSON extra holding the id.
        assertEquals("ContentActivity 20 {\"id\":6}", screen());
    }
}
