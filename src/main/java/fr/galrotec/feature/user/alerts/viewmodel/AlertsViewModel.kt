/*
 * Holds the alert list screen's state: the list resource, the selected alert, edit redirections
 * and a consent check. refreshAlertPeriods runs fetchAlertPeriods on the executor. That stores the
 * fetched periods in AlertRepository, then publishes the repository's alerts, sorted. Deleting a
 * line alert converts its periods into a deleted sync request, sends it on the IO dispatcher, then
 * refetches, flagging a failed sync.
 */
package fr.galrotec.feature.user.alerts.viewmodel

import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.account.data.models.AlertPeriod
import fr.galrotec.domain.account.data.models.AuthenticatedCallback
import fr.galrotec.domain.account.data.usecases.FetchAlertPeriodsUseCase
import fr.galrotec.domain.account.data.usecases.SyncAlertPeriodsUseCase
import fr.galrotec.library.alert.data.repository.AlertRepository
import fr.galrotec.library.alert.domain.converter.AlertPeriodUiModelToAlertPeriodConverter
import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.consent.data.repository.ConnectedUserConsentRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResponseCode
import fr.galrotec.library.core.domain.IsAlert
import fr.galrotec.library.core.viewmodel.IsErrorCode
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler
import kotlinx.coroutines.launch
import java.util.concurrent.Executor
import javax.inject.Inject

@HiltViewModel
class AlertsViewModel @Inject constructor(
  private val coroutineContextProvider: CoroutineContextProvider,
  private val executor: Executor,
  private val fetchAlertPeriodsUseCase: FetchAlertPeriodsUseCase,
  private val syncAlertPeriodsUseCase: SyncAlertPeriodsUseCase,
  private val alertRepository: AlertRepository,
  private val uiModelToAlertPeriodConverter: AlertPeriodUiModelToAlertPeriodConverter,
  private val invalidAuthTokenHandler: IsInvalidAuthTokenHandler,
  private val consentRepository: ConnectedUserConsentRepository,
) : ViewModel() {
    /**
     * PREVIOUS_ALERT_EDIT_FAILURE takes precedence over the fetch outcome after a failed deletion
     * sync.
     */
    enum class Error : IsErrorCode {
        ALERTS_FETCH_FAILURE,
        PREVIOUS_ALERT_EDIT_FAILURE
    }
    /**
     * Every success or error carries the sorted alerts read back from AlertRepository, so cached
     * alerts stay visible after a failed fetch.
     */
    val lineAlertListResource: Resource<List<IsAlert>?> = Resource()
    private val selectedAlertSource = MutableLiveData<IsAlert?>()
    private val editAlertRedirection: SingleLiveEvent<IsAlert> = SingleLiveEvent()

    fun clearSelectedAlert() {
        selectedAlertSource.value = null
    }

    @UiThread
    fun deleteAlert(alert: IsAlert) {
        if (alert is LineAlert) {
            // The converter is shared, so lineCode and deleted must be set before convertOrNull
            // reads them.
            uiModelToAlertPeriodConverter.lineCode = alert.lineCode
            uiModelToAlertPeriodConverter.deleted = true
            val deleted = uiModelToAlertPeriodConverter.convertOrNull(alert.periods)
            // A null conversion sends nothing and leaves the list as it was, but the selection is
            // still cleared below.
            if (deleted != null) {
                lineAlertListResource.loading()
                viewModelScope.launch(coroutineContextProvider.io) {
                    syncAlertPeriodsUseCase(
                      deleted,
                      object : AuthenticatedCallback<Unit> {
                          override fun onSuccess(code: ApiResponseCode, data: Unit) {
                              // Refresh when alert deletion succeeded.
                              fetchAlertPeriods()
                          }

                          override fun onError(code: ApiResponseCode) {
                              // Refetches so the list matches the server, but reports
                              // PREVIOUS_ALERT_EDIT_FAILURE even if that fetch succeeds.
                              fetchAlertPeriods(previousEditOperationFailed = true)
                          }

                          override fun onTokenInvalidated() {
                              viewModelScope.launch(coroutineContextProvider.io) {
                                  invalidAuthTokenHandler.handleInvalidToken()
                              }
                          }
                      },
                    )
                }
            }
        }
        // Runs for every alert, including non-line alerts that are otherwise ignored.
        clearSelectedAlert()
    }

    fun editAlert(alert: IsAlert) {
        editAlertRedirection.value = alert
    }

    /**
     * Each read returns a new LiveData and starts a new consent lookup. The posted value is true
     * when alert consent is disabled.
     */
    val alertConsentRedirectionLiveData: LiveData<Boolean> get() {
        val redirection = MutableLiveData<Boolean>()
        viewModelScope.launch(coroutineContextProvider.io) {
            val alertConsentEnabled = consentRepository.isAlertConsentEnable()
            redirection.postValue(!alertConsentEnabled)
        }
        return redirection
    }

    val editAlertRedirectionLiveData: LiveData<IsAlert> get() = editAlertRedirection

    val selectedAlert: LiveData<IsAlert?> get() = selectedAlertSource

    @UiThread
    fun refreshAlertPeriods(previousEditOperationFailed: Boolean = false) {
        // Loading is set synchronously on the UI thread, and the fetch itself runs on the injected
        // executor.
        lineAlertListResource.loading()
        executor.execute {
            fetchAlertPeriods(previousEditOperationFailed)
        }
    }

    @VisibleForTesting
    @WorkerThread
    fun fetchAlertPeriods(previousEditOperationFailed: Boolean = false) {
        fetchAlertPeriodsUseCase(
          object : AuthenticatedCallback<List<AlertPeriod>> {

              override fun onSuccess(code: ApiResponseCode, data: List<AlertPeriod>) {
                  // Saving must come first: getSortedAlerts reads the repository, not data.
                  alertRepository.saveAlertPeriods(data)
                  if (previousEditOperationFailed) {
                      lineAlertListResource.error(
                        Error.PREVIOUS_ALERT_EDIT_FAILURE,
                        getSortedAlerts(),
                      )
                  } else {
                      lineAlertListResource.success(getSortedAlerts())
                  }
              }

              // A failed refresh after a successful delete gives ALERTS_FETCH_FAILURE with cached
              // alerts. After a failed delete it gives PREVIOUS_ALERT_EDIT_FAILURE.
              override fun onError(code: ApiResponseCode) {
                  if (previousEditOperationFailed) {
                      lineAlertListResource.error(
                        Error.PREVIOUS_ALERT_EDIT_FAILURE,
                        getSortedAlerts(),
                      )
                  } else {
                      lineAlertListResource.error(Error.ALERTS_FETCH_FAILURE, getSortedAlerts())
                  }
              }

              override fun onTokenInvalidated() {
                  viewModelScope.launch(coroutineContextProvider.io) {
                      invalidAuthTokenHandler.handleInvalidToken()
                  }
              }
          },
        )
    }

    /**
     * AlertComparableKey is consulted only when AlertOrderKey ties, so LineAlertComparable is
     * compared only with LineAlertComparable. Example: [other O, line L2, line L1] gets keys [1,
     * -1, -1] and becomes L1 and L2 in LineAlertComparable order, then O. Non-line alerts tie on
     * both keys and keep repository order, since sortedWith is stable.
     */
    @VisibleForTesting
    fun getSortedAlerts(): List<IsAlert> = alertRepository.getAlerts().sortedWith(
      compareBy(
        AlertOrderKey,
        AlertComparableKey,
      ),
    )

    /**
     * Uses setValue, so it must be called on the main thread, as must clearSelectedAlert.
     */
    fun selectAlert(alert: IsAlert) {
        selectedAlertSource.value = alert
    }
}
