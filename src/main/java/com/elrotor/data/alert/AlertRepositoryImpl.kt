/*
 * Keeps a priority queue of alerts and exposes the one being shown as a state flow. addAlert,
 * skipAlert and dismissAlert each change the queue and the current alert under one mutex, then
 * publish the result. Timed alerts start a coroutine that calls dismissAlert once their duration
 * has passed. A new alert with a lower priority value preempts the active one, which goes back
 * into the queue.
 */
package com.elrotor.data.alert

import com.elrotor.domain.alert.AlertRepository
import com.elrotor.domain.alert.model.AlertDomain
import com.elrotor.domain.debug.DebugModeRepository
import com.elrotor.domain.debug.model.LogTypeDomain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class AlertRepositoryImpl(
    private val debugModeRepository: DebugModeRepository,
) : AlertRepository {

    companion object {
        private const val TAG = "AlertRepository"
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    private val alertState = MutableStateFlow<AlertDomain?>(null)

    private val queuedAlerts = mutableListOf<AlertDomain>()
    private var currentAlert: AlertDomain? = null
    private var expiryJob: Job? = null

    override fun getAlert(): Flow<AlertDomain?> = alertState.asStateFlow()

    internal suspend fun dismissAlert(alert: AlertDomain) {
        mutex.withLock {
            // An expiry job that was cancelled while it waited on the mutex, after its alert was
            // skipped or preempted, does nothing here.
            if (currentAlert != alert) return@withLock

            currentAlert = null
            expiryJob = null
            selectNextAlert()
            publishCurrentAlert()
        }
    }

    private fun selectNextAlert() {
        // Lowest priority value wins; the first queued one on ties
        val nextAlert = queuedAlerts.minByOrNull { it.priority } ?: return

        queuedAlerts.remove(nextAlert)
        currentAlert = nextAlert

        // A negative duration keeps the alert until it is skipped or preempted, so no timer is
        // started.
        if (nextAlert.durationInMs < 0) {
            expiryJob = null
            return
        }

        expiryJob?.cancel()
        // The job calls dismissAlert, which waits on the same mutex, so it cannot act before the
        // caller releases the lock.
        expiryJob = scope.launch {
            delay(nextAlert.durationInMs)
            dismissAlert(nextAlert)
        }
    }

    override suspend fun addAlert(alert: AlertDomain) {
        mutex.withLock {
            debugModeRepository.log(LogTypeDomain.DEBUG, TAG, "AddAlert : alert=$alert")
            queuedAlerts += alert

            val activeAlert = currentAlert
            if (activeAlert == null) {
                selectNextAlert()
                publishCurrentAlert()
                return@withLock
            }

            // For example, an active alert with priority 2 and a new alert with priority 1 means
            // the active alert is requeued and the new one is shown. An equal priority of 2 leaves
            // the active alert in place.
            if (alert.priority < activeAlert.priority) {
                expiryJob?.cancel()
                expiryJob = null
                // The requeued alert's timer starts again from its full duration when it is
                // selected again.
                queuedAlerts += activeAlert
                currentAlert = null
                selectNextAlert()
            }

            // If nothing was preempted, the value is unchanged, and the state flow does not emit
            // equal values again.
            publishCurrentAlert()
        }
    }

    override suspend fun skipAlert(alert: AlertDomain) {
        mutex.withLock {
            if (currentAlert != alert) return@withLock

            expiryJob?.cancel()
            expiryJob = null
            currentAlert = null
            selectNextAlert()
            publishCurrentAlert()
        }
    }

    private fun publishCurrentAlert() {
        alertState.value = currentAlert
    }
}
