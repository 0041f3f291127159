/*
 * Circle tab fragment paired with CircleDelegate. Because initData is empty, nothing is loaded and
 * the layout shows exactly as inflated.
 */
package com.meltatia.user.ui.circle;

import com.meltatia.user.ui.base.BaseUserFragment;

public class CircleFragment extends BaseUserFragment<CircleDelegate> {

    @Override
    protected Class<CircleDelegate> getDelegateClass() {
        return CircleDelegate.class;
    }

    @Override
    public void initData() {

    }

    public static CircleFragment newInstance() {
        return new CircleFragment();
    }

}
