package media.drm;

/**
 * Has no fields or methods of its own beyond implementing DrmSchemeInfo.
 */
public final class PlaceholderDrmScheme implements DrmSchemeInfo {}
