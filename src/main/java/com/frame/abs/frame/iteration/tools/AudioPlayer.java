/*
 * Plays audio from a path through one reusable MediaPlayer and tracks a PlayState value. start
 * resets the player, loads the source asynchronously and calls resume once preparation ends. pause
 * and resume toggle playback together with the state, and stop releases the player so that the
 * next start builds a new one.
 */
package com.frame.abs.frame.iteration.tools;

import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;

import com.frame.abs.frame.base.ToolsObjectBase;

public class AudioPlayer extends ToolsObjectBase {
    private MediaPlayer mPlayer;           // the instance of MediaPlayer
    private Visualizer visualizer;
    /**
     * Holds one of the PlayState constants and starts as STOPPED.
     */
    private int state;

    public AudioPlayer() {
        state = PlayState.STOPPED;
    }

    public void start(final String path) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        try {
            // reset returns an existing player to its idle state so a new data source can be set.
            mPlayer.reset();
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    resume();
                }
            });
        } catch (Exception e) {
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();

            if (visualizer != null) {
                visualizer.setEnabled(false);
            }

            state = PlayState.PAUSED;
        }
    }

    public void resume() {
        if (mPlayer != null) {
            mPlayer.start();
            if (visualizer != null) {
                visualizer.setEnabled(true);
            }
            state = PlayState.PLAYING;
        }
    }

    public void setProgress(int progress) {
        if (mPlayer != null) {
            // The position is in milliseconds, the unit MediaPlayer.seekTo takes.
            mPlayer.seekTo(progress);
        }
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.reset();
            // A released player can't be reused, so the field is cleared and the next start
            // creates a new one.
            mPlayer.release();
            mPlayer = null;
        }
        state = PlayState.STOPPED;
    }

    public int getState() {
        return state;
    }

    public static class PlayState {
        public static final int PLAYING = 0;   // 播放状态
        public static final int PAUSED = 1;    // 暂停状态
        public static final int STOPPED = 2;   // 停止状态
    }
}
