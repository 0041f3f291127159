/*
 * Runs the consultation flows through the UI: asking with photos, a doctor question that leads to
 * payment, reading a question, viewing its photos full screen, following up, rating, following a
 * doctor, booking a phone or video consultation and collecting from the share sheet. It also holds
 * three helpers that AdvisoryRulesTest imports. png writes a small image file, pick feeds files to
 * the photo grid's picker as an activity result, and held queues the IO requests a step makes and
 * runs them afterwards in reverse order.
 */
package com.meltatia.user.ui.advisory;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.core.base.view.imagewatcher.ImageWatcher;
import com.meltatia.user.R;
import com.meltatia.user.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 图文问诊、问答详情、追问、评价、关注、预约 (J34-J41) and the share sheet. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvisoryJobsTest extends AdvisoryTestCase {

    /**
     * Text of a question the server already holds and Home lists; AdvisoryRulesTest uses it too.
     */
    static final String Q1 = "备孕一年没有怀孕，需要做哪些检查？";

    /** A real PNG file of one colour. */
    static File png(int color) throws Exception {
        // A new temp file per call gives each image a distinct path and URI for the picker.
        File file = File.createTempFile("pick", ".png");
        // PNG is lossless, so the file's bytes can later be compared exactly with what the server
        // serves back.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the grid's add tile and answers the picker it starts with these files. */
    static void pick(Activity activity, File... files) {
        RecyclerView grid = view(activity, R.id.rv_image);
        // The grid's last child is taken as the add tile, so picked files are appended after any
        // photos already shown.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Fails unless the tap started a GET_CONTENT picker for a result.
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // The first file creates the ClipData and the rest are added as items. An empty files
        // array throws here at files[0].
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // The result is delivered against the same request intent so the activity matches it to
        // its pending request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
    }

    /** Runs the step with the requests it makes held back, as on a slow network; they then run, last first. */
    static void held(Runnable step) {
        List<Runnable> requests = new ArrayList<>();
        // Every task the IO scheduler receives is stored in the list instead of run, so nothing
        // the step starts reaches the server yet.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(requests::add));
        try {
            step.run();
        } finally {
            // Trampoline is restored in finally even if the step throws, so later code does not
            // keep queuing into a list nobody runs.
            RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        }
        // Reversing makes the requests complete last-started first. For example, uploads started
        // yellow then black finish black then yellow.
        Collections.reverse(requests);
        requests.forEach(Runnable::run);
        idle();
    }

    @Test
    public void askCustomerServiceWithPhotos() throws Exception {
        Activity ask = customerService(me());
        // An empty submit is rejected with a toast before anything is sent.
        click(ask, R.id.tv_submit);
        assertEquals("问题内容不能为空", toast());
        type(ask, R.id.et_content, "吃药后头晕怎么办");
        // 8/500 is the character counter for the eight characters just typed.
        assertTrue(texts(ask).containsAll(Arrays.asList("图文问诊", "在线客服", "8/500")));
        pick(ask, png(Color.RED), png(Color.BLUE));
        click(ask, R.id.tv_submit);

        assertTrue(texts(ask).containsAll(Arrays.asList("问答详情", "张三", "吃药后头晕怎么办")));
        // The question page shows one image per picked file, here two.
        assertEquals(2, ((ViewGroup) view(ask, R.id.mp_image)).getChildCount());
    }

    @Test
    public void askDoctorLeadsToPay() {
        Activity list = doctorList(me());
        click(list, "图文 ￥");
        assertTrue(texts(list).containsAll(Arrays.asList("图文问诊", "王医生")));
        type(list, R.id.et_content, "输卵管造影疼吗");
        click(list, R.id.tv_submit);
        assertTrue(texts(list).containsAll(Arrays.asList("选择支付方式", "优惠券抵扣", "微信支付")));
    }

    @Test
    public void readQuestionAndAnswers() {
        Activity question = homeQuestion(startApp(), Q1);
        assertTrue(texts(question).containsAll(Arrays.asList("问答详情", "王医生", "主任医师", "张三", "2024-05-10",
                "建议先做输卵管造影和性激素六项。", "相关问答")));
        // 问题本身和相关问答里各一次
        assertEquals(2, texts(question).stream().filter(Q1::equals).count());
    }

    @Test
    public void viewQuestionPhotosFullScreen() throws Exception {
        Activity ask = customerService(me());
        type(ask, R.id.et_content, "化验单看不懂");
        pick(ask, png(Color.RED), png(Color.BLUE));
        click(ask, R.id.tv_submit);
        ((ViewGroup) view(ask, R.id.mp_image)).getChildAt(1).performClick();
        idle();

        ViewGroup content = ask.findViewById(android.R.id.content);
        // The watcher is taken as the last child of the content view, so it must have been
        // attached by the tap.
        ImageWatcher watcher = (ImageWatcher) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, watcher.getVisibility());
        ViewPager pager = (ViewPager) watcher.getChildAt(0);
        // Tapping the second photo opens the pager at index 1 of the question's 2 photos.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) watcher.getChildAt(1)).getChildCount());
    }

    @Test
    public void askFollowUp() {
        Activity ask = customerService(me());
        type(ask, R.id.et_content, "吃药后头晕怎么办");
        click(ask, R.id.tv_submit);
        // The second submit is on the question page, where the field is empty, so the follow-up
        // check fires.
        click(ask, R.id.tv_submit);
        assertEquals("请输入追问内容", toast());
        type(ask, R.id.et_content, "还要停药吗");
        // The counter restarts from the new text, five characters.
        assertTrue(texts(ask).contains("5/500"));
        click(ask, R.id.tv_submit);

        RecyclerView thread = view(ask, R.id.list_view);
        // The new follow-up is expected as the thread list's first row.
        assertEquals("还要停药吗", text(thread.getChildAt(0), R.id.tv_content));
    }

    @Test
    public void rateAnsweredQuestion() {
        Activity question = homeQuestion(me(), Q1);
        click(question, R.id.rl_evaluate);
        PopupWindow rating = popup();
        View submit = rating.getContentView().findViewById(R.id.btn_submit);
        submit.performClick();
        // Submitting with no stars set is refused.
        assertEquals("请对本次回答进行评分", toast());
        ((RatingBar) rating.getContentView().findViewById(R.id.rating_bar)).setRating(4);
        submit.performClick();
        idle();

        assertFalse(rating.isShowing());
        assertTrue(texts(question).contains("我的评价"));
        // The page's own bar shows the 4 just given; 0 is the allowed float difference.
        assertEquals(4, ((RatingBar) view(question, R.id.rating_bar)).getRating(), 0);
    }

    @Test
    public void followAndUnfollowDoctor() {
        MainActivity main = me();
        // 医生信息到达之前点关注：什么也不做
        Activity[] shown = new Activity[1];
        // With requests held, the follow tap happens before the doctor's data has arrived.
        held(() -> {
            shown[0] = homeQuestion(main, Q1);
            click(shown[0], R.id.tv_follow);
        });
        Activity question = shown[0];
        // Once the held replies arrive the doctor shows as followed, so the early tap changed
        // nothing; the next tap unfollows.
        assertTrue(texts(question).contains("已关注"));
        click(question, R.id.tv_follow);
        assertTrue(texts(question).contains("+ 关注"));

        // 预约页从服务器读回关注状态
        Activity list = doctorList(main);
        click(list, "电话 ￥");
        // The booking page reads the unfollowed state from the server rather than from the
        // question page.
        assertTrue(texts(list).contains("+ 关注"));
        click(list, R.id.tv_follow);
        assertEquals("关注成功", toast());
        assertTrue(texts(list).contains("已关注"));
    }

    @Test
    public void bookPhoneOrVideoConsultation() {
        Activity list = doctorList(me());
        click(list, "王医生");
        Activity doctor = follow();
        click(doctor, "视频问诊");
        Activity video = follow();
        assertTrue(texts(video).containsAll(Arrays.asList("视频问诊", "预约问诊", "￥178")));
        assertFalse(texts(video).contains("加急问诊"));

        click(doctor, R.id.rl_yy);
        Activity phone = follow();
        assertTrue(texts(phone).containsAll(Arrays.asList("电话问诊", "￥75", "加急问诊", "￥90", "空闲问诊", "￥120")));
        click(phone, R.id.rl_jj);
        TextView day = popup().getContentView().findViewById(R.id.tv_day_2);
        // The day choice at index 2 shows the date two days from today in ISO yyyy-MM-dd form.
        assertEquals(LocalDate.now().plusDays(2).toString(), day.getText().toString());
        day.performClick();
        idle();
        // Choosing a day closes the popup and moves on to the payment step.
        assertFalse(popup().isShowing());
        assertTrue(texts(phone).containsAll(Arrays.asList("电话预约", "选择支付方式")));
    }

    @Test
    public void shareSheetCollectsQuestion() {
        MainActivity main = me();
        Activity question = homeQuestion(main, Q1);
        click(question, R.id.iv_share);
        Dialog sheet = dialog();
        assertTrue(sheet.isShowing());
        // Choosing collect in the sheet closes it.
        answer(R.id.tv_collect);
        assertFalse(sheet.isShowing());

        click(main, R.id.rb_tab_user);
        click(main, R.id.tv_collect);
        // The question appears in the collection list under 我的, so collecting reached the server.
        assertTrue(texts(follow()).contains(Q1));
    }
}
