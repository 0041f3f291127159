/*
 * View delegate for the circle tab. It only supplies the fragment_circle layout and binds no data.
 */
package com.meltatia.user.ui.circle;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

public class CircleDelegate extends BaseAppDelegate<JsonObject> {
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_circle;
    }
}
