/*
 * Immutable guide entry built from local resources. It holds a title, a description, hint text,
 * and drawables for the screenshot and the remote navigation image. Unlike QuickGuideObject, it
 * keeps resolved drawables rather than URLs, and a single hint string rather than per-platform
 * variants.
 */
package com.cysatro.earthcamtv.quickguide;

import android.graphics.drawable.Drawable;

/**
 * Quick Guide item
 *
 */
public final class QuickGuideItem {

  private final String title;
  private final String description;
  private final String hint;
  private final Drawable screenShot;
  private final Drawable remoteNav;

  public final String getDescription() {
    return this.description;
  }

  public final String getHint() {
    return this.hint;
  }

  public final Drawable getRemoteNav() {
    return this.remoteNav;
  }

  public final Drawable getScreenShot() {
    return this.screenShot;
  }

  public final String getTitle() {
    return this.title;
  }

  public QuickGuideItem(String title, String description, String hint,
      Drawable screenShot, Drawable remoteNav) {
    super();
    this.title = title;
    this.description = description;
    this.hint = hint;
    this.screenShot = screenShot;
    this.remoteNav = remoteNav;
  }
}
