package com.solvovio.client.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * The app's hold on the audio focus while a course video plays, so other players pause.
 * requestFocus takes it, release gives it back, reset gives it back and forgets the state.
 */
public class AudioFocusManager {
    private static AudioFocusManager instance;
    private final AudioManager.OnAudioFocusChangeListener listener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            hasFocus = false;
        }
    };
    private boolean hasFocus;

    public static synchronized AudioFocusManager getInstance() {
        if (instance == null) {
            instance = new AudioFocusManager();
        }
        return instance;
    }

    private AudioManager audioManager() {
        Context context = CacheUtils.getContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** True when the focus is held after the call. */
    public boolean requestFocus() {
        AudioManager manager = audioManager();
        if (manager == null) return false;
        hasFocus = manager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return hasFocus;
    }

    public void release() {
        AudioManager manager = audioManager();
        if (manager != null) manager.abandonAudioFocus(listener);
        hasFocus = false;
    }

    /** Gives the focus back, as after the study plan changed what plays next. */
    public void reset() {
        release();
    }
}
