/*
 * Shows the current speed and speed limit in an inflated layout, marks the speed container as
 * selected while the speed is over the limit, and plays a bleep when a new reading calls for one.
 * Each reading is checked against the one before it, so readings must be passed in arrival order.
 */
package com.calvevel.mappygps.ui.view.speed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calvevel.mappygps.R
import com.calvevel.mappygps.databinding.GpsLayoutGpsSpeedWidgetBinding
import com.calvevel.mappygps.utils.GPSSoundPoolHelper

class SpeedWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until the first update, so a first reading already above the alert threshold bleeps.
     */
    private var lastSpeedInfo: SpeedInfo? = null
    private val binding = GpsLayoutGpsSpeedWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Updates the displayed speed and speed limit, and plays an alert sound when needed.
     *
     * @param currentSpeedInfo the current SpeedInfo instance
     */
    fun updateSpeed(currentSpeedInfo: SpeedInfo) {
        binding.fragmentGpsSpeed.text = if (currentSpeedInfo.hasSpeedInKmH) {
            currentSpeedInfo.speedInKmH.toString()
        } else {
            getContext().resources.getString(R.string.gps_no_speed)
        }
        binding.fragmentGpsSpeedLimit.text = if (currentSpeedInfo.speedLimitInKmH > 0) {
            currentSpeedInfo.speedLimitInKmH.toString()
        } else {
            getContext().resources.getString(R.string.gps_no_speed)
        }
        binding.fragmentGpsSpeedLimit.visibility = View.VISIBLE

        binding.fragmentGpsCurrentSpeedContainer.isSelected = currentSpeedInfo.isUpToSpeedLimit
        // With a limit of 50 the threshold is 53, so a reading of 54 after 52 bleeps, while 55
        // after 54 stays silent.
        if (currentSpeedInfo.shouldFireSoundAlert(lastSpeedInfo)) {
            GPSSoundPoolHelper.getInstance().playBipSound(getContext())
        }

        lastSpeedInfo = currentSpeedInfo
    }

    fun onNightModeChanged(nightMode: Boolean) {
        // No need to react
    }
}
