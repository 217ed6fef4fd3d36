/*
 * Binds a SettingsItem to a list row showing a title, an optional description with stars, an icon
 * and a divider, and recolors the row on focus changes. It works like the grey-focus holder but
 * uses white as the unfocused color and has no gravity method. The constructor fetches the child
 * views and both colors and registers itself as the row's focus listener. onFocusChange reads the
 * item that bind stores, so bind must come before the row first loses focus.
 */
package app.settings2;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysatro.earthcamtv.androie.R;

public final class WhiteFocusItemHolder extends SettingsItemHolder implements View.OnFocusChangeListener {

    public TextView titleView;
    public TextView descriptionView;
    public ImageView settingsIconView;
    public ImageView starsView;
    public LinearLayout infoLayout;
    public View dividerView;

    public SettingsItem currentItem;

    public int width;
    public FrameLayout.LayoutParams layoutParams;

    public int normalColor;
    public int focusColor;



    public WhiteFocusItemHolder(View itemView, final int width, FrameLayout.LayoutParams infoLayoutParams) {
        super(itemView);
        itemView.setOnFocusChangeListener(this);

        normalColor = itemView.getResources().getColor(R.color.white);
        focusColor = itemView.getResources().getColor(R.color.colorAccent);
        View title  = itemView.findViewById(R.id.title_tv);
        this.titleView = (TextView) title;
        View description = itemView.findViewById(R.id.description);
        this.descriptionView = (TextView) description;
        View icon = itemView.findViewById(R.id.settings_icon_iv);
        this.settingsIconView = (ImageView) icon;
        View stars = itemView.findViewById(R.id.review_stars);
        this.starsView = (ImageView) stars;
        View info = itemView.findViewById(R.id.info_layout);
        this.infoLayout = (LinearLayout) info;
        View divider = itemView.findViewById(R.id.horizontal_divider);
        this.dividerView = divider;
        // width is set once here and never updated by bind.
        this.width = width;
        this.layoutParams = infoLayoutParams;
    }


    /**
     * Stores the item before any view work, so a later focus change sees this item's type, then
     * fills the title and icon.
     */
    public final void bind(SettingsItem currentItem) {
        setCurrentItem(currentItem);
        titleView.setText(currentItem.getTitle());
        settingsIconView.setImageDrawable(currentItem.getIcon());
        try {
            // A non-null description shows the description and stars, and the title turns bold in
            // the accent color. A null description hides them and gives back the plain title.
            if (currentItem.getDescription() != null) {
                this.descriptionView.setVisibility(View.VISIBLE);
                starsView.setVisibility(View.VISIBLE);
                this.descriptionView.setText(currentItem.getDescription());
                titleView.setTextColor(focusColor);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                this.descriptionView.setVisibility(View.GONE);
                starsView.setVisibility(View.GONE);
                titleView.setTextColor(normalColor);
                titleView.setTypeface(Typeface.DEFAULT);
            }
        }catch(NullPointerException e){
            descriptionView.setVisibility(View.GONE);
            starsView.setVisibility(View.GONE);
        }
    }

    public final SettingsItem getCurrentItem() {
        return this.currentItem;
    }

    public final void setCurrentItem(SettingsItem settingsItem) {
        this.currentItem = settingsItem;
    }

    /**
     * Nothing here hides the divider again, so once shown it stays visible for every item later
     * bound to this holder.
     */
    public final void showDivider(){
        dividerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus tints the icon with the accent color and colors both texts accent, and losing
        // focus sets them white. A described item of type 32 therefore keeps the accent title from
        // bind after focus leaves, while any other described item turns white.
        if(hasFocus){
            settingsIconView.setColorFilter(focusColor);
            titleView.setTextColor(focusColor);
            descriptionView.setTextColor(focusColor);
        }else {
            settingsIconView.setColorFilter(normalColor);
            // items of type 32 keep their title color when focus leaves
            if(getCurrentItem().getType() != 32) {
                titleView.setTextColor(normalColor);
            }
            descriptionView.setTextColor(normalColor);
        }
    }
}
