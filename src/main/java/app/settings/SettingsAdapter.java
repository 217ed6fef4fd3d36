/*
 * Feeds a list of SettingItem rows into a RecyclerView using SettingViewHolder. Each bind attaches
 * a focus listener that highlights enabled rows, reports the focused position to the listener and
 * sets where left and right key presses send focus. The focusLinked flag is shared by all rows:
 * while it is false, the next focused row keeps horizontal focus on itself, and any focus on an
 * enabled row sets the flag back to true.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cysatro.earthcamtv.androie.R;

import java.util.ArrayList;

public final   class SettingsAdapter extends RecyclerView.Adapter<SettingViewHolder> {
    public ArrayList<SettingItem> items;
    public final Context context;
    public final OnSettingItemClickListener listener;
    public boolean focusLinked;

    @Override
    public void onBindViewHolder(SettingViewHolder holder, final int position) {
        // The listener closes over this position, so it reports the position from the last bind
        // even if items move without being rebound.
        final SettingItem settingItem = this.items.get(position);
        holder.bind(settingItem);
        // This replaces any focus listener the row had, including one from an earlier bind of a
        // recycled row.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) ->
                applyFocusState(settingItem, holder, this, position, v, hasFocus));
    }

    // Highlights the focused row and decides where left/right focus moves next
    private static final void  applyFocusState(SettingItem settingItem, SettingViewHolder holder,
                                               SettingsAdapter adapter,
                                               int position, View v, boolean hasFocus) {
        String title = settingItem.getTitle();
        if (title.length() > 0 && settingItem.isSelected()) {
            if (hasFocus) {
                holder.getIconView().setColorFilter(holder.getFocusColor());
                holder.getTitleView().setTextColor(holder.getFocusColor());
                // When unlinked, left and right point to the row's own id so horizontal focus
                // stays put. When linked, they point to the next id up; for example, id 100 sends
                // focus to 101.
                if (!adapter.focusLinked) {
                    v.setNextFocusLeftId(v.getId());
                    v.setNextFocusRightId(v.getId());
                } else {
                    v.setNextFocusLeftId(v.getId() + 1);
                    v.setNextFocusRightId(v.getId() + 1);
                }

                adapter.listener.onItemFocused(position);
                // Any focus on an enabled row relinks, so an unlinked state lasts for one focus
                // event only.
                adapter.focusLinked = true;
            } else {
                holder.getIconView().setColorFilter(holder.getNormalColor());
                holder.getTitleView().setTextColor(holder.getNormalColor());
            }
        } else {
            holder.itemView.setFocusable(false);
        }

    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // that its layout params apply.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_settings, parent, false);
        return new SettingViewHolder(view, this.listener);
    }

    public final void setFocusLinked(boolean focusLinked) {
        this.focusLinked = focusLinked;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public SettingsAdapter(ArrayList<SettingItem> items, Context context, OnSettingItemClickListener listener) {
        super();
        this.items = items;
        this.context = context;
        this.listener = listener;
        // Starts linked, so the first focused row already points left and right to the
        // neighbouring id.
        this.focusLinked = true;
    }
}
