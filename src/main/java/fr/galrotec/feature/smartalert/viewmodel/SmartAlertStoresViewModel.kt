/*
 * Loads the reward stores of one community and exposes them as a StoreUiState flow, recording
 * analytics along the way. UI actions arrive through sendAction, which launches a coroutine and,
 * for init and retry, runs getStoresOfReward. That method sets the loading state, calls the fetch
 * use case and splits the result into a closest store, a title and the remaining list, or marks an
 * error on failure.
 */
package fr.galrotec.feature.smartalert.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker
import fr.galrotec.domain.smartalert.models.Store
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchStoresRewardUseCase
import fr.galrotec.feature.smartalert.utils.loadingTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
internal class SmartAlertStoresViewModel @Inject constructor(
    private val smartAlertFetchStoresRewardUseCase: SmartAlertFetchStoresRewardUseCase,
    private val smartAlertConfigurationTracker: SmartAlertConfigurationTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * A missing "communityId" argument becomes an empty string, which is still passed to the use
     * case.
     */
    private val communityId: String = savedStateHandle.get<String?>("communityId").orEmpty()

    private val _stateStores = MutableStateFlow(StoreUiState())
    val stateStores: StateFlow<StoreUiState> = _stateStores.asStateFlow()

    private suspend fun getStoresOfReward() {
        smartAlertConfigurationTracker.trackLoadStoresRewardScreenView()
        // Clearing isError here lets a retry leave a previous error state.
        _stateStores.update { it.copy(isLoading = true, isError = false) }
        // This start time is passed to loadingTime on both the success and the failure branch.
        val timeWhenParametersFetch = System.currentTimeMillis()
        smartAlertFetchStoresRewardUseCase(communityId).onSuccess { stores ->
            loadingTime(timeWhenParametersFetch)
            _stateStores.update {
                // The first store is the closest store and supplies the title; the rest form the
                // list. For example, [A, B, C] gives closestStore A, stores [B, C] and A's
                // communityName as title, while an empty result gives null, an empty list and a
                // null title.
                it.copy(
                    isLoading = false,
                    closestStore = stores.map { store ->
                        store.toUiModel()
                    }.firstOrNull(),
                    stores = stores.map { store -> store.toUiModel() }.drop(1),
                    title = stores.map { store -> store.toUiModel() }.firstOrNull()?.communityName,
                )
            }
        }.onFailure {
            loadingTime(timeWhenParametersFetch)
            _stateStores.update { it.copy(isLoading = false, isError = true) }
            smartAlertConfigurationTracker.trackDisplayErrorStoresRewardScreenView()
        }
    }

    private fun Store.toUiModel() = StoreUiModel(
        storeId = this.id,
        communityName = this.communityName,
        title = this.name,
        logo = this.logo,
        address = this.address
    )

    fun sendAction(
        intent: StoreUiAction
    ) {
        // Each action starts its own coroutine without cancelling earlier ones, so repeated init
        // or retry calls can run fetches at the same time.
        viewModelScope.launch {
            when (intent) {
                is StoreUiAction.InitData -> {
                    smartAlertConfigurationTracker.trackDisplayStoresRewardScreenView()
                    getStoresOfReward()
                }
                StoreUiAction.OnRetryClick -> {
                    smartAlertConfigurationTracker.trackRetryErrorStoresReward()
                    getStoresOfReward()
                }
                // Cancel and closest-store clicks only send analytics and leave the state
                // unchanged.
                StoreUiAction.OnCancelClick -> {
                    smartAlertConfigurationTracker.trackCancelErrorStoresReward()
                }

                is StoreUiAction.OnClosestStoreClick -> {
                    smartAlertConfigurationTracker.trackStore()
                }
            }
        }
    }
}
