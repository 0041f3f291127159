package com.meltatia.user.controller;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.core.base.activity.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.meltatia.user.ui.adapter.GridImageAdapter;

import java.util.List;

/**
 * 上传图片的九宫格: the add tile opens the picker from fragment with request code 1, and the
 * fragment's onActivityResult adds the picked images to selectList.
 */
public class FullyGridUploadImageController {

    /**
     * Must match the code that the fragment's onActivityResult checks.
     */
    private static final int REQUEST_CODE = 1;

    public interface DeleteImageListener {
        void deleteImage(int position);
    }

    /**
     * The adapter shows selectList itself and removes deleted items from it.
     */
    public static GridImageAdapter initAdapter(BaseActivity activity, RecyclerView recyclerView, Fragment fragment,
                                               List<LocalMedia> selectList, DeleteImageListener listener,
                                               int spanCount, int maxSelect) {
        // The picker opens from the fragment, so the result reaches the fragment and not the
        // activity. The remaining count is read again on each tap of the add tile.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));
        // Only as many as still fit, e.g. 3 more when 2 of 5 are chosen.
        GridImageAdapter adapter = new GridImageAdapter(activity, () -> PictureSelector.create(fragment)
                .openGallery(maxSelect - selectList.size(), REQUEST_CODE));
        adapter.setSelectMax(maxSelect);
        // The list is shared with the caller, so the fragment adds to the same list the grid
        // shows.
        adapter.setList(selectList);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 无预览
            }

            @Override
            public void onDelClick(int adapterPosition) {
                // The adapter position goes to the listener unchanged.
                listener.deleteImage(adapterPosition);
            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }
}
