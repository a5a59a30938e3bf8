/*
 * Traffic screen view model that reports whether the app's notifications are enabled and exposes a
 * one-shot alert refresh event.
 */
package fr.galrotec.feature.traffic.viewmodel

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.library.core.viewmodel.SingleLiveEvent

import javax.inject.Inject

@HiltViewModel
internal class TrafficViewModel @Inject constructor(
    private val notificationManager: NotificationManagerCompat,
) : ViewModel() {

    /**
     * Single-shot event, exposed read-only through shouldRefreshAlerts.
     */
    private val shouldRefreshAlertsEvent = SingleLiveEvent<Unit>()

    fun areNotificationsEnabled(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }

    val shouldRefreshAlerts: LiveData<Unit>
        get() = shouldRefreshAlertsEvent
}
