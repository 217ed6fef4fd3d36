/*
 * Holds a DRM scheme's UUID, its data bytes and a secure-decryption flag, all fixed at
 * construction.
 */
package media.drm;

import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.util.Util;

import java.util.UUID;

public final class DrmSchemeData implements ExoMediaCrypto {

    /**
     * Computed once when the class loads, this flag is true only when the manufacturer and model
     * strings match the fixed values shown.
     */
    public static final boolean isAmazonFireStick = ("Amazon".equals(Util.MANUFACTURER) && ("AFTM".equals(Util.MODEL) || "AFTB".equals(Util.MODEL)));

    public final UUID uuid;
    public final byte[] data;
    public final boolean requiresSecureDecryption;

    public DrmSchemeData(UUID uuid, byte[] data, boolean requiresSecureDecryption) {
        this.uuid = uuid;
        this.data = data;
        this.requiresSecureDecryption = requiresSecureDecryption;
    }
}
