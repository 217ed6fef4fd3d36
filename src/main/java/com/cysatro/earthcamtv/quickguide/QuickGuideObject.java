/*
 * One guide entry from the API response's "data" list. It holds a title, a description and an id,
 * plus per-platform screenshot URLs, remote image URLs and hint text. All fields are final and are
 * set only through the constructor.
 */
package com.cysatro.earthcamtv.quickguide;

/**
 * Quick Guide object
 *
 */
public final class QuickGuideObject {

  private final String title;
  private final QuickGuideScreen screen;
  private final QuickGuideRemote remote;
  private final String description;
  /**
   * May be null; the activity then hides the hint layout instead of showing text.
   */
  private final QuickGuideHint hint;
  /**
   * The adapter compares this with "allaccesspass" to decide whether to show the following entry
   * in this row instead.
   */
  private final String id;


  public final String getDescription() {
    return this.description;
  }

  public final QuickGuideHint getHint() {
    return this.hint;
  }

  public final String getId() {
    return this.id;
  }

  public final QuickGuideRemote getRemote() {
    return this.remote;
  }

  public final QuickGuideScreen getScreen() {
    return this.screen;
  }

  public final String getTitle() {
    return this.title;
  }


  public QuickGuideObject(String title,
      QuickGuideScreen screen,
      QuickGuideRemote remote,
      String description,
      QuickGuideHint hint,
      String id) {
    super();
    this.title = title;
    this.screen = screen;
    this.remote = remote;
    this.description = description;
    this.hint = hint;
    this.id = id;
  }
}
