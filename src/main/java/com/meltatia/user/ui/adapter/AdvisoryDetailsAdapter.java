/*
 * Shows a consultation thread as rows. The avatar and name come from one of two user records set
 * once for the whole list, not from each entry, and isAnswer picks which record. setReplyer must
 * run before rows are bound: convert reads both fields with no null check, and any exception
 * inside it is caught and only printed.
 */
package com.meltatia.user.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.imageloader.loader.ImageLoader;
import com.core.base.utils.StringUtils;
import com.core.base.utils.Util;
import com.meltatia.user.R;
import com.meltatia.user.entity.AdvisoryListEntity;
import com.meltatia.user.entity.UserEntity;

import java.util.List;

public class AdvisoryDetailsAdapter extends BaseQuickAdapter<AdvisoryListEntity,BaseViewHolder> {

    /**
     * Record used for the avatar and name of rows whose isAnswer is anything other than 0.
     */
    private UserEntity replyer;
    /**
     * Record used for the avatar and name of rows whose isAnswer is 0.
     */
    private UserEntity user;

    public AdvisoryDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<AdvisoryListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AdvisoryListEntity item) {
        try {
            // A value of 0 selects the user record; any other value, such as 1, selects the
            // replyer record.
            if (item.isAnswer==0){
                if (!StringUtils.isEmpty(user.face)){
                    ImageLoader.with(mContext)
                            .asCircle()
                            .load(user.face).into(baseViewHolder.getView(R.id.iv_user));
                }
                baseViewHolder.setText(R.id.tv_name,user.name);
            }else{
                if (!StringUtils.isEmpty(replyer.face)){
                    ImageLoader.with(mContext)
                            .asCircle()
                            .load(replyer.face).into(baseViewHolder.getView(R.id.iv_user));
                }
                baseViewHolder.setText(R.id.tv_name,replyer.name);
            }

            baseViewHolder.setText(R.id.tv_date, Util.parseDateFormat(item.createTime));
            baseViewHolder.setText(R.id.tv_content,item.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setReplyer(UserEntity replyer,UserEntity user){
        this.replyer = replyer;
        this.user = user;
    }
}
