/*
 * A singleton crisis observer that only writes each new value, null included, to the debug log
 * through Timber.
 */
package fr.galrotec.app.android.home.main.ui

import fr.galrotec.app.android.home.crisis.model.Crisis
import timber.log.Timber

internal object CrisisLiveDataLogger : ((Crisis?) -> Unit) {
    override fun invoke(crisis: Crisis?) {
        onCrisisChanged(crisis)
    }

    private fun onCrisisChanged(crisis: Crisis?) {
        Timber.d("[Calque de crise] crisisLiveData new value $crisis")
    }
}
