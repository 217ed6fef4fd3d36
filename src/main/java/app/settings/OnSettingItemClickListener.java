/*
 * Callback through which a settings list reports a row click, with the item and its position, and
 * a row gaining focus.
 */
package app.settings;

public abstract interface OnSettingItemClickListener {
   public abstract void onItemClicked(SettingItem settingItem, int position);
   public abstract void onItemFocused(int position);
}
