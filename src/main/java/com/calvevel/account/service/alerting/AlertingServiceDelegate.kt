/*
 * Turns the account service's alert calls into callback-style operations. Each method launches a
 * coroutine in the injected scope and returns at once. The coroutine calls the service, maps the
 * returned DTO back to an Alert and hands it to the success callback. A Retrofit HttpException is
 * wrapped in UserHttpException before it reaches the error callback, and any other Exception is
 * passed on unchanged.
 */
package com.calvevel.account.service.alerting

import com.calvevel.account.model.Alert
import com.calvevel.account.network.useraccount.CalvevelUserAccountService
import com.calvevel.account.utils.exception.UserHttpException
import com.calvevel.account.utils.factory.toAlert
import com.calvevel.account.utils.factory.toDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

class AlertingServiceDelegate internal constructor(
        private val scope: CoroutineScope, private val accountService: CalvevelUserAccountService
) : IAlertingService {

    override fun createAlert(alert: Alert, success: (Alert) -> Unit, error: (Exception) -> Unit) {
        scope.launch {
            try {
                // Creation sends the DTO with isGuest = true. Because success runs inside the try,
                // an exception thrown by the callback itself is also reported through error.
                accountService.putAlert(alert.toDto(isGuest = true))
                        .also { alertDto ->
                            success(alertDto.toAlert())
                        }
            } catch (exception: HttpException) {
                // This catch must stay before the generic Exception branch. HttpException is an
                // Exception, so a reversed order would skip the wrapping.
                error(UserHttpException.from(exception))
            } catch (exception: Exception) {
                error(exception)
            }
        }
    }

    override fun deleteAlert(id: String, success: () -> Unit, error: (Exception) -> Unit) {
        scope.launch {
            try {
                accountService.deleteAlert(id)
                // Success is called only after deleteAlert returns without throwing.
                success()
            } catch (exception: HttpException) {
                error(UserHttpException.from(exception))
            } catch (exception: Exception) {
                error(exception)
            }
        }
    }

    override fun fetchAlert(id: String, success: (Alert) -> Unit, error: (Exception) -> Unit) {
        scope.launch {
            try {
                accountService.fetchAlert(id)
                        .also { alertDto ->
                            success(alertDto.toAlert())
                        }
            } catch (exception: HttpException) {
                error(UserHttpException.from(exception))
            } catch (exception: Exception) {
                error(exception)
            }
        }
    }

    override fun fetchAlerts(success: (List<Alert>) -> Unit, error: (Exception) -> Unit) {
        scope.launch {
            try {
                // Each DTO is mapped separately, so an empty response gives success an empty list.
                accountService.fetchAlerts()
                        .also { listAlertDto ->
                            success(listAlertDto.map { it.toAlert() })
                        }
            } catch (exception: HttpException) {
                error(UserHttpException.from(exception))
            } catch (exception: Exception) {
                error(exception)
            }
        }
    }

    override fun updateAlert(alert: Alert, success: (Alert) -> Unit, error: (Exception) -> Unit) {
        scope.launch {
            try {
                // The alert's uuid picks the record to update. Unlike createAlert, toDto is called
                // with its default arguments here.
                accountService.postAlert(alert.uuid, alert.toDto())
                        .also { alertDto ->
                            success(alertDto.toAlert())
                        }
            } catch (exception: HttpException) {
                error(UserHttpException.from(exception))
            } catch (exception: Exception) {
                error(exception)
            }
        }
    }
}
