package app.audio.volume;

import android.media.AudioManager;

/**
 * Audio focus change listener that also exposes a focus flag.
 */
public interface AudioFocusCallback extends AudioManager.OnAudioFocusChangeListener {

    /**
     * Lets callers query focus state as well as receive focus-change callbacks.
     */
    boolean isFocusHeld();
}
