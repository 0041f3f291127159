/*
 * A ViewGroup that lays out up to nine thumbnails in square cells, three per row with a fixed gap.
 * set replaces both the child views and the key-to-view group in one pass, loading each thumbnail
 * with Glide. onMeasure and onLayout derive the same cell size from the width. A tap hands the
 * tapped view, the group and dataList to the Callback, the same arguments ImageWatcherHelper.show
 * takes, so the big picture opens at the matching index.
 */
package com.core.base.view.imagewatcher;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Thumbnails in a grid of three columns (at most nine); a tap reports the picture, the whole group
 * and the big-picture urls to the Callback.
 */
public class MessagePicturesLayout extends ViewGroup implements View.OnClickListener {

    private static final int COLUMNS = 3;
    private static final int MAX_COUNT = 9;

    public interface Callback {
        void onThumbPictureClick(ImageView clicked, SparseArray<ImageView> imageGroupList, List<Uri> urlList);
    }

    private final int mSpace;
    private final SparseArray<ImageView> mImageGroup = new SparseArray<>();
    private List<Uri> mDataList;
    private boolean mClickable;
    private Callback mCallback;

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 5 dp rounded to pixels; at density 1.5, 7.5 + 0.5 truncates to 8.
        mSpace = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @param clickable whether a tap on a thumbnail is reported
     */
    public void set(List<Uri> thumbList, List<Uri> dataList, boolean clickable) {
        mDataList = dataList;
        mClickable = clickable;
        removeAllViews();
        // Cleared together with the children, so views from an earlier set never appear in a
        // reported group.
        mImageGroup.clear();
        // Thumbnails past nine are dropped while dataList is kept whole, so each shown thumbnail's
        // index still matches its big picture.
        for (int i = 0; i < Math.min(thumbList.size(), MAX_COUNT); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(this);
            addView(imageView);
            // Key i is the thumbnail's index, which ImageWatcher uses as the page number.
            mImageGroup.put(i, imageView);
            Glide.with(this).load(thumbList.get(i)).into(imageView);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // With clickable false, taps are ignored even though every thumbnail has this listener.
        if (mClickable && mCallback != null) {
            mCallback.onThumbPictureClick((ImageView) v, mImageGroup, mDataList);
        }
    }

    private int cellSize(int width) {
        // Width 330, no padding, gap 10: (330 - 20) / 3 = 103, and the division leaves up to 2 px
        // unused on the right.
        return (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * mSpace) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Ceiling division: 4 children give (4 + 2) / 3 = 2 rows, and 0 children give 0.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Gaps only between rows: 2 rows of 103 with a gap of 10 give 216.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpace;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Column is i % 3 and row is i / 3, so child 4 sits in column 1, row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpace);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpace);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
