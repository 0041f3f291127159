/*
 * Drives the archive editor form. It has two gender radio buttons kept exclusive by hand and a
 * birthday field filled from a date-only picker. The picker calls onTimeSelect, which writes the
 * date as yyyy-MM-dd and reseeds the picker so it reopens on the chosen day. historyDialog builds
 * a bottom sheet with its own text field and a confirm button routed to onClick.
 */
package com.meltatia.user.ui.user.archives;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.core.base.delegate.BaseAppDelegate;
import com.core.base.utils.CalendarUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.R;

import java.util.Calendar;
import java.util.Date;

public class EditArchivesDelegate extends BaseAppDelegate<JsonObject> implements View.OnClickListener, OnTimeSelectListener {
    private EditArchivesFragment mFragment;
    /**
     * Both radio buttons are looked up in initWidget and must be set before any click reaches
     * sexCheckedState.
     */
    private RadioButton mManBtn;
    private RadioButton mWomenBtn;
    private TextView mBirthdayDateView;
    private TextView mHistoryDataView;
    /**
     * Built once per initWidget with this delegate as its selection listener.
     */
    private TimePickerView birthdayPicker;
    private EditText mContentView;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (EditArchivesFragment) getFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_edit_archives;
    }

    @Override
    public void initWidget() {
        mManBtn = get(R.id.rb_man);
        mWomenBtn = get(R.id.rb_woman);
        mBirthdayDateView = get(R.id.tv_birthday_date);
        mHistoryDataView = get(R.id.et_history);
        birthdayPicker = new TimePickerBuilder(mFragment.mContext, this)
                .setType(new boolean[]{true, true, true, false, false, false}).build();
        setOnClickListener(this, R.id.rb_man, R.id.rb_woman, R.id.tv_birthday_date);
    }

    private void historyDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(mFragment.mContext);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Back dismisses the sheet; returning false still lets the event continue to default
        // handling.
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                dialogInterface.dismiss();
            }
            return false;
        });
        View view = View.inflate(mFragment.mContext, R.layout.layout_history_dialog, null);
        // mContentView is replaced each time historyDialog runs, so it refers to the latest
        // sheet's field.
        mContentView = view.findViewById(R.id.et_content);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        dialog.setContentView(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_man:
                // Every tap sets both buttons, so exactly one of them stays checked.
                sexCheckedState(true, false);
                break;
            case R.id.rb_woman:
                sexCheckedState(false, true);
                break;
            case R.id.tv_birthday_date:
                // The tapped view is handed to the picker and comes back as onTimeSelect's second
                // argument.
                birthdayPicker.show(mBirthdayDateView);
                break;
        }
    }

    private void sexCheckedState(boolean man, boolean woman) {
        mManBtn.setChecked(man);
        mWomenBtn.setChecked(woman);
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        // For example, 5 March 1990 becomes "1990-03-05".
        String time = CalendarUtils.getFormatDateStr(date, "yyyy-MM-dd");
        mBirthdayDateView.setText(time);
        // Reseeding keeps the next opening of the picker on the last chosen date instead of its
        // default.
        setPickerDefaultDate(date);
    }

    private void setPickerDefaultDate(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        birthdayPicker.setDate(calendar);
    }
}
