/*
 * Hosts the audio detail page: it reads the article and doctor ids from its arguments, fetches the
 * article and passes the JSON to setViewData with ArticleEntity as the target type. It takes the
 * application's main handler and a VoicePlayController built with it, and registers itself as the
 * application's handler listener. Playback messages then arrive in handlerMessage and become
 * progress ticks that repeat every second until completion. Collect requests from the delegate go
 * to add or delete calls, and onDestroy tears down the controller, the handler queue and the
 * listener.
 */
package com.meltatia.user.ui.article;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.core.base.application.BaseLibApplication;
import com.core.base.fragment.NetworkSingleFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonObject;
import com.meltatia.user.application.BaseApplication;
import com.meltatia.user.controller.VoicePlayController;
import com.meltatia.user.entity.ArticleEntity;
import com.meltatia.user.global.Constant;
import com.meltatia.user.model.NetRequest;

public class AudioDetailsFragment extends NetworkSingleFragment<AudioDetailsDelegate>
        implements BaseLibApplication.HandlerListener {

    private int id;
    private int doctorId;
    private Handler mHandler;
    private VoicePlayController mPlayController;


    @Override
    protected void initRequestParam() {
        // Missing keys fall back to 0; newInstance is the path that fills both of them.
        id = getArguments().getInt("id", 0);
        doctorId = getArguments().getInt("doctor_id", 0);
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
    protected Class<AudioDetailsDelegate> getDelegateClass() {
        return AudioDetailsDelegate.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = BaseApplication.getMainHandler();
        // Created here so getPlayController has a value to give the delegate.
        mPlayController = VoicePlayController.getInstance(getContext(), mHandler);
        BaseApplication.setOnHandlerListener(this);
    }

    public static AudioDetailsFragment newInstance(int id, int doctorId) {
        AudioDetailsFragment fragment = new AudioDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("doctor_id", doctorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * WHAT_PLAYING means playback is still running. It updates the bar and schedules the next tick
     * one second later with the current position. WHAT_COMPLETE means playback ended. It shows the
     * final position, unchecks play and clears every pending message on the shared handler.
     */
    @Override
    public void handlerMessage(Message msg) {
        // arg1 is taken as the playback position for both message kinds.
        int pos = msg.arg1;
        switch (msg.what) {
            case VoicePlayController.WHAT_PLAYING:
                viewDelegate.setProgress(pos);
                Message message = new Message();
                message.what = VoicePlayController.WHAT_PLAYING;
                // The position is read when the tick is queued, so each update shows where
                // playback was up to one second earlier.
                message.arg1 = mPlayController.getCurrentPosition();
                mHandler.sendMessageDelayed(message, 1000);
                break;
            case VoicePlayController.WHAT_COMPLETE:
                viewDelegate.setProgress(pos);
                viewDelegate.setPlayView(false);
                mHandler.removeCallbacksAndMessages(null);
                break;
        }
    }

    public VoicePlayController getPlayController() {
        return mPlayController;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the controller first, then drops any queued ticks so none reach a destroyed
        // view, and stops being the application's handler listener.
        mPlayController.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        BaseApplication.setOnHandlerListener(null);
    }

    /**
     * Only onSuccess is handled, so the checkbox changes to the new state only after the server
     * accepts the request.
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
        // Both collect requests use the article id with the article collect type; the reply body
        // is only logged.
        NetRequest.getInstance().deleteCollectApi(id, Constant.COLLECT_ARTICLE_TYPE, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                MyLog.e("语音删除收藏", result.toString());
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
                MyLog.e("语音添加收藏", result.toString());
                viewDelegate.setCollectView(true);
            }
        });
    }

    /**
     * Read by the delegate when it builds its comment, send and headline child fragments.
     */
    public int getArticleId() {
        return id;
    }

    public int getDoctorId() {
        return doctorId;
    }
}
