/*
 * Leanback presenter that inflates vh_all_access_page_details per card and leaves it unchanged on
 * bind and unbind, so every item shows the same layout.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.cysatro.earthcamtv.androie.R;

public class AllAccessPageDetailsPresenter extends Presenter {
  @Override public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    // Inflated with attachToRoot false; the list attaches the view itself.
    return new Presenter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_all_access_page_details, parent, false));
  }

  @Override public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

  }

  @Override public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

  }
}
