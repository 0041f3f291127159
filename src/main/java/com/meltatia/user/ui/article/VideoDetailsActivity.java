/*
 * Video detail screen: it reads the video and doctor ids from its intent, fetches the article and
 * passes the JSON to setViewData with ArticleEntity as the target type. Collect toggling sends an
 * add or delete request and updates the delegate only on success. Back presses and pausing go
 * through the Jzvd player first.
 */
package com.meltatia.user.ui.article;

import android.content.Intent;

import cn.jzvd.Jzvd;

import com.core.base.activity.NetworkSingleActivity;
import com.core.base.global.AppManager;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.UIUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.ArticleEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.NetRequest;

public class VideoDetailsActivity extends NetworkSingleActivity<VideoDetailsDelegate> {

    private int id;
    private int doctorId;

    @Override
    protected void init() {
        initRequestParam();
    }

    private void initRequestParam() {
        // Both fall back to 0 when the extras are missing; newInstance puts both keys.
        id = getIntent().getIntExtra("id", 0);
        doctorId = getIntent().getIntExtra("doctor_id", 0);
    }

    @Override
    public void requestNetData() {
        mDisposable = NetRequest.getInstance().articleApi(id, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                MyLog.e("文章详情", result.toString());
                setViewData(result, ArticleEntity.class);
            }
        });
    }

    @Override
    protected Class<VideoDetailsDelegate> getDelegateClass() {
        return VideoDetailsDelegate.class;
    }

    public static void newInstance(int id, int doctorId) {
        // Started from the activity AppManager reports as current, so no context is passed in.
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), VideoDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("doctor_id", doctorId);
        UIUtils.startActivity(intent);
    }


    /**
     * isCollect is the state shown before the tap: false adds, true deletes, and the checkbox
     * changes only in the success callback.
     */
    public void collect(boolean isCollect) {
        if (!isCollect) {
            addCollect();
        } else {
            deleteCollect();
        }
    }

    /**
     * 取消收藏
     */
    private void deleteCollect() {
        NetRequest.getInstance().deleteCollectApi(id, Constant.COLLECT_ARTICLE_TYPE, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                MyLog.e("视频删除收藏", result.toString());
                viewDelegate.setCollectView(false);
            }
        });
    }

    /**
     * 添加收藏
     */
    private void addCollect() {
        NetRequest.getInstance().addCollectApi(id, Constant.COLLECT_ARTICLE_TYPE, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                MyLog.e("视频添加收藏", result.toString());
                viewDelegate.setCollectView(true);
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // Jzvd gets the back press first and returns true when it handled it, such as leaving full
        // screen; only otherwise does the activity finish.
        if (Jzvd.backPress()) {
            return;
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player so playback stops when the screen is left.
        Jzvd.releaseAllVideos();
    }

    public int getVideoId() {
        return id;
    }

    public int getDoctorId() {
        return doctorId;
    }
}
