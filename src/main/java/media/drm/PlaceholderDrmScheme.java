package media.drm;

import com.google.android.exoplayer2.drm.ExoMediaCrypto;

/**
 * Has no fields or methods of its own beyond implementing ExoMediaCrypto.
 */
public final class PlaceholderDrmScheme implements ExoMediaCrypto {}
