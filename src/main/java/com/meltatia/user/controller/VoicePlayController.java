package com.meltatia.user.controller;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.core.base.log.MyLog;

/**
 * 语音播放: one MediaPlayer for the audio screen. It sends what=200 with arg1 = position when play
 * starts (the handler's listener keeps asking every second) and what=400 with the final position on
 * completion.
 */
public class VoicePlayController implements MediaPlayer.OnCompletionListener {

    public static final int WHAT_PLAYING = 200;
    public static final int WHAT_COMPLETE = 400;

    /**
     * One player for the whole process until onDestroy.
     */
    private static VoicePlayController sInstance;

    private final MediaPlayer mPlayer;
    private Handler mHandler;
    private boolean mPrepared;

    private VoicePlayController() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
    }

    /**
     * The handler given last receives the messages; the context is not needed by MediaPlayer.
     */
    public static VoicePlayController getInstance(Context context, Handler handler) {
        if (sInstance == null) {
            sInstance = new VoicePlayController();
        }
        // Replaced on every call, so messages go to the screen that asked last.
        sInstance.mHandler = handler;
        return sInstance;
    }

    /**
     * Prepares url in the background; listener is told once it can play.
     */
    public void setDataSource(String url, MediaPlayer.OnPreparedListener listener) {
        mPrepared = false;
        // reset lets the player take a new source from any state; until the new prepare finishes,
        // playVoice does nothing.
        mPlayer.reset();
        // Replaced for each source, so only the latest listener hears the prepare.
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            listener.onPrepared(mp);
        });
        try {
            mPlayer.setDataSource(url);
            // Does not block the caller; onPrepared arrives later.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad or missing url leaves the player unprepared; the rest of the screen still fills.
            MyLog.e("语音播放", "setDataSource " + url + ": " + e);
        }
    }

    /**
     * Does nothing until the source is prepared.
     */
    public void playVoice() {
        if (!mPrepared) {
            return;
        }
        mPlayer.start();
        // Drops a queued tick so two update chains never run at once; arg1 is the position in
        // milliseconds.
        mHandler.removeMessages(WHAT_PLAYING);
        mHandler.sendMessage(mHandler.obtainMessage(WHAT_PLAYING, mPlayer.getCurrentPosition(), 0));
    }

    public void pauseVoice() {
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        // Stops the update ticks even when nothing was playing.
        mHandler.removeMessages(WHAT_PLAYING);
    }

    /**
     * Milliseconds.
     */
    public int getDuration() {
        return mPlayer.getDuration();
    }

    public int getCurrentPosition() {
        // Gives 0 before prepare instead of asking an unprepared player.
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mHandler.removeMessages(WHAT_PLAYING);
        // what=400 with the final position ends the updates.
        mHandler.sendMessage(mHandler.obtainMessage(WHAT_COMPLETE, mp.getCurrentPosition(), 0));
    }

    /**
     * Releases the player; the next getInstance makes a new one.
     */
    public void onDestroy() {
        mPlayer.release();
        // A released player cannot be used again; clearing the instance makes the next getInstance
        // build a new one.
        sInstance = null;
    }
}
