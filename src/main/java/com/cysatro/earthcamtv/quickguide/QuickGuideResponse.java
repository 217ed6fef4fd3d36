/*
 * API reply wrapper holding status, msg and the entry list. The list is mapped from the JSON
 * "data" field by Gson's @SerializedName; the activity reads only that list.
 */
package com.cysatro.earthcamtv.quickguide;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Quick Guide response
 *
 */
public final class QuickGuideResponse {

  private final String status;
  private final String msg;
  @SerializedName("data")
  private final List<QuickGuideObject> quickGuideObjects;

  public final String getMsg() {
    return this.msg;
  }

  public final List<QuickGuideObject> getQuickGuideObjects() {
    return this.quickGuideObjects;
  }

  public final String getStatus() {
    return this.status;
  }

  @Override
  public String toString() {
    // Returns the first entry's title when the list is non-null and non-empty. A null or empty
    // list falls back to Object's default class-and-hash string.
    return this.quickGuideObjects != null && this.quickGuideObjects.size() > 0 ? this.quickGuideObjects
        .get(0).getTitle() : super.toString();
  }

  public QuickGuideResponse(String status, String msg,
      List<QuickGuideObject> quickGuideObjects) {
    super();
    this.status = status;
    this.msg = msg;
    this.quickGuideObjects = quickGuideObjects;
  }
}
