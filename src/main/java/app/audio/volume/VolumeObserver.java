package app.audio.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Watches the system volume settings and asks the callback, on every change, whether the
 * soundtrack may keep playing (AudioService stops itself when music is switched off).
 */
public final class VolumeObserver extends ContentObserver {

    private final Context context;
    private final AudioFocusCallback callback;

    public VolumeObserver(Context context, AudioFocusCallback callback) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
        this.callback = callback;
    }

    public void register() {
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        callback.isFocusHeld();
    }
}
