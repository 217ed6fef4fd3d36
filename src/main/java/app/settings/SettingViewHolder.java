/*
 * Binds one settings row to a title text and an icon and recolours them for three states:
 * disabled, normal and focused. bind must run before any click or focus event, because those
 * handlers read the stored item. Clicks go to the shared listener together with the row's adapter
 * position. As a purchase view, the holder reacts to product availability by unlocking or greying
 * the Watchlist row, which changes that item's selected flag; the other purchase callbacks do
 * nothing.
 */
package app.settings;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.PurchaseView;
import app.main.ViewIds;
import app.prefs.PurchasePrefs;

import com.cysatro.earthcamtv.androie.R;

public final  class SettingViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnFocusChangeListener, PurchaseView {

    public final TextView titleView;

    public final ImageView iconView;

    public final OnSettingItemClickListener listener;

    /**
     * Set by bind and null until then.
     */
    public SettingItem item;

    public static final String SETTINGS_KEY;

    public PurchasePrefs purchasePrefs;

    /**
     * Colour ints are resolved once from resources in the constructor.
     */
    public int normalColor;

    public int focusColor;

    public int disabledColor;

    public static final Companion companion = new Companion();

    static {
        SETTINGS_KEY = "SETTINGS";
    }

    public final ImageView getIconView() {
        return this.iconView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final int getNormalColor() {
        return this.normalColor;
    }

    public final int getFocusColor() {
        return this.focusColor;
    }

    public final void bind(SettingItem settingItem) {
        this.titleView.setText(settingItem.getTitle());
        this.iconView.setImageDrawable(settingItem.getIcon());
        // An unselected row only gets the disabled text colour, and its focusability is switched
        // off later when a focus change reaches it. A selected row is made focusable and has any
        // icon tint removed.
        if (!settingItem.isSelected()) {
            this.titleView.setTextColor(this.disabledColor);
        } else {
            this.titleView.setTextColor(this.normalColor);
            this.iconView.clearColorFilter();
            this.itemView.setFocusable(true);
        }

        // Stored last so that the click and focus handlers see the item just drawn.
        this.item = settingItem;
    }

    @Override
    public void setPlatinumEntitled(boolean entitled) {
    }

    @Override
    public void setAllAccessEntitled(boolean entitled) {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void setButtonsEnabled(boolean productAvailable, boolean canSubscribe) {
        // The Watchlist row is matched by its exact title. While the user can still subscribe it
        // is greyed; otherwise it becomes selected and drawn normally. Nothing changes when
        // productAvailable is false.
        if (productAvailable) {
            if (canSubscribe) {
                if (this.item.getTitle().equals("Watchlist Settings")) {
                    this.titleView.setTextColor(this.disabledColor);
                    this.iconView.setColorFilter(this.disabledColor);
                }
            } else if (this.item.getTitle().equals("Watchlist Settings")) {
                // This changes the shared SettingItem, so later focus handling treats the
                // Watchlist row as enabled and highlights it.
                this.item.setSelected(true);
                this.titleView.setTextColor(this.normalColor);
                this.iconView.setColorFilter(this.normalColor);
            }
        }

    }

    @Override
    public void onClick(View view) {
        Log.e("SettingsItem", "CLICKED " + this.titleView.getText());
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being removed
        // or before layout, and the listener receives that value unchanged.
        this.listener.onItemClicked(this.item, this.getAdapterPosition());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String title = this.item.getTitle();
        // An empty title or an unselected item counts as disabled: instead of being highlighted,
        // the row drops out of focus navigation.
        if (title.length() > 0 && this.item.isSelected()) {
            if (hasFocus) {
                this.iconView.setColorFilter(this.focusColor);
                this.titleView.setTextColor(this.focusColor);
            } else {
                this.iconView.setColorFilter(this.normalColor);
                this.titleView.setTextColor(this.normalColor);
            }
        } else {
            this.itemView.setFocusable(false);
        }

    }

    public SettingViewHolder(View itemView,
    OnSettingItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        // The layout must hold a text view and an image view under these ids for the casts to
        // succeed.
        View foundView = itemView.findViewById(ViewIds.title_tv);
        this.titleView = (TextView)foundView;
        foundView = itemView.findViewById(ViewIds.icon_iv);
        this.iconView = (ImageView)foundView;
        itemView.setOnClickListener(this);
        Context context = itemView.getContext();
        this.purchasePrefs = new PurchasePrefs(context);
        this.normalColor = itemView.getResources().getColor(R.color.white);
        this.focusColor = itemView.getResources().getColor(R.color.colorAccent);
        this.disabledColor = itemView.getResources().getColor(R.color.disabled_settings_menu_item);
    }

    public static final  class Companion {
        public Companion() {
        }
    }
}
