// Stand-in for NiceSpinner (org.angmarch.views): a TextView showing the selected entry (the first
// after attachDataSource); a tap opens a popup list to pick another.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.List;

public class NiceSpinner extends TextView {

    private List<String> mItems;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showPopup());
    }

    public void attachDataSource(List<String> items) {
        mItems = items;
        setText(items.isEmpty() ? "" : items.get(0));
    }

    private void showPopup() {
        if (mItems == null) {
            return;
        }
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        // Lists every entry, the selected one too, whereas NiceSpinner leaves the selected entry
        // out of the popup.
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setText(mItems.get(position));
            popup.dismiss();
        });
        popup.show();
    }
}
