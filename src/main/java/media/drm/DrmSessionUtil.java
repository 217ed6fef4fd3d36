package media.drm;

import com.google.android.exoplayer2.drm.DrmSession;

public final class DrmSessionUtil {
    /**
     * The same object does nothing. Otherwise new b(null) runs before old c(null), and nulls are
     * skipped.
     */
    public static void replaceSession(DrmSession oldSession, DrmSession newSession) {
        if (oldSession == newSession) {
            return;
        }
        if (newSession != null) {
            newSession.b(null);
        }
        if (oldSession != null) {
            oldSession.c(null);
        }
    }
}
