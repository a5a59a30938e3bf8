/*
 * Middle step of the save chain, called once account validation answers. A success runs
 * syncAlertPeriodsUseCase with the prepared periods and passes a SaveActionAuthCallback to finish
 * the save; the Boolean result is not read. An error fails the save and schedules an on-demand
 * account sync, while token invalidation is handled as in SaveActionAuthCallback.
 */
package fr.galrotec.feature.user.alerts.viewmodel

import androidx.lifecycle.viewModelScope
import fr.galrotec.domain.account.data.models.AlertPeriod
import fr.galrotec.domain.account.data.models.AuthenticatedCallback
import fr.galrotec.library.core.api.call.ApiResponseCode
import kotlinx.coroutines.launch

class SyncAlertPeriodsAuthCallback(
    private val viewModel: LineAlertEditViewModel,
    private val periods: List<AlertPeriod>,
) : AuthenticatedCallback<Boolean> {

    override fun onSuccess(code: ApiResponseCode, data: Boolean) {
        viewModel.syncAlertPeriodsUseCase(periods, SaveActionAuthCallback(viewModel))
    }

    override fun onError(code: ApiResponseCode) {
        viewModel.saveActionResource.error()

        viewModel.syncAccountJob.scheduleOnDemandSync()
    }

    override fun onTokenInvalidated() {
        with(viewModel) {
            viewModelScope.launch(coroutineContextProvider.io) { invalidAuthTokenHandler.handleInvalidToken() }
        }
    }
}
