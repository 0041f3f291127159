/*
 * Checks when a question page offers a follow-up or a rating, and that photos removed from the
 * grid stay out of the uploaded image list, including removals made while uploads are held back.
 * Users are switched with login. Another user's question is opened directly through
 * ContentActivity.newInstance. fetch downloads URLs with OkHttp outside the app so the server's
 * stored images can be compared with the picked files.
 */
package com.meltatia.user.ui.advisory;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltatia.user.R;
import com.meltatia.user.ui.ContentActivity;
import com.meltatia.user.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.meltatia.user.ui.advisory.AdvisoryJobsTest.Q1;
import static com.meltatia.user.ui.advisory.AdvisoryJobsTest.held;
import static com.meltatia.user.ui.advisory.AdvisoryJobsTest.pick;
import static com.meltatia.user.ui.advisory.AdvisoryJobsTest.png;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 追问、评价的条件和问题图片的上传列表. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvisoryRulesTest extends AdvisoryTestCase {

    /**
     * Runs a blocking GET with a fresh client and returns the whole body as bytes.
     */
    private static byte[] fetch(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void followUpOnlyForTheAskerWithinADayAndTwice() {
        MainActivity main = me();
        // 自己的问题，但已过 24 小时
        assertFalse(texts(homeQuestion(main, Q1)).contains("追问"));

        Activity ask = customerService(main);
        type(ask, R.id.et_content, "吃药后头晕怎么办");
        click(ask, R.id.tv_submit);
        for (String text : new String[]{"还要停药吗", "多久复查"}) {
            // The follow-up box is present before each of the two follow-ups.
            assertTrue(texts(ask).contains("追问"));
            type(ask, R.id.et_content, text);
            click(ask, R.id.tv_submit);
        }
        // 追问满两次后再打开：对话还在，追问框没了
        click(main, R.id.rb_tab_user);
        click(main, R.id.tv_advisory);
        Activity mine = follow();
        click(mine, "吃药后头晕怎么办");
        List<String> shown = texts(mine);
        assertTrue(shown.containsAll(Arrays.asList("还要停药吗", "多久复查")));
        // After two follow-ups the thread keeps both replies but the box is gone.
        assertFalse(shown.contains("追问"));

        // 别人刚提的问题：没有追问框（打开方式同首页问答行）
        login("13800000003", "123456");
        ContentActivity.newInstance(23, "{\"type\":1,\"id\":3,\"reply_id\":2}");
        // follow() picks up the activity the newInstance call started.
        Activity other = follow();
        assertTrue(texts(other).contains("吃药后头晕怎么办"));
        assertFalse(texts(other).contains("追问"));
    }

    @Test
    public void ratingOnlyForTheAskerOfAnAnsweredQuestion() {
        MainActivity main = me();
        // 李四的问题已评 5 分：只显示，不能评
        Activity other = homeQuestion(main, "优惠券怎么使用？");
        assertTrue(texts(other).contains("医生评价"));
        assertEquals(5, ((RatingBar) view(other, R.id.rating_bar)).getRating(), 0);
        click(other, R.id.rl_evaluate);
        // Tapping the rating area of an already rated question opens no popup.
        assertNull(popup());

        // 自己未被回复的问题：没有评价
        Activity ask = customerService(main);
        type(ask, R.id.et_content, "吃药后头晕怎么办");
        click(ask, R.id.tv_submit);
        assertFalse(texts(ask).contains("评价本次回答"));

        // 李四看张三未评价的问题：没有评价
        login("13800000003", "123456");
        click(main, R.id.rb_tab_user);
        // Another user's unrated question shows no rating entry to this user.
        assertFalse(texts(homeQuestion(main, Q1)).contains("评价本次回答"));
    }

    @Test
    public void uploadListFollowsThePhotoGrid() throws Exception {
        Activity ask = customerService(me());
        File red = png(Color.RED), blue = png(Color.BLUE), yellow = png(Color.YELLOW), black = png(Color.BLACK),
                white = png(Color.WHITE);
        pick(ask, red, png(Color.GREEN), blue);
        RecyclerView grid = view(ask, R.id.rv_image);
        // Removes green, index 1 of red, green, blue.
        grid.getChildAt(1).findViewById(R.id.iv_del).performClick();
        idle();
        // 上传倒序完成后删黄色；白色在上传完成之前就删了
        held(() -> pick(ask, yellow, black));
        // Index 2 is now yellow in red, blue, yellow, black. Its upload has already finished,
        // after black's.
        grid.getChildAt(2).findViewById(R.id.iv_del).performClick();
        idle();
        held(() -> {
            pick(ask, white);
            // Index 3 is white in red, blue, black, white, removed while its upload is still
            // queued.
            grid.getChildAt(3).findViewById(R.id.iv_del).performClick();
            idle();
        });
        type(ask, R.id.et_content, "化验单看不懂");
        click(ask, R.id.tv_submit);
        // Three photos remain on the question: red, blue and black.
        assertEquals(3, ((ViewGroup) view(ask, R.id.mp_image)).getChildCount());

        // 服务器上的问题带着红、蓝、黑三张图
        JsonObject page = JsonParser.parseString(new String(fetch(server.baseUrl() + "question/list?user_id=1"), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data");
        // images is one comma-separated string of URLs in grid order.
        String[] images = page.getAsJsonArray("data").get(0).getAsJsonObject().get("images").getAsString().split(",");
        assertEquals(3, images.length);
        // Byte-equal downloads show that each URL serves the file picked for that slot, in grid
        // order, even though the uploads completed in reverse.
        assertArrayEquals(Files.readAllBytes(red.toPath()), fetch(images[0]));
        assertArrayEquals(Files.readAllBytes(blue.toPath()), fetch(images[1]));
        assertArrayEquals(Files.readAllBytes(black.toPath()), fetch(images[2]));
    }
}
