/*
 * Flow collector that logs each smart alert state result with Timber: a success is logged at debug
 * level with its state, which may be null, and a failure is logged at warning level with its
 * throwable.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.models.SmartAlertState

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Clean Timber logcat traces for SmartAlerts states.
 */
internal object SmartAlertStateLogger : FlowCollector<Result<SmartAlertState?>> {

    override suspend fun emit(value: Result<SmartAlertState?>) {
        val error = value.exceptionOrNull()

        if (error == null) {
            Timber.d("SmartAlerts state: %s", value.getOrNull())
        } else {
            Timber.w(error)
        }
    }
}
