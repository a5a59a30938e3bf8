package fr.galrotec.library.analytics

import android.app.Activity
import com.batch.android.Batch
import javax.inject.Inject
import timber.log.Timber

class BatchSdkWrapper @Inject constructor() {

    companion object {
        private const val LOG_TAG = "[BatchSdkWrapper]"
    }

    /**
     * Update Batch automatic data collection.
     * @see [Batch.updateAutomaticDataCollection]
     */
    private fun updateDataCollection(optIn: Boolean) {
        Batch.updateAutomaticDataCollection { batchCfg ->
            batchCfg.setDeviceBrandEnabled(optIn)
            batchCfg.setDeviceModelEnabled(optIn)
        }
    }

    /**
     * @param activity your foreground activity
     * @param optIn whether your application is opted in the Batch SDK or not
     */
    fun optSdk(activity: Activity, optIn: Boolean) {
        if (optIn) {
        Timber.d("$LOG_TAG Batch SDK opt-in")
            // onStart runs right after optIn so the SDK starts for the current activity. Opt-out
            // never calls it.
            Batch.optIn(activity)
            Batch.onStart(activity)
        } else {
            Timber.d("$LOG_TAG Batch SDK opt-out")
            Batch.optOut(activity)
        }
        // Device brand and model collection follow the opt-in state in both branches.
        updateDataCollection(optIn)
    }
}
