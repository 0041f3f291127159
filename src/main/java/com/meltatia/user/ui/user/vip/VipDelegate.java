/*
 * Supplies the layout for the VIP member page, which is shown to users whose isVip flag is
 * nonzero.
 */
package com.meltatia.user.ui.user.vip;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

/**
 * VIP
 */
public class VipDelegate extends BaseAppDelegate<JsonObject> {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_vip;
    }
}
