/*
 * Drives the pay screen reached from a doctor's page, for a question and for a phone booking, and
 * pays either with a coupon or through WeChat. It checks both the screens shown and the server's
 * own records. askPay and bookPay log in as the same user and walk the UI to the pay screen, and
 * pick opens the coupon list, chooses a coupon by its text and confirms it. wechat hands a PayResp
 * with a given errCode to a freshly built WXPayEntryActivity. rows and api read the server's lists
 * over plain HTTP with the saved token, so the server's effects are checked apart from the UI.
 */
package com.meltatia.user.ui.pay;

import android.app.Activity;

import com.core.base.utils.SharedPreUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltatia.user.AppTestCase;
import com.meltatia.user.R;
import com.meltatia.user.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J55/J56: paying a doctor's question or a booking with a coupon or WeChat. */
public class PayJobsTest extends AppTestCase {

    @Test
    public void couponPaysQuestion() throws Exception {
        Activity ask = askPay();
        pick(ask, "图文问诊券");
        click(ask, R.id.btn_pay);
        // After the coupon payment, the same activity goes on to show the question detail with the
        // typed text.
        assertTrue(texts(ask).contains("问答详情"));
        assertTrue(texts(ask).contains("备孕半年，月经不规律"));
        // pay_type 1 with the picked user coupon as pay_target_id: the server used it up
        assertEquals(0, rows("user_coupon/list?status=0").size());
        // The spent coupon moves to the status 1 list, and the assertion takes it as that list's
        // first row.
        assertEquals("图文问诊券", rows("user_coupon/list?status=1").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void couponPaysBooking() throws Exception {
        // The claim runs before the app starts, so the coupon list already holds coupon 2 when the
        // pay screen opens.
        Activity book = bookPay(R.id.rl_yy, "user_coupon/add?coupon_id=2");
        pick(book, "电话问诊券");
        click(book, R.id.btn_pay);
        assertEquals("预约信息已提交，请等待医生回复", toast());
        assertFalse(texts(book).contains("确认支付"));
        JsonObject booking = rows("appointment/list").get(0).getAsJsonObject();
        assertEquals(1, booking.get("pay_type").getAsInt());
        assertEquals(1, booking.get("status2").getAsInt());
        // The question test leaves zero unused coupons after spending one, so the user starts with
        // one. The claim here makes two, and spending one leaves the 1 counted.
        assertEquals(1, rows("user_coupon/list?status=0").size());
    }

    @Test
    public void couponChecksRefuse() throws Exception {
        // 空闲问诊 costs 120 yuan; the picker holds 图文 100 and 视频 200
        Activity book = bookPay(R.id.rl_kx, "user_coupon/add?coupon_id=3");
        // Paying with no coupon chosen is refused before any amount or type check.
        click(book, R.id.btn_pay);
        assertEquals("请选择抵扣优惠券", toast());
        pick(book, "图文问诊券");
        // 100 is below the 120 price, so the amount check refuses this pick.
        assertEquals("优惠券金额不足", toast());
        // The picker is still open after the refusal, so the second coupon is clicked and
        // confirmed directly. pick would click coupons_view again.
        click(book, "视频问诊券");
        click(book, R.id.tv_coupons_pay);
        // 200 covers 120, so this refusal comes from the type check instead.
        assertEquals("优惠券类型不匹配", toast());
        // Both refusals leave the coupon picker open with its confirm button.
        assertTrue(texts(book).contains("确认使用"));
    }

    @Test
    public void wechatPaysQuestion() throws Exception {
        Activity ask = askPay();
        // wx_view switches the payment method to WeChat before paying.
        click(ask, R.id.wx_view);
        click(ask, R.id.btn_pay);
        // question/add and the order were both accepted (a refusal toasts its message)
        assertNull(toast());
        // errCode 0 is the success result that reaches the entry activity.
        wechat(0);
        assertEquals("支付成功", toast());
        assertTrue(texts(ask).contains("问答详情"));
    }

    @Test
    public void wechatCancelOrFailLeavesBookingUnpaid() throws Exception {
        // No claim is made, so this booking can only be paid through WeChat.
        Activity book = bookPay(R.id.rl_yy, null);
        click(book, R.id.wx_view);
        click(book, R.id.btn_pay);
        assertNull(toast());
        // errCode -2 gives the cancel toast and -1 the failure toast. Neither of them leaves the
        // pay screen.
        wechat(-2);
        assertEquals("支付取消", toast());
        wechat(-1);
        assertEquals("支付失败", toast());
        assertTrue(texts(book).contains("确认支付"));
        JsonObject booking = rows("appointment/list").get(0).getAsJsonObject();
        // The booking already exists with pay_type 2 and status2 0 while unpaid, which lets a
        // later success still complete it.
        assertEquals(2, booking.get("pay_type").getAsInt());
        assertEquals(0, booking.get("status2").getAsInt());
        // A success after the cancel and the failure still completes the same booking.
        wechat(0);
        assertEquals("预约信息已提交，请等待医生回复", toast());
        assertFalse(texts(book).contains("确认支付"));
    }

    /** 张三 asks 王医生 a picture-and-text question: home row -> doctor page -> 图文问诊 -> submit. */
    private static Activity askPay() {
        login("13800000001", "123456");
        click(startApp(), "王医生");
        click(follow(), R.id.tv_common);
        Activity ask = follow();
        type(ask, R.id.et_content, "备孕半年，月经不规律");
        // Submitting leads to the pay screen inside the same activity, which callers then drive.
        click(ask, R.id.tv_submit);
        return ask;
    }

    /** 张三 (after claiming a coupon) books 王医生 by phone: doctor page -> 电话问诊 -> option -> first day. */
    private static Activity bookPay(int option, String claim) throws Exception {
        login("13800000001", "123456");
        if (claim != null) {
            // The claim is posted with the logged-in user's token before startApp, so the coupon
            // is on the server before any list loads.
            api("POST", claim);
        }
        click(startApp(), "王医生");
        click(follow(), R.id.tv_voice);
        Activity book = follow();
        click(book, option);
        // The day choice sits in a popup, so it is clicked through the popup's content view, not
        // the activity.
        click(popup().getContentView(), R.id.tv_day_1);
        return book;
    }

    /**
     * Opens the coupon list, clicks a coupon by its shown text and confirms. A refusal leaves the
     * list open.
     */
    private static void pick(Activity activity, String coupon) {
        click(activity, R.id.coupons_view);
        click(activity, coupon);
        click(activity, R.id.tv_coupons_pay);
    }

    /** Hands WXPayEntryActivity a pay result, as WeChat would after its pay screen. */
    private static void wechat(int code) {
        PayResp resp = new PayResp();
        resp.errCode = code;
        // Each call builds a fresh entry activity and calls onResp on it directly. idle then lets
        // the pay screen react before the toast is read.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        idle();
    }

    private static JsonArray rows(String path) throws Exception {
        // Server lists nest their rows under data.data. A response without that shape fails with
        // an exception.
        return api("GET", path).getAsJsonObject("data").getAsJsonArray("data");
    }

    /** Calls the stand-in as the logged-in user. */
    private static JsonObject api(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The token saved under TOKEN is sent as the header, which is empty when none is saved.
        c.setRequestProperty("Authorization", SharedPreUtils.getString("TOKEN", ""));
        // The body is parsed as one UTF-8 JSON object. An error status makes getInputStream throw.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
