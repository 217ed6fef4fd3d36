/*
 * Handles the settings dialog's buttons: both dismiss it, and only yes then opens
 * ECTVAllAccessActivity with slide-up animations.
 */
package com.cysatro.earthcamtv.settings

import android.content.Intent
import app.main.CustomDialog
import app.main.DialogCallback
import com.cysatro.earthcamtv.androie.R
import com.cysatro.earthcamtv.browsecategories.activities.ECTVAllAccessActivity

class AllAccessDialogListener(private val dialog: CustomDialog, private val activity: SettingsActivity) : DialogCallback {
    override fun onNoClicked() {
        dialog.dismiss()
    }

    override fun onYesClicked() {
        dialog.dismiss()
        val allAccessIntent = Intent(activity, ECTVAllAccessActivity::class.java)
        activity.startActivity(allAccessIntent)
        // Called right after startActivity so the animations apply to that launch.
        activity.overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out)
    }
}
