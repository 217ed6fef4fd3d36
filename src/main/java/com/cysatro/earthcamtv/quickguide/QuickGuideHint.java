/*
 * Immutable per-platform hint text. onQuickGuideSelect reads the amazon, google or android field
 * depending on the platform name and brand.
 */
package com.cysatro.earthcamtv.quickguide;

/**
 * Quick Guide hints
 *
 */
public final class QuickGuideHint {

  private final String amazon;
  private final String google;
  private final String android;

  public final String getAmazon() {
    return this.amazon;
  }

  public final String getAndroid() {
    return this.android;
  }

  public final String getGoogle() {
    return this.google;
  }

  public QuickGuideHint(String amazon, String google, String android) {
    super();
    this.amazon = amazon;
    this.google = google;
    this.android = android;
  }
}
