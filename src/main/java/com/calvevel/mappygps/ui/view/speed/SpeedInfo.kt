package com.calvevel.mappygps.ui.view.speed

data class SpeedInfo(val speedLimitInKmH: Int, val hasSpeedInKmH: Boolean, val speedInKmH: Int) {

    /**
     * speed that will make the widget bleep when exceeded
     */
    private val alertThresholdInKmH = speedLimitInKmH + SPEED_TOLERANCE_IN_KMH

    /**
     * true when a speed is available, a speed limit is known and the current speed is more than
     * permitted.
     */
    val isUpToSpeedLimit = hasSpeedInKmH && speedLimitInKmH > 0 && speedInKmH > speedLimitInKmH

    /**
     * true when a speed over the limit also exceeds the alert threshold.
     */
    private val isOverAlertThreshold = isUpToSpeedLimit && speedInKmH > alertThresholdInKmH

    /**
     * Should be called by the SpeedWidget when it detects a change in speed.
     *
     * @param previousSpeedInfo the Speed info returned just before
     * @return true when the alert sound should be played
     */
    fun shouldFireSoundAlert(previousSpeedInfo: SpeedInfo?): Boolean =
        if (previousSpeedInfo != null && speedLimitInKmH == previousSpeedInfo.speedLimitInKmH) {
        // With an unchanged limit, only the crossing from at or below the threshold to above it
        // bleeps, so staying above the threshold stays silent.
        isOverAlertThreshold && !previousSpeedInfo.isOverAlertThreshold
    } else {
        // With no earlier info or a changed limit, any speed above the threshold bleeps.
        isOverAlertThreshold
    }

    companion object {
        /**
         * Example: a limit of 50 only alerts from 54 km/h.
         */
        private const val SPEED_TOLERANCE_IN_KMH = 3
    }

}
