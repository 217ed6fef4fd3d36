/*
 * Holds one settings row: a title, an icon, a selected flag that the settings list treats as
 * enabled, and a list of sub-options. Instances come either from the four-argument constructor or
 * from Builder, which gathers values through chained setters and passes them on in build. Only the
 * selected flag can change after construction; the view holder sets it to true when purchase state
 * unlocks a row.
 */
package app.settings;

import android.graphics.drawable.Drawable;

import app.settings2.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public final  class SettingItem {
    public final String title;
    public final Drawable icon;
    public boolean selected;
    /**
     * Never null when the item is built through Builder, which starts with an empty list.
     */
    public final List<SettingsItem> options;

    public final Drawable getIcon() {
        return this.icon;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final List<SettingsItem> getOptions() {
        return this.options;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public SettingItem(String title, Drawable icon, boolean selected, List<? extends SettingsItem> options) {
        this.title = title;
        this.icon = icon;
        this.selected = selected;
        // Unchecked cast: the list is stored as passed and not copied, so later changes made by
        // its owner show through.
        this.options = (List<SettingsItem>) options;
    }

    public SettingItem(Builder builder) {
        this(builder.getTitle(), builder.getIcon(), builder.isSelected(), builder.getOptions());
    }

    public static final  class Builder {
        public String title;
        public Drawable icon;
        /**
         * Defaults to false, so a built item is disabled unless setSelected(true) is called.
         */
        public boolean selected;
        public List<? extends SettingsItem> options;

        public final Drawable getIcon() {
            return this.icon;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public final List<SettingsItem> getOptions() {
            return (List<SettingsItem>) this.options;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public final Builder setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        /**
         * A null argument becomes a new empty list, so getOptions never returns null for an item
         * built this way.
         */
        public final Builder setOptions(List<? extends SettingsItem> options) {
            if (options != null) {
                this.options = options;
            } else {
                this.options = new ArrayList<>();
            }

            return this;
        }

        public final SettingItem build() {
            return new SettingItem(this);
        }

        public Builder() {
            this.options = new ArrayList<>();
        }
    }
}
