/*
 * Per-platform remote image URLs. The activity treats an empty string as no image and hides the
 * remote view.
 */
package com.cysatro.earthcamtv.quickguide;

public final class QuickGuideRemote {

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

  public QuickGuideRemote(String amazon, String google, String android) {
    super();
    this.amazon = amazon;
    this.google = google;
    this.android = android;
  }
}
