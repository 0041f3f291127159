/*
 * Gives both WeChat entry activities the empty-state layout as their root view.
 */
package com.meltatia.user.wxapi;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

public class WxEntryDelegate extends BaseAppDelegate<JsonObject> {
    @Override
    public int getRootLayoutId() {
        return R.layout.layout_loadsir_empty;
    }
}
