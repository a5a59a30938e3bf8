/*
 * Connects a privacy notice screen to the consent repository. It exposes the repository's
 * initialization flow, obtained once and reused, and passes notice launches straight through with
 * a callback that runs when the user saves. Callers can observe the initialization flow to know
 * when to launch the notice.
 */
package fr.galrotec.feature.cmp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.privacy.model.ActivityReference
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class PrivacyNoticeViewModel @Inject constructor(
    private val userConsentRepository: UserConsentRepository,
) : ViewModel() {

    /**
     * Both fields are strings, so the partner count arrives as text that is ready to display.
     */
    data class PrivacyUiModel(
        val cookiePrivacyUrl: String,
        val partnersCount: String,
    )

    private val _uiState = MutableLiveData<PrivacyUiModel>()
    val uiState: LiveData<PrivacyUiModel> = _uiState

    /**
     * The repository is first called when the flow is first read, and every later read returns the
     * same Flow instance.
     */
    val initFlow: Flow<Boolean> by lazy { userConsentRepository.getInitializedFlow() }

    fun launchPrivacyNotice(activity: ActivityReference, onSaved: () -> Unit) {
        userConsentRepository.launchPrivacyNotice(activity, onSaved)
    }
}
