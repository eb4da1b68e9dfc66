/*
 * Holds the game's audio focus while the game is in the foreground: onResume asks for it and
 * onPause gives it back.
 */
package com.privinor.app_base.audio;

import android.app.Activity;
import android.content.Context;

public class AudioManager {
    private static AudioManager mInstance;
    private android.media.AudioManager systemAudio;

    public static AudioManager getInstance() {
        if (mInstance == null) {
            mInstance = new AudioManager();
        }
        return mInstance;
    }

    public void init(Activity activity) {
        systemAudio = (android.media.AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    public void onResume() {
        if (systemAudio != null) {
            systemAudio.requestAudioFocus(null, android.media.AudioManager.STREAM_MUSIC, android.media.AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void onPause() {
        if (systemAudio != null) {
            systemAudio.abandonAudioFocus(null);
        }
    }
}
