package media.drm;

import com.google.android.exoplayer2.drm.c_2;

public final class DrmManagerRegistry {

    static {
        c_2 defaultManager = c_2.a;
    }

    /**
     * acquire and release do nothing; the default is always c_2.a.
     */
    public static void acquire(c_2 drmManager) {}
    public static void release(c_2 drmManager) {}

    public static c_2 getDefaultManager() {
        return c_2.a;
    }
}
