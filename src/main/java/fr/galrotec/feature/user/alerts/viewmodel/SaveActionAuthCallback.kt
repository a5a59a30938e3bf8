/*
 * Final step of the save chain: copies the period sync result into the view model's
 * saveActionResource as success or error. On token invalidation it runs the handler on the IO
 * context inside viewModelScope, so that work is cancelled with the view model.
 */
package fr.galrotec.feature.user.alerts.viewmodel

import androidx.lifecycle.viewModelScope
import fr.galrotec.domain.account.data.models.AuthenticatedCallback
import fr.galrotec.library.core.api.call.ApiResponseCode
import kotlinx.coroutines.launch

class SaveActionAuthCallback(private val viewModel: LineAlertEditViewModel) : AuthenticatedCallback<Unit> {
    override fun onSuccess(code: ApiResponseCode, data: Unit) {
        viewModel.saveActionResource.success()
    }

    override fun onError(code: ApiResponseCode) {
        viewModel.saveActionResource.error()
    }

    override fun onTokenInvalidated() {
        with(viewModel) {
            viewModelScope.launch(coroutineContextProvider.io) { invalidAuthTokenHandler.handleInvalidToken() }
        }
    }
}
