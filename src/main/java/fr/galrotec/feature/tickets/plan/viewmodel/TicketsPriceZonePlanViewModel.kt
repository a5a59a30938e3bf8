/*
 * Loads a local price-zone plan file through a use case, publishes the loading, success or error
 * state as LiveData, and turns a loaded file into a FileProvider content Uri that is emitted for
 * sharing. A plan must have loaded into Success before shareCurrentPlan emits anything. Screen
 * tracking is passed straight to the tracker.
 */
package fr.galrotec.feature.tickets.plan.viewmodel

import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.plan.models.LocalPlanDomain
import fr.galrotec.domain.plan.usecases.GetLocalAssetPlanUseCase
import fr.galrotec.feature.tickets.plan.tracker.TicketsPriceZonePlanTracker
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * ViewModel responsable du chargement de plan de zones tarifaires et de son partage
 */
@HiltViewModel
class TicketsPriceZonePlanViewModel @Inject constructor(
    private val app: Application,
    private val appConfig: AppConfig,
    private val getLocalAssetPlanUseCase: GetLocalAssetPlanUseCase,
    private val tracker: TicketsPriceZonePlanTracker,
) : ViewModel() {

    private val _stateLiveData = MutableLiveData<UiState>()
    val stateLiveData: LiveData<UiState> = _stateLiveData

    private val _shareEvent: SingleLiveEvent<Uri> = SingleLiveEvent()
    val shareEvent: LiveData<Uri> = _shareEvent

    /**
     * Démarrage du chargement d'un plan local dont le nom du fichier est passé
     * en paramètre
     */
    fun loadNetworkPlan(localPlanDomain: LocalPlanDomain) {
        viewModelScope.launch {
            // Loading is published before the use case runs, so observers see progress until the
            // result replaces it.
            _stateLiveData.value = UiState.Loading
            // A success carries the plan File into Success; any failure becomes Error and its
            // exception is dropped.
            _stateLiveData.value = getLocalAssetPlanUseCase(localPlanDomain.assetFileName)
                .fold(
                    onSuccess = UiState::Success,
                    onFailure = { UiState.Error },
                )
        }
    }

    /**
     * Partage du plan chargé, ou rien.
     */
    fun shareCurrentPlan() {
        viewModelScope.launch {
            // The value is null before any load; null, Loading and Error all fail the Success
            // check, so nothing is shared.
            _stateLiveData.value.let {
                if (it is UiState.Success) {
                    _shareEvent.value = it.planFile.getUriFromFile()
                }
            }
        }
    }

    /**
     * The authority is the application id plus ".fileprovider", so id "a.b" gives
     * "a.b.fileprovider"; FileProvider throws if the file lies outside that provider's configured
     * paths.
     */
    @Suppress("UnnecessaryParentheses")
    private fun File.getUriFromFile(): Uri = FileProvider.getUriForFile(
        /* context = */ app,
        /* authority = */ "${appConfig.applicationId}.fileprovider",
        /* file = */ this,
    )

    sealed interface UiState {
        data object Loading : UiState
        data class Success(val planFile: File) : UiState
        data object Error : UiState
    }

    fun trackScreen() {
        tracker.trackShowPriceZonePlanScreen()
    }
}
