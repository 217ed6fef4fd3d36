/*
 * Holds one settings row's data: title, description, icon, enabled and checked flags, a type code,
 * a view type, a nesting level and child items. Items are made through the nested Builder, whose
 * setters return the builder for chaining and whose static readers the constructor uses to copy
 * each value once. After construction only enabled, icon, checked and level have setters, though
 * every field is public. Level has no builder field, so it starts at 0 until setLevel is called.
 */
package app.settings2;

import android.graphics.drawable.Drawable;

import java.util.List;

public class SettingsItem {

    public boolean enabled;
    public String description;
    public Drawable icon;
    public boolean checked;
    public int type;
    public String title;
    public int level;
    public int viewType;
    public List<SettingsItem> children;

    /**
     * Takes a snapshot of the builder's values, so later builder changes do not reach this item.
     * The exception is children, which is the same list object the builder held.
     */
    public SettingsItem(Builder builder) {
        this.viewType = Builder.getViewType(builder);
        this.title = Builder.getTitle(builder);
        this.description = Builder.getDescription(builder);
        this.icon = Builder.getIcon(builder);
        this.enabled = Builder.isEnabled(builder);
        this.children = Builder.getChildren(builder);
        this.checked = Builder.isChecked(builder);
        this.type = Builder.getType(builder);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getDescription() {
        return this.description;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public int getType() {
        return this.type;
    }

    public String getTitle() {
        return this.title;
    }

    public int getLevel() {
        return this.level;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIcon(Drawable drawable) {
        this.icon = drawable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Unset fields keep Java defaults: enabled and checked are false, type and viewType are 0, and
     * title, description, icon and children are null.
     */
    public static class Builder {
        public boolean enabled;
        public String description;
        public Drawable icon;
        public boolean checked;
        /**
         * The builder has no setter for children, so it stays null unless this public field is
         * assigned directly before build.
         */
        public List<SettingsItem> children;
        public int type;
        public String title;
        public int viewType;

        /**
         * These static readers take the builder as an argument instead of using this, and the
         * SettingsItem constructor reads every builder value through them.
         */
        public static int getViewType(Builder builder) {
            return builder.viewType;
        }

        public static int getType(Builder builder) {
            return builder.type;
        }

        public static String getDescription(Builder builder) {
            return builder.description;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static List<SettingsItem> getChildren(Builder builder) {
            return builder.children;
        }

        public static Drawable getIcon(Builder builder) {
            return builder.icon;
        }

        public static boolean isChecked(Builder builder) {
            return builder.checked;
        }

        public static Builder newInstance() {
            return new Builder();
        }

        /**
         * Each call makes a new item from the builder's current state, so one builder can produce
         * several items that differ only in fields set between calls.
         */
        public SettingsItem build() {
            return new SettingsItem(this);
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }
    }

}
