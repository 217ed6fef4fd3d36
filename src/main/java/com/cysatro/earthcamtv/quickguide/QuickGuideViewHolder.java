/*
 * Row holder that shows an entry's title and reacts to focus. Focus gain turns the title white,
 * shows the side bar and sends the entry to the listener, which updates the activity's detail
 * views. Focus loss turns the title grey and hides the bar. bind must run before any focus event,
 * because the focus handler reads the stored entry.
 */
package com.cysatro.earthcamtv.quickguide;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysatro.earthcamtv.androie.R;

import app.main.ViewIds;

/**
 * Quick Guide view holder
 *
 */
public final class QuickGuideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
    View.OnFocusChangeListener {

  private final TextView titleView;
  private final View vBar;
  private int whiteTextColor;
  private int greyTextColor;
  private final OnQuickGuideSelectListener mOnQuickGuideSelectListener;
  private QuickGuideObject quickGuideItem;

  public QuickGuideViewHolder(View itemView,
      OnQuickGuideSelectListener mOnQuickGuideSelectListener) {
    super(itemView);
    this.mOnQuickGuideSelectListener = mOnQuickGuideSelectListener;

    this.titleView = (TextView) this.itemView.findViewById(ViewIds.qg_title);

    this.vBar = this.itemView.findViewById(ViewIds.v_bar);

    this.itemView.setOnFocusChangeListener(this);

    // Both colors are read once here, so each focus change only swaps ints.
    this.whiteTextColor = this.itemView.getResources().getColor(R.color.white);
    this.greyTextColor = this.itemView.getResources().getColor(R.color.grey_text);
  }

  public final void bind(final QuickGuideObject quickGuideItem) {
    // Stores the entry for the focus callback and resets focusability. A recycled holder may have
    // been made unfocusable by an earlier entry with an empty title.
    this.quickGuideItem = quickGuideItem;
    this.itemView.setFocusable(true);

    this.titleView.setText(quickGuideItem.getTitle());
  }

  @Override
  public void onClick(View v) {
    mOnQuickGuideSelectListener.onQuickGuideSelect(quickGuideItem);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    String title = quickGuideItem.getTitle();
    // An entry with an empty title never highlights or notifies; on its first focus event it makes
    // its row unfocusable, so later focus moves skip it.
    if (title.length() > 0) {
      if (hasFocus) {
        this.titleView.setTextColor(this.whiteTextColor);
        this.vBar.setVisibility(View.VISIBLE);
        // Selection fires on focus alone, so moving through the rows with the D-pad updates the
        // details without a click.
        mOnQuickGuideSelectListener.onQuickGuideSelect(quickGuideItem);
      } else {
        this.titleView.setTextColor(this.greyTextColor);
        this.vBar.setVisibility(View.GONE);
      }
    } else {
      itemView.setFocusable(false);
    }
  }
}
