/*
 * Checks the coupon list opened from 我的, claiming a phone coupon from the coupon centre, and that
 * the VIP page text follows the user's VIP state. Each test starts from me(), and follow picks up
 * the screen each click opens.
 */
package com.meltatia.user.ui.user;

import android.app.Activity;

import com.meltatia.user.AppTestCase;
import com.meltatia.user.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J53/J54 coupons and J57 VIP, from the 我的 tab. */
public class CouponVipJobsTest extends AppTestCase {

    @Test
    public void seeMyCoupons() {
        click(me(), R.id.tv_coupon);
        assertTrue(texts(follow()).containsAll(Arrays.asList("我的优惠券", "￥100", "图文问诊券", "有效期至2030-12-31")));
    }

    @Test
    public void claimCoupon() {
        Activity main = me();
        click(main, R.id.tv_coupon);
        Activity coupons = follow();
        assertFalse(texts(coupons).contains("电话问诊券"));
        click(coupons, R.id.tv_get_coupons);
        // The centre's row is found by its shown text, and its own get button is clicked.
        click(row(coupons, "电话问诊券"), R.id.tv_get);
        assertEquals("领取优惠券成功", toast());
        // Opened again from the main tab, the list reloads and holds the claimed 150 coupon, but
        // not the video coupon.
        click(main, R.id.tv_coupon);
        List<String> mine = texts(follow());
        assertTrue(mine.containsAll(Arrays.asList("￥150", "电话问诊券")));
        assertFalse(mine.contains("视频问诊券"));
    }

    @Test
    public void vipPageFollowsIsVip() {
        click(me(), R.id.tv_vip);
        assertTrue(texts(follow()).contains("开通VIP会员"));
        // Another seeded user, 13800000003, sees the member text instead.
        click(startAs("13800000003"), R.id.tv_vip);
        assertTrue(texts(follow()).contains("您已是VIP会员"));
    }
}
