/*
 * A title bar that inflates layout_top_title_view into itself, wires its back arrow to close the
 * app's current activity, and fills in the title text, the right icon and the right text. The
 * two-argument constructor reads the custom XML attributes into fields before calling initView,
 * which then applies them. Getters expose the child views so callers can change them after
 * construction.
 */
package com.core.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.base.R;
import com.core.base.activity.BaseActivity;
import com.core.base.global.AppManager;
import com.core.base.utils.StringUtils;

public class TopTitleView extends LinearLayout {

    private View view;
    private ImageView iv_right;
    private ImageView back;
    private TextView tvTitle;
    private TextView mRightTitle;

    private int titleID;
    private String title;

    private int subtitleID;
    private String subtitle;

    private int right_icon;
    private int rightStringID;
    private String rightString;

    private BaseActivity activity;

    /**
     * Custom attributes are looked up under the res-auto namespace, which is where app-prefixed
     * attributes from layout XML appear in an AttributeSet.
     */
    private static final String NAMESPACE = "http://schemas.android.com/apk/res-auto";

    public TopTitleView(final Context context) {
        super(context);
        initView(context);
    }



    public TopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each text attribute is read twice: as a resource id (-1 when it is a literal rather than
        // a reference) and as raw text, so initView can prefer the id and fall back to the string.
        titleID = attrs.getAttributeResourceValue(NAMESPACE, "title_name", -1);
        title = attrs.getAttributeValue(NAMESPACE, "title_name");
        subtitleID = attrs.getAttributeResourceValue(NAMESPACE, "subtitle_name", -1);
        subtitle = attrs.getAttributeValue(NAMESPACE, "subtitle_name");
        right_icon = attrs.getAttributeResourceValue(NAMESPACE, "iv_right", -1);
        // Read like title_name: a resource reference gives its id, a literal string leaves -1.
        rightStringID = attrs.getAttributeResourceValue(NAMESPACE, "tv_right", -1);
        rightString = attrs.getAttributeValue(NAMESPACE, "tv_right");
        initView(context);
    }

    /**
     * This constructor does not read attrs, so initView runs with the attribute fields at their
     * Java defaults.
     */
    public TopTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Must run after the attribute fields are set, because it reads them; for each text, a
     * resource id wins over the raw string, and a null or empty string leaves the layout's own
     * text.
     */
    private void initView(Context context) {
        view = inflate(context, R.layout.layout_top_title_view, this);
        back = view.findViewById(R.id.iv_back);
        mRightTitle = view.findViewById(R.id.tv_right_title);
        // Finishes whichever activity AppManager reports as current at click time, not one held by
        // this view.
        back.setOnClickListener(view -> AppManager.getAppManager().currentActivity().finish());
        tvTitle = view.findViewById(R.id.tv_title);
        if (titleID != -1) {
            this.setTitle(titleID);
        } else if (!StringUtils.isEmpty(title)) {
            this.setTitle(title);
        }
        // The right-hand image is the view with id iv_subtitle, and setRightIcon draws into it.
        iv_right = view.findViewById(R.id.iv_subtitle);
        if (subtitleID != -1) {
            this.setTitle(subtitleID);
        } else if (!StringUtils.isEmpty(subtitle)) {
            this.setTitle(subtitle);
        }
        if (right_icon != -1) {
            this.setRightIcon(right_icon);
        }
        if (rightStringID != -1) {
            mRightTitle.setText(rightStringID);
        } else if (!StringUtils.isEmpty(rightString)) {
            mRightTitle.setText(rightString);
        }
    }

    public void setTitle(int text) {
        tvTitle.setText(text);
    }

    public void setTitle(String text) {
        tvTitle.setText(text);
    }

    public ImageView getBackView() {
        return back;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public ImageView getRightView() {
        return iv_right;
    }

    public TextView getRightTitle() {
        return mRightTitle;
    }

    /**
     * Only swaps the stored reference: the inflated TextView stays in the layout, and
     * getRightTitle returns the passed view from then on.
     */
    public void setRightTitle(TextView rightTitle) {
        mRightTitle = rightTitle;
    }

    public void setActivity(BaseActivity act) {
        activity = act;
    }

    public void setRightIcon(int resId) {
        iv_right.setImageResource(resId);
    }
}
