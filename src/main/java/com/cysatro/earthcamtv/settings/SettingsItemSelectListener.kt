/*
 * Reacts to a choice in a settings spinner. The setting's numeric type picks which user preference
 * stores the chosen LabeledPair, and type 37 also starts or transfers Spotify playback. After any
 * enabled selection it re-registers the activity's PongReceiver and sends a PING broadcast
 * carrying the soundtrack URL for the current music mood. A disabled type-18 spinner shows a
 * subscription dialog instead.
 */
package com.cysatro.earthcamtv.settings

import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.main.LabeledPair
import app.settings2.SettingsItem
import app.support.AnalyticsLogger
import app.support.CamItemUtils
import app.support.UiHelper
import com.cysatro.earthcamtv.androie.R

class SettingsItemSelectListener(
    private val spinner: Spinner,
    private val activity: SettingsActivity,
    private val settingsItem: SettingsItem
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // A disabled spinner stores nothing; only type 18 then reacts, via the else branch below.
        if (spinner.isEnabled) {
            // Type arguments are not checked at runtime, so each branch casts second to the type
            // that setting holds.
            val selectedValue = parent.getItemAtPosition(position) as LabeledPair<String, Int>
            AnalyticsLogger.logKeyValue(activity, selectedValue.label as String?, settingsItem.title)

            if (settingsItem.type == 18) {
                // Without yearly access or an active promo the chosen interval is ignored and 5 is
                // stored, so picking 30 saves 5.
                if (activity.purchasePrefs.hasYearlyAccess() || activity.purchasePrefs.isPromoActive) {
                    activity.usersSharedPref.setTimeInterval(selectedValue.second as Int)
                } else {
                    activity.usersSharedPref.setTimeInterval(5)
                }
            } else if (settingsItem.type == 24) {
                activity.usersSharedPref.setMusicMood(selectedValue.second as String)
                activity.usersSharedPref.setMusicName(selectedValue.label as String)
                AnalyticsLogger.logAudioEvent(activity, null, null, activity.usersSharedPref.musicMood)
            } else if (settingsItem.type == 30) {
                activity.usersSharedPref.setTemperatureUnit(selectedValue.second as String)
            } else if (settingsItem.type == 28) {
                activity.usersSharedPref.setTimeHourFormat(selectedValue.second as String)
            } else if (settingsItem.type == 37) {
                activity.usersSharedPref.setSpotifyId(selectedValue.second as String)
                activity.usersSharedPref.setSpotifyTrackName(selectedValue.label as String)

                // When both ids are missing they default to the same value, so isSameDevice is
                // true and playback starts on this device.
                val destinationDeviceId = activity.sharedPrefs.getString("desired_device_id", "")
                val deviceId = activity.sharedPrefs.getString("device_id", "")

                val isSameDevice = destinationDeviceId.equals(deviceId)

                activity.currentUri = selectedValue.second as String
                // Progress and track index are reset to 0, and the playback type is marked as
                // custom playlist, before either playback call.
                activity.sharedPrefs.edit()
                    .putLong("currentprogress", 0)
                    .putInt("recentTrack", 0)
                    .putString("spotifytypeplayback", "customplaylist")
                    .apply()

                // Playback goes to the desired device when it is set and differs from this one
                if (!isSameDevice && CamItemUtils.isPresent(destinationDeviceId)) {
                    activity.userService.transferPlayback(destinationDeviceId, activity)
                } else {
                    activity.userService.startPlayback(selectedValue.second as String, activity, 0, 0, "customplaylist")
                }
            } else if (settingsItem.type == 51) {
                activity.usersSharedPref.setFavoritesOrder(selectedValue.second as String)
            }

            // Unregistering first keeps a single registration, because LocalBroadcastManager adds
            // another entry on each registerReceiver call and would deliver each PONG more than
            // once.
            val localBroadcastManager = LocalBroadcastManager.getInstance(activity.applicationContext)
            localBroadcastManager.unregisterReceiver(activity.pongReceiver)
            localBroadcastManager.registerReceiver(activity.pongReceiver, IntentFilter("PONG"))

            val pingIntent = Intent("PING")

            // The mood is read back after any update above. Every matching key overwrites the URL,
            // so the last match wins, and with no match the PING carries no MUSIC_URL.
            for (category in activity.soundTracks) {
                if (activity.usersSharedPref.musicMood.equals(category.key, ignoreCase = true)) {
                    pingIntent.putExtra("MUSIC_URL", category.url)
                    activity.usersSharedPref.setSoundTrackUrl(category.url)
                }
            }

            localBroadcastManager.sendBroadcast(pingIntent)
        } else if (settingsItem.type == 18) {
            // Shown only when the spinner is disabled and the item is the type-18 watch-time
            // setting.
            val dialog = UiHelper.companion.buildConfirmDialog(
                activity,
                R.layout.custom_dialog_alert,
                "Get your 'All Access Pass'",
                "To change camera watch time, subscribe now",
                "Ok",
                "Cancel", SettingsActivity.getRequestCode()
            )
            dialog.show()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
