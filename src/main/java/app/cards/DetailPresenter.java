/*
 * Builds detail rows by inflating vh_details into a CamDetailViewHolder and binding it with the
 * CamBundle that the row supplies.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.cysatro.earthcamtv.androie.R;

import app.camdata.CamBundle;

public class DetailPresenter extends Presenter {

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The item must be a CamBundle, or the cast throws a ClassCastException.
        CamBundle bundle = (CamBundle)item;
        ((CamDetailViewHolder)viewHolder).bind(bundle);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.vh_details, parent, false);
        return new CamDetailViewHolder(view);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder vh) {
        // Nothing to release
    }
}
