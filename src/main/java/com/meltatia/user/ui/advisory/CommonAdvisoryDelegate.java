/*
 * Builds the image-and-text consultation screen: a doctor card with a follow toggle, a banner, a
 * question box with a character counter and a grid of picked images. User actions go to
 * CommonAdvisoryFragment, which does the network work. The fragment then calls back into
 * fillViewData, setFollowView, setBannerData and updateImageAdapter to refresh the views. The
 * image grid shares the fragment's selectList, and mItem keeps the doctor last shown so that the
 * follow button acts on it.
 */
package com.meltatia.user.ui.advisory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.coder.imageloader.loader.ImageLoader;
import com.core.base.activity.BaseActivity;
import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.engine.TextWatcherWrapper;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.StringUtils;
import com.meltatia.user.R;
import com.meltatia.user.controller.FullyGridUploadImageController;
import com.meltatia.user.entity.AdEntity;
import com.meltatia.user.entity.DoctorEntity;
import com.meltatia.user.ui.adapter.GridImageAdapter;
import com.meltatia.user.ui.view.RollEditText;
import com.meltatia.user.utils.BannerImageLoader;
import com.luck.picture.lib.entity.LocalMedia;
import com.youth.banner.Banner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 普通图文问诊
 */
public class CommonAdvisoryDelegate extends NetworkSingleDelegate<DoctorEntity> implements View.OnClickListener, FullyGridUploadImageController.DeleteImageListener {

    private CommonAdvisoryFragment mFragment;
    private Banner mBanner;
    private ImageView mUserView;
    private TextView mNameView;
    private TextView mDoctorTitleView;
    private TextView mFollowView;
    private TextView mContentView;
    private RollEditText mContentEditView;
    /**
     * Doctor shown on the card; set by fillViewData, replaced by setFollowView, and null before
     * either runs.
     */
    private DoctorEntity mItem;
    private GridImageAdapter mGridImageAdapter;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (CommonAdvisoryFragment) getFragment();
    }

    @Override
    public void initWidget() {
        ((TextView) get(R.id.tv_top_title)).setText("图文问诊");
        mBanner = get(R.id.banner);
        mUserView = get(R.id.iv_doctor_user);
        mNameView = get(R.id.tv_doctor_name);
        mDoctorTitleView = get(R.id.tv_doctor_title);
        mFollowView = get(R.id.tv_follow);
        mContentView = get(R.id.tv_doctor_content);
        mContentEditView = get(R.id.et_content);
        TextView numView = get(R.id.tv_num);
        RecyclerView recyclerView = get(R.id.rv_image);
        // The adapter gets the fragment's own selectList and this delegate as the delete listener,
        // so removing an image in the grid reaches deleteImage and then the fragment.
        mGridImageAdapter = FullyGridUploadImageController.initAdapter((BaseActivity) getActivity(), recyclerView, mFragment, mFragment.getSelectList(),this,3, 5);
        mContentEditView.addTextChangedListener(new TextWatcherWrapper() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 500; for example, 12 characters gives "12/500".
                // The limit is only displayed here, not enforced.
                numView.setText(s.toString().length() + "/500");
            }
        });
        setOnClickListener(this, R.id.iv_back, R.id.tv_follow, R.id.tv_submit);
    }

    /**
     * 刷新图片列表和上传图片
     */
    public void updateImageAdapter(List<LocalMedia> selectList, String path) {
        // Uploads the given path; the grid shows the whole selection.
        mFragment.uploadImage(new File(path), true);
        // selectList is the list the fragment keeps, so the grid shows every picked image,
        // including ones whose upload has not finished.
        mGridImageAdapter.setList(selectList);
        mGridImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mFragment.finish();
                break;
            case R.id.tv_follow:
                // mItem is null until fillViewData runs, so tapping follow before the doctor info
                // loads does nothing.
                mFragment.follow(mItem);
                break;
            case R.id.tv_submit:
                String content = mContentEditView.getText().toString();
                // The text is passed as typed; the fragment rejects it only when it is empty.
                mFragment.submitQuestion(content);
                break;
        }
    }

    @Override
    public void deleteImage(int position) {
        mFragment.deleteImagePath(position);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_common_advisory;
    }

    @Override
    public void fillViewData(DoctorEntity data) {
        // The response wraps the doctor, and getResultData unwraps it; this object is what follow
        // later sends back.
        mItem = data.getResultData();
        // The avatar is loaded, cropped to a circle, only when a face URL is present; otherwise
        // the view keeps its current image.
        if (!StringUtils.isEmpty(mItem.face)) {
            ImageLoader.with(mFragment.mContext)
                    .asCircle()
                    .load(mItem.face)
                    .into(mUserView);
        }
        mNameView.setText(mItem.name);
        mDoctorTitleView.setText(mItem.doctorProfessionalTitle);
        mContentView.setText(mItem.doctorProficient);

        if (mItem.isFollow) {
            mFollowView.setText("已关注");
        } else {
            mFollowView.setText("+ 关注");
        }
    }

    /**
     * Called after a follow or unfollow succeeds; the item's isFollow has already been flipped, so
     * the label reflects the server's result.
     */
    public void setFollowView(DoctorEntity item) {
        mItem = item;
        if (mItem.isFollow) {
            mFollowView.setText("已关注");
        } else {
            mFollowView.setText("+ 关注");
        }
    }

    public void setBannerData(AdEntity entity) {
        // The banner images come from the "content1" key of the ad's content JSON as one
        // comma-separated string; for example, "a.jpg,b.jpg" gives two slides.
        String text = JsonUtil.getMsg(entity.content, "content1");
        List<String> list = Arrays.asList(text.split(","));
        mBanner.setImages(list)
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(position -> {

                })
                .start();
    }
}
