package media.drm;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmManagerRegistry {

    /**
     * acquire and release do nothing; the default is always DrmSessionManager.DRM_UNSUPPORTED.
     */
    public static void acquire(DrmSessionManager drmManager) {}
    public static void release(DrmSessionManager drmManager) {}

    public static DrmSessionManager getDefaultManager() {
        return DrmSessionManager.DRM_UNSUPPORTED;
    }
}
