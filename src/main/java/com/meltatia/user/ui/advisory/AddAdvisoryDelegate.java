/*
 * Sets up the add-advisory layout: initWidget creates a rating popup with this delegate as its
 * listener and wires rl_evaluate, and a tap on rl_evaluate shows the popup anchored at that view.
 */
package com.meltatia.user.ui.advisory;

import android.view.View;

import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;
import com.meltatia.user.R;
import com.meltatia.user.ui.pop.RatingBarPopup;

@Deprecated
public class AddAdvisoryDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener, RatingBarPopup.EventClickListener {

    private RatingBarPopup mPopup;

    @Override
    public void initWidget() {
        // The popup exists only after initWidget, so onClick relies on initWidget having run
        // first.
        mPopup = new RatingBarPopup(this);
        setOnClickListener(this, R.id.rl_evaluate);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_evaluate) {
            mPopup.show(get(R.id.rl_evaluate));
        }
    }

    @Override
    public void onSubmitRating(int rating) {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_add_advisory;
    }

}
