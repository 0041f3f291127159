/*
 * Builds two kinds of confirm/cancel dialog from one fluent Builder. The setters only store text,
 * color resource ids, visibility flags and callbacks, and no view is touched until createCommon()
 * or createEdit() is called. Each create method inflates its own layout into a new CommonDialog
 * that uses dialog_style, finds the title, body and button views through bindView, applies the
 * stored settings and connects the buttons to the callbacks. The callbacks receive the dialog and
 * a string: empty for the plain dialog, and the typed text for the edit dialog. The click handlers
 * never dismiss the dialog, so a callback has to do that through the dialog it is given.
 */
package com.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** CommonDialog
 */

public class CommonDialog extends Dialog {
    public CommonDialog(@NonNull Context context) {
        super(context);
    }
    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Callback for the cancel button; the string argument is always empty, because both create
     * methods pass "".
     */
    public interface CancelListening {
        void onClick(Dialog dialog, String txt);
    }

    /**
     * Callback for the confirm button; in createEdit the string is the input field's text at the
     * moment of the click, and in createCommon it is empty.
     */
    public interface AffirmListening {
        void onClick(Dialog dialog, String txt);
    }

    public static class Builder{
        private String mTitle;//标题
        private String mMessage;//信息
        private String mAffirmTxt;//确认按钮文字
        private String mCancelTxt;//取消按钮文字
        private AffirmListening mAffirmListening;//确认按钮监听
        private CancelListening mCancelListening;//取消按钮监听
        /**
         * Defaults to false, which makes the create methods call setCanceledOnTouchOutside(false);
         * when it is true the call is skipped and the dialog keeps its own default.
         */
        private boolean mIsOutside;//设置点击Dialog以外是否dismiss
        private boolean mTitleShow = true;   //设置标题是否显示(默认显示)
        private boolean mShowCancelButton = true;   //设置取消按钮是否显示（默认显示）
        /**
         * The four color fields hold color resource ids (R.color.*), not ARGB values, because the
         * create methods resolve them with getResources().getColor.
         */
        private int mTitleResColor = R.color.text_color;//标题颜色资源
        private int mMessageResColor = R.color.text_color;//信息文字颜色资源
        private int mAffirmButtonColor = R.color.text_color;//确认文字颜色资源
        private int mCancelButtonColor = R.color.text_color;//取消文字颜色资源
        private final Context context;
        /**
         * Every bindView call on this Builder shares this array, so a second build reuses it, and
         * a later put for the same id replaces the earlier view.
         */
        protected final SparseArray<TextView> mViews = new SparseArray<>(); // 存储View的集合

        public Builder(Context context) {
            this.context = context;
        }
        public Builder setTitle(String mTitle) {
            this.mTitle = mTitle;
            return this;
        }
        public Builder setTitle(String mTitle, int mTitleResColor) {
            this.mTitle = mTitle;
            this.mTitleResColor = mTitleResColor;
            return this;
        }

        public Builder showTitle(boolean mTitleShow) {
            this.mTitleShow = mTitleShow;
            return this;
        }
        public Builder setMessage(String mMessage) {
            this.mMessage = mMessage;
            return this;
        }
        public Builder setMessage(String mMessage, int mMessageResColor) {
            this.mMessage = mMessage;
            this.mMessageResColor = mMessageResColor;
            return this;
        }

        /**
         * Calling either overload again replaces the text and the listener; the overload without a
         * color keeps any color set earlier.
         */
        public Builder setAffirmButton(String mAffirmTxt, AffirmListening mAffirmListening ) {
            this.mAffirmTxt = mAffirmTxt;
            this.mAffirmListening = mAffirmListening;
            return this;
        }
        public Builder setAffirmButton(String mAffirmTxt, int mAffirmButtonColor , AffirmListening mAffirmListening ) {
            this.mAffirmTxt = mAffirmTxt;
            this.mAffirmListening = mAffirmListening;
            this.mAffirmButtonColor = mAffirmButtonColor;
            return this;
        }
        public Builder setCancelButton(String mCancelTxt, CancelListening mCancelListening) {
            this.mCancelTxt = mCancelTxt;
            this.mCancelListening = mCancelListening;
            return this;
        }

        public Builder setCancelButton(String mCancelTxt, int mCancelButtonColor,CancelListening mCancelListening) {
            this.mCancelTxt = mCancelTxt;
            this.mCancelListening = mCancelListening;
            this.mCancelButtonColor = mCancelButtonColor;
            return this;
        }

        public Builder showCancelButton(boolean mShowCancelButton) {
            this.mShowCancelButton = mShowCancelButton;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean mIsOutside) {
            this.mIsOutside = mIsOutside;
            return this;
        }

        /**
         * 设置确定/取消键对话框样式
         */
        public CommonDialog createCommon() {
            // Each call creates a new dialog; the style resource controls how its window looks.
            final CommonDialog dialog = new CommonDialog(context, R.style.dialog_style);
            //动态适配组件
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_common_dialog,null);
            // MATCH_PARENT width and WRAP_CONTENT height make the layout fill the window width and
            // take only the height its content needs.
            dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // bindView returns mViews itself, keyed by view id; each id must exist in
            // layout_common_dialog as a TextView (a Button is one), otherwise get() returns null
            // and the setters below throw.
            SparseArray<TextView> array = bindView(layout,R.id.tv_title,R.id.tv_message,R.id.btn_affirm,R.id.btn_cancel);
            // A hidden title uses GONE, so it takes no space, and the stored title and its color
            // are ignored.
            if(mTitleShow){
                array.get(R.id.tv_title).setText(mTitle);
                array.get(R.id.tv_title).setTextColor( context.getResources().getColor(mTitleResColor));
            }else {
                array.get(R.id.tv_title).setVisibility(View.GONE);
            }

            array.get(R.id.tv_message).setText(mMessage);
            array.get(R.id.tv_message).setTextColor( context.getResources().getColor(mMessageResColor));

            array.get(R.id.btn_affirm).setText(mAffirmTxt);
            array.get(R.id.btn_affirm).setTextColor( context.getResources().getColor(mAffirmButtonColor));

            // A hidden cancel button still gets its click listener below, but a GONE view receives
            // no clicks.
            if(mShowCancelButton) {
                array.get(R.id.btn_cancel).setText(mCancelTxt);
                array.get(R.id.btn_cancel).setTextColor(context.getResources().getColor(mCancelButtonColor));
            }else {
                array.get(R.id.btn_cancel).setVisibility(View.GONE);
            }

            // The callback is optional; when it is null, a click does nothing and the dialog stays
            // open.
            array.get(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCancelListening != null){
                        mCancelListening.onClick(dialog,"");
                    }
                }
            });
            array.get(R.id.btn_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mAffirmListening != null){
                        mAffirmListening.onClick(dialog,"");
                    }
                }
            });
            if(!mIsOutside) {
                dialog.setCanceledOnTouchOutside(mIsOutside);
            }
            return dialog;
        }

        /**
         * Returns null when no ids are given or the view is null; otherwise each id is looked up
         * in the given view and stored in mViews, replacing any entry with the same id from an
         * earlier call.
         */
        private SparseArray<TextView> bindView(View view, int... ids) {
            if (ids.length <= 0 || view == null) {
                return null;
            }
            for (int id : ids) {
                mViews.put(id, view.findViewById(id));
            }
            return mViews;
        }

        /**
         * 设置带输入框的确定/取消键对话框样式
         */
        public CommonDialog createEdit() {

            final CommonDialog dialog = new CommonDialog(context, R.style.dialog_style);
            //动态适配组件
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The edit layout has et_content where the plain layout has tv_message, so no message
            // text or message color is applied in this method.
            View layout = inflater.inflate(R.layout.layout_common_edit_dialog,null);
            // This method uses ConstraintLayout params and createCommon uses LinearLayout params;
            // both ask for full width and content height.
            dialog.addContentView(layout, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));

            SparseArray<TextView> views = bindView(layout,R.id.tv_title,R.id.et_content,R.id.btn_affirm,R.id.btn_cancel);
            if(mTitleShow){
                views.get(R.id.tv_title).setText(mTitle);
                views.get(R.id.tv_title).setTextColor( context.getResources().getColor(mTitleResColor));
            }else {
                views.get(R.id.tv_title).setVisibility(View.GONE);
            }

            views.get(R.id.btn_affirm).setText(mAffirmTxt);
            views.get(R.id.btn_affirm).setTextColor( context.getResources().getColor(mAffirmButtonColor));

            if(mShowCancelButton) {
                views.get(R.id.btn_cancel).setText(mCancelTxt);
                views.get(R.id.btn_cancel).setTextColor(context.getResources().getColor(mCancelButtonColor));
            }else {
                views.get(R.id.btn_cancel).setVisibility(View.GONE);
            }

            views.get(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCancelListening != null){
                        mCancelListening.onClick(dialog,"");
                    }
                }
            });
            views.get(R.id.btn_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mAffirmListening != null){
                        // The input text is read when confirm is clicked, not when the dialog is
                        // built; et_content is kept with the TextViews, so it must be one.
                        mAffirmListening.onClick(dialog,views.get(R.id.et_content).getText().toString());
                    }
                }
            });
            if(!mIsOutside) {
                dialog.setCanceledOnTouchOutside(mIsOutside);
            }
            return dialog;
        }
    }
}
