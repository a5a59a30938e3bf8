package fr.galrotec.library.core.android.utils

import android.os.VibrationEffect
import android.os.Vibrator

import javax.inject.Inject

/**
 * A class to vibrate the device
 */
class AppVibrator @Inject constructor(private val vibrator: Vibrator) {

    /**
     * Vibrate the device
     *
     * @param duration The duration of the vibration
     * @param amplitude The desired amplitude for the vibration, or null for the default amplitude
     */
    fun vibrate(duration: Long, amplitude: Int? = null) {
        // On devices without a vibrator, the call does nothing.
        if (vibrator.hasVibrator()) {
            // createOneShot throws IllegalArgumentException unless amplitude is 1 to 255 (or
            // DEFAULT_AMPLITUDE) and duration is positive.
            if (amplitude != null)
                vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude))
            else
                vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}
