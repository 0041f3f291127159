/*
 * Supplies the layout for the VIP purchase page, which is shown to users whose isVip flag is zero.
 */
package com.meltatia.user.ui.user.vip;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

/**
 * 购买vip
 */
public class BuyVipDelegate extends BaseAppDelegate<JsonObject> {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_buy_vip;
    }
}
