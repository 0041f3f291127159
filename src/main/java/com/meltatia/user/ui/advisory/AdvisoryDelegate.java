/*
 * Entry screen for asking a doctor: it sets the page title and routes two taps, doctor_view to the
 * doctor-list page of ListViewActivity and kefu_view to the KEFU page of ContentActivity. Both are
 * opened through a static newInstance call with a page id and null as the second argument.
 */
package com.meltatia.user.ui.advisory;

import android.view.View;
import android.widget.TextView;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;
import com.meltatia.user.ui.ContentActivity;
import com.meltatia.user.ui.ListViewActivity;

public class AdvisoryDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener {

    @Override
    public void initWidget() {
        ((TextView) get(R.id.tv_top_title)).setText("来问医生");
        setOnClickListener(this, R.id.doctor_view, R.id.kefu_view);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.doctor_view) {
            ListViewActivity.newInstance(ListViewActivity.DOCTOR_LIST_PAGE_ID, null);
        } else if (id == R.id.kefu_view) {
            ContentActivity.newInstance(ContentActivity.KEFU_PAGE_ID, null);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_advisory;
    }
}
