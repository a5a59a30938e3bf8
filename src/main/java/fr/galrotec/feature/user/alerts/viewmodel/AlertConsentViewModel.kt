/*
 * Holds the alert consent screen state. acceptAlertConsent publishes LOADING, runs the consent
 * acceptance on the io context, then publishes the mapped result through updateConsentUiModel. The
 * privacy policy URL is read from the remote config repository on each access.
 */
package fr.galrotec.feature.user.alerts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.user.alerts.model.UpdateConsentUiModel
import fr.galrotec.feature.user.alerts.repository.AlertRemoteConfigRepository
import fr.galrotec.library.consent.data.model.UpdateConsentResult
import fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class AlertConsentViewModel @Inject constructor(
    private val alertRemoteConfigRepository: AlertRemoteConfigRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
    internal val consentRepositoryProvider: ConsentRepositoryProvider,
) : ViewModel() {

    val updateConsentUiModel: LiveData<UpdateConsentUiModel> get() = consentUpdateState
    private val consentUpdateState = MutableLiveData<UpdateConsentUiModel>()
    val privacyPolicyUrl: String get() = alertRemoteConfigRepository.getPrivacyPolicyUrl()

    fun acceptAlertConsent() {
        // Set synchronously before the coroutine starts, so observers see LOADING immediately.
        consentUpdateState.value = UpdateConsentUiModel.LOADING
        viewModelScope.launch(context = coroutineContextProvider.ui) {
            // The repository call and its mapping run on the io context. The result is then
            // assigned with setValue on the ui context.
            val model = withContext(context = coroutineContextProvider.io) {
                toUiModel(consentRepositoryProvider.get().acceptAlertConsent())
            }
            consentUpdateState.value = model
        }
    }

    /**
     * Maps each consent result one to one onto the UI model. As a when expression without else, it
     * must cover every result case.
     */
    private fun toUiModel(result: UpdateConsentResult): UpdateConsentUiModel {
        return when (result) {
            UpdateConsentResult.Success -> UpdateConsentUiModel.SUCCESS

            UpdateConsentResult.Loading -> UpdateConsentUiModel.LOADING

            UpdateConsentResult.Error -> UpdateConsentUiModel.ERROR
        }
    }
}
