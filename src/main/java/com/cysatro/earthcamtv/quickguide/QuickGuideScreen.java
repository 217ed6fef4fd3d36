/*
 * Per-platform screenshot URLs. The activity loads the chosen one into the screenshot view with
 * Glide and never checks it for emptiness.
 */
package com.cysatro.earthcamtv.quickguide;

public final class QuickGuideScreen {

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

  public QuickGuideScreen(String amazon, String google, String android) {
    super();
    this.amazon = amazon;
    this.google = google;
    this.android = android;
  }
}
