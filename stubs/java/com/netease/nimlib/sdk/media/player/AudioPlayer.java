// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/** Plays one audio file or file URL; starting a player interrupts the one playing before. */
public class AudioPlayer {
    private static AudioPlayer sPlaying;

    private final String mPath;
    private final OnPlayListener mListener;
    private MediaPlayer mPlayer;

    public AudioPlayer(Context context, String audioFile, OnPlayListener listener) {
        mPath = audioFile != null && audioFile.startsWith("file:") ? Uri.parse(audioFile).getPath() : audioFile;
        mListener = listener;
    }

    public void start(int audioStreamType) {
        if (sPlaying != null && sPlaying != this) {
            sPlaying.release();
            sPlaying.mListener.onInterrupt();
        }
        sPlaying = this;
        release();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setAudioStreamType(audioStreamType);
            mPlayer.setDataSource(mPath);
            mPlayer.setOnPreparedListener(mp -> {
                mp.start();
                mListener.onPrepared();
            });
            mPlayer.setOnCompletionListener(mp -> {
                release();
                mListener.onCompletion();
            });
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                release();
                mListener.onError("error " + what);
                return true;
            });
            mPlayer.prepareAsync();
        } catch (Exception e) {
            release();
            mListener.onError(e.toString());
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
