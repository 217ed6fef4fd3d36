package media.drm;

import a7.h0_2;

import java.util.UUID;

public final class DrmSchemeData implements DrmSchemeInfo {

    /**
     * Computed once at class load; true only for "Amazon" with "AFTM" or "AFTB".
     */
    public static final boolean isAmazonFireStick = ("Amazon".equals(h0_2.c) && ("AFTM".equals(h0_2.d) || "AFTB".equals(h0_2.d)));

    public final UUID uuid;
    public final byte[] data;
    public final boolean requiresSecureDecryption;

    public DrmSchemeData(UUID uuid, byte[] data, boolean requiresSecureDecryption) {
        this.uuid = uuid;
        this.data = data;
        this.requiresSecureDecryption = requiresSecureDecryption;
    }
}
