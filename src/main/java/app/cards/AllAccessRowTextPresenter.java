/*
 * Leanback presenter for vh_all_access_row_text: onCreateViewHolder inflates the layout without
 * attaching it to parent, and binding ignores the item, so each row shows the layout as inflated.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.cysatro.earthcamtv.androie.R;

public final class AllAccessRowTextPresenter extends Presenter {

  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View v = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.vh_all_access_row_text, parent, false);
    return new Presenter.ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

  }

  @Override
  public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

  }
}
