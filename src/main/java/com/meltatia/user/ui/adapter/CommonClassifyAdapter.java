/*
 * Shows a fixed set of category tiles from two parallel arrays, holding an icon resource and a
 * name for each index. onBindViewHolder passes the position to the holder. The holder reads both
 * arrays at that index into views it looked up once, when it was created.
 */
package com.meltatia.user.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.base.utils.UIUtils;
import com.meltatia.user.R;

public class CommonClassifyAdapter extends RecyclerView.Adapter<CommonClassifyAdapter.CommonClassifyHolder> {

    public int[] mIconArray;
    public String[] mNameArray;

    /**
     * The arrays are stored as given, not copied. The name array must hold at least as many
     * entries as the icon array, or binding throws ArrayIndexOutOfBoundsException.
     */
    public CommonClassifyAdapter(int[] mIconArray,String[] mNameArray) {
        this.mIconArray = mIconArray;
        this.mNameArray = mNameArray;
    }

    @NonNull
    @Override
    public CommonClassifyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CommonClassifyHolder(UIUtils.inflate(R.layout.layout_home_classify_item));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonClassifyHolder commonClassifyHolder, int i) {
          commonClassifyHolder.setData(i);
    }

    @Override
    public int getItemCount() {
        // Both branches give the icon array's length, so that array alone sets the row count; a
        // null array would throw here.
        return mIconArray.length==0?0:mIconArray.length;
    }


    public class CommonClassifyHolder extends RecyclerView.ViewHolder {

        private final ImageView mItemIconView;
        private final TextView mItemNameView;

        public CommonClassifyHolder(@NonNull View itemView) {
            super(itemView);
            mItemIconView = itemView.findViewById(R.id.iv_classify_icon);
            mItemNameView = itemView.findViewById(R.id.tv_classify_name);
        }

        public void setData(int position){
            mItemIconView.setImageResource(mIconArray[position]);
            mItemNameView.setText(mNameArray[position]);
        }
    }
}
