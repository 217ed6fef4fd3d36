/*
 * Callbacks a settings screen receives for item selection, toggles, refreshes and spinner binding.
 */
package app.settings2;

import android.widget.Spinner;

public interface SettingsItemListener {
    void onItemSelected(SettingsItem settingsItem);

    void onToggle(boolean enabled);

    void onRefresh();

    void bindSpinner(SettingsItem settingsItem, Spinner spinner);
}
