/*
 * Callback through which a quick-guide row reports the entry it selects.
 */
package com.cysatro.earthcamtv.quickguide;

public interface OnQuickGuideSelectListener {

  void onQuickGuideSelect(QuickGuideObject quickGuideItem);

}
