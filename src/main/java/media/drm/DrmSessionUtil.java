package media.drm;

import com.google.android.exoplayer2.drm.DrmSession;

public final class DrmSessionUtil {
    /**
     * The same object does nothing. Otherwise new acquire(null) runs before old release(null), and nulls are
     * skipped.
     */
    public static void replaceSession(DrmSession oldSession, DrmSession newSession) {
        if (oldSession == newSession) {
            return;
        }
        if (newSession != null) {
            newSession.acquire(null);
        }
        if (oldSession != null) {
            oldSession.release(null);
        }
    }
}
