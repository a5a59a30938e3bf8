/*
 * Wraps each callback-based alert service call in a suspend function. The service gets a success
 * lambda that resumes the coroutine with its value and a failure callback that resumes it with the
 * throwable, so callers write sequential code and catch errors with try.
 */
package com.calvevel.account.utils.extension

import com.calvevel.account.model.Alert
import com.calvevel.account.service.alerting.IAlertingService
import com.calvevel.account.utils.exception.SessionExpired
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@Throws(SessionExpired::class, Exception::class)
suspend fun IAlertingService.createAlert( alert: Alert): Alert
 = suspendCoroutine { continuation -> createAlert(alert, { continuation.resume(it)}, continuation::resumeWithException) }

@Throws(SessionExpired::class, Exception::class)
suspend fun IAlertingService.deleteAlert( alertId: String)
 = suspendCoroutine { continuation -> deleteAlert(alertId, { continuation.resume(Unit)}, continuation::resumeWithException) }

@Throws(SessionExpired::class, Exception::class)
suspend fun IAlertingService.fetchAlert( alertId: String): Alert
 = suspendCoroutine { continuation -> fetchAlert(alertId, { continuation.resume(it)}, continuation::resumeWithException) }

@Throws(SessionExpired::class, Exception::class)
suspend fun IAlertingService.fetchAlerts(): List<Alert>
 = suspendCoroutine { continuation -> fetchAlerts({ continuation.resume(it)}, continuation::resumeWithException) }

@Throws(SessionExpired::class, Exception::class)
suspend fun IAlertingService.updateAlert( alert: Alert): Alert
 = suspendCoroutine { continuation -> updateAlert(alert, { continuation.resume(it)}, continuation::resumeWithException) }
