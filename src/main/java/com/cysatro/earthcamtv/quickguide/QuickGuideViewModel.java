/*
 * Thin AndroidViewModel that hands out the quick-guide request from the API service given to it.
 * The activity subscribes and chooses the threads and error handling.
 */
package com.cysatro.earthcamtv.quickguide;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.main.CysaTroApi;

import io.reactivex.rxjava3.core.Single;

public final class QuickGuideViewModel extends AndroidViewModel {

  private final CysaTroApi ectvService;

  public final CysaTroApi getEctvService() {
    return this.ectvService;
  }

  /**
   * Returns the service's Single as is, with no scheduler or error mapping, so the caller must
   * pick threads before subscribing.
   */
  public final Single<QuickGuideResponse> getQuickGuideResponse() {
    return this.ectvService.getQuickGuide();
  }

  public QuickGuideViewModel(Application application,
      CysaTroApi ectvService) {
    super(application);
    this.ectvService = ectvService;
  }

  private final void parseResponse(QuickGuideResponse response) {

  }
}
