/*
 * Loads a plan file for a given plan and publishes Loading and then Success or Error through
 * stateLiveData. shareCurrentPlan reads that state, so it only acts when a Success is current, and
 * it sends the file's content URI through shareEvent. trackScreen forwards to the tracker whatever
 * the state is.
 */
package fr.galrotec.feature.tickets.menu.viewmodel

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
import fr.galrotec.feature.tickets.menu.tracker.TicketsPriceZonePlanTracker
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.viewmodel.SingleLiveEvent

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class TicketsPriceZonePlanViewModel @Inject constructor(
    private val app: Application,
    private val appConfig: AppConfig,
    private val getLocalAssetPlanUseCase: GetLocalAssetPlanUseCase,
    private val tracker: TicketsPriceZonePlanTracker
) : ViewModel() {

    private val mutableState: MutableLiveData<UiState> = MutableLiveData()
    val stateLiveData: LiveData<UiState> = mutableState

    private val mutableShareEvent: SingleLiveEvent<Uri> = SingleLiveEvent()
    val shareEvent: LiveData<Uri> = mutableShareEvent

    /**
     * The result is checked with isSuccess first, so getOrThrow cannot throw here. Any failure
     * becomes Error, and its exception is dropped.
     */
    fun loadNetworkPlan(localPlanDomain: LocalPlanDomain) {
        viewModelScope.launch {
            mutableState.value = UiState.Loading
            val assetFileName = localPlanDomain.assetFileName
            val planFile = getLocalAssetPlanUseCase(assetFileName)
            mutableState.value =
                if (planFile.isSuccess) UiState.Success(planFile.getOrThrow()) else UiState.Error
        }
    }

    /**
     * Does nothing before any load, while Loading, or after Error, because only a Success carries
     * a file.
     */
    fun shareCurrentPlan() {
        viewModelScope.launch {
            (mutableState.value as? UiState.Success)?.run {
                // The authority is the application id plus ".fileprovider", for example
                // "com.example.app.fileprovider". It must match a declared FileProvider, or
                // getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    app,
                    "${appConfig.applicationId}.fileprovider",
                    planFile
                )
                mutableShareEvent.value = uri
            }
        }
    }

    fun trackScreen() {
        tracker.trackShowPriceZonePlanScreen()
    }

    /**
     * Success holds the plan File, which shareCurrentPlan later turns into a URI.
     */
    sealed interface UiState {
        data object Loading : UiState
        data object Error : UiState
        data class Success(val planFile: File) : UiState
    }
}
