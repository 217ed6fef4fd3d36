/*
 * Receives broadcasts and compares each intent's action with "PONG"; SettingsItemSelectListener
 * registers it for that action.
 */
package com.cysatro.earthcamtv.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PongReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action
        if (action == "PONG") {
        }
    }
}
