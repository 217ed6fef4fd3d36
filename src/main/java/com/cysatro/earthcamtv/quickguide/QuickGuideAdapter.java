/*
 * Binds QuickGuideObject entries to title rows and passes the activity's listener to each view
 * holder. Purchase state, read from PurchasePrefs on every call, decides how many rows are shown
 * and which entry a row displays.
 */
package com.cysatro.earthcamtv.quickguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cysatro.earthcamtv.androie.R;

import java.util.ArrayList;
import java.util.Objects;

import app.prefs.PurchasePrefs;

/**
 * Quick Guide adapter
 *
 */

public final class QuickGuideAdapter extends RecyclerView.Adapter<QuickGuideViewHolder> {

  private ArrayList<QuickGuideObject> items;
  private final OnQuickGuideSelectListener mOnQuickGuideSelectListener;
  private final Context context;
  /**
   * Built from the adapter's context and queried on each count and bind, so a purchase change
   * shows up at the next layout pass.
   */
  private final PurchasePrefs iapPreferences;

  public final Context getContext() {
    return this.context;
  }

  public final PurchasePrefs getIapPreferences() {
    return this.iapPreferences;
  }

  @Override
  public int getItemCount() {
    // Reports one fewer row than the list holds, or two fewer once the yearly purchase is
    // recorded. The trailing entries of the list are never bound; a shorter guide shows no rows.
    return Math.max(0, iapPreferences.isYearlyPurchased() ? this.items.size() - 2
        : this.items.size() - 1);
  }

  public QuickGuideAdapter(ArrayList<QuickGuideObject> items,
      Context context,
      OnQuickGuideSelectListener mOnQuickGuideSelectListener) {
    super();
    this.items = items;
    this.context = context;
    this.mOnQuickGuideSelectListener = mOnQuickGuideSelectListener;

    this.iapPreferences = new PurchasePrefs(context);
  }

  @Override
  public QuickGuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(context).inflate(R.layout.quick_guide_item, parent, false);
    return new QuickGuideViewHolder(v, this.mOnQuickGuideSelectListener);
  }

  @Override
  public void onBindViewHolder(QuickGuideViewHolder holder, int position) {
    final QuickGuideObject item = this.items.get(position);

    // When the user has yearly access that is not recorded as purchased, an "allaccesspass" entry
    // is replaced by the entry after it. For example, with [a, allaccesspass, c, d] and one fewer
    // row than the list holds, position 1 binds c, so c appears at positions 1 and 2. position + 1
    // stays in range because getItemCount is at most size - 1.
    if (Objects.equals(item.getId(), "allaccesspass")) {
      if (iapPreferences.hasYearlyAccess() && !iapPreferences.isYearlyPurchased()) {
        holder.bind(items.get(position + 1));
      } else {
        holder.bind(item);
      }
    } else {
      holder.bind(item);
    }
  }
}
