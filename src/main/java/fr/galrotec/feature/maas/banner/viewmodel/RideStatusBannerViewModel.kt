package fr.galrotec.feature.maas.banner.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.GetUserFlowUseCase
import fr.galrotec.domain.booking.micromobility.banner.models.BannerOrderResult
import fr.galrotec.domain.booking.micromobility.banner.repositories.BannerRepository
import fr.galrotec.feature.maas.banner.model.RideStatusBannerUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * A view model for handling the state and logic of the ride status banner.
 *
 * This view model provides an API to update the UI status of the ride status banner based on
 * an API polling.
 *
 * @param bannerRepository The repository for accessing banner data.
 * @param bannerOrderResultToUiModelConverter The converter for converting
 * [BannerOrderResult] to uiModel
 * @param coroutineContextProvider The coroutine context provider for managing coroutines in the view model.
 * @param getUserFlowUseCase The use case for getting a flow of user data.
 */
@HiltViewModel
class RideStatusBannerViewModel @Inject constructor(
    private val bannerRepository: BannerRepository,
    private val bannerOrderResultToUiModelConverter: BannerOrderResultToUiModelConverter,
    private val coroutineContextProvider: CoroutineContextProvider,
    @BonjourAppAuth
    private val getUserFlowUseCase: GetUserFlowUseCase,
) : ViewModel() {

    /**
     * A mutable flow state for the banner status.
     */
    private val _bannerStatusFlow =
        MutableStateFlow<RideStatusBannerUiModel>(RideStatusBannerUiModel.NoBanner)

    /**
     * A flow of the UI status of the banner.
     */
    val bannerStatusFlow: StateFlow<RideStatusBannerUiModel> =
        _bannerStatusFlow.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            RideStatusBannerUiModel.NoBanner,
        )

    /**
     * The list of jobs.
     */
    private val jobs = mutableListOf<Job>()

    /**
     * Determines whether polling should continue based on the provided [result].
     *
     * Polling stops on:
     * - Error
     * - SuccessMicromobilityOrder with rideInProgress false
     *
     * Polling continues on:
     * - Loading
     * - NetworkError
     * - SuccessMicromobilityOrder with rideInProgress true
     */
    private fun shouldContinuePolling(result: BannerOrderResult): Boolean {
        return when (result) {
            // Keep polling while loading or on network errors
            is BannerOrderResult.Loading, is BannerOrderResult.NetworkError -> true
            // Stop when ride is done
            is BannerOrderResult.SuccessMicromobilityOrder -> result.rideInProgress
            // Stop on error
            is BannerOrderResult.Error -> false
        }
    }

    /**
     * Starts a new flow that gets the latest order status and updates the [bannerStatusFlow].
     */
    private fun startGetLatestOrderFlow() {
        Timber.d("[RideBanner] Start the ride banner flow")
        jobs +=
            viewModelScope.launch {
                // launchIn starts the polling job in viewModelScope, not as a child of the outer
                // launch. The outer job finishes right after this line, so cancelling it alone
                // would not stop polling. The inner job is stored too so that stopStatusFlow can
                // cancel it.
                jobs += getUserFlowUseCase()!!
                    .flowOn(coroutineContextProvider.io)
                    .transformLatest {
                        // transformLatest cancels polling for the previous user whenever a new
                        // user value arrives, so only the latest user is ever polled.
                        emitAll(
                            if (it == null) {
                                // With no user, a single Error is emitted and nothing is polled.
                                // It skips takeWhile, so the map fallback decides what is shown.
                                flowOf(BannerOrderResult.Error)
                            } else {
                                bannerRepository
                                    .getBannerStatusFlowByUserId(it.userId)
                                    .flowOn(coroutineContextProvider.io)
                                    .takeWhile { result ->
                                        val continuePolling = shouldContinuePolling(result)
                                        // takeWhile drops the element that fails the check, so map
                                        // and onEach never see the final result. The banner has to
                                        // be cleared here or it would keep showing the last
                                        // in-progress state.
                                        if (!continuePolling) {
                                            Timber.d(
                                                "[RideBanner] takeWhile stopped the flow : hide banner",
                                            )
                                            _bannerStatusFlow.update {
                                                RideStatusBannerUiModel.NoBanner
                                            }
                                        } else {
                                            Timber.d("[RideBanner] continue polling")
                                        }
                                        continuePolling
                                    }
                            },
                        )
                    }
                    .map { bannerOrderResult ->
                        bannerOrderResultToUiModelConverter
                            .convertOrNull(bannerOrderResult) ?: RideStatusBannerUiModel.NoBanner
                    }
                    .flowOn(coroutineContextProvider.default)
                    .onEach { uiModel ->
                        Timber.d("[RideBanner] On each called with $uiModel")
                        _bannerStatusFlow.update { uiModel }
                    }
                    .catch {
                        // After an upstream failure the flow completes and the banner keeps its
                        // last value. Nothing restarts polling except another init call.
                        Timber.d(it, "[RideBanner] Error in banner status flow")
                    }
                    .flowOn(coroutineContextProvider.ui)
                    .launchIn(viewModelScope)
            }
    }

    /**
     * Hides the banner by updating the [_bannerStatusFlow].
     */
    fun hideBanner() {
        // This does not stop polling, so the next result that maps to a banner shows it again.
        _bannerStatusFlow.update {
            RideStatusBannerUiModel.NoBanner
        }
    }

    /**
     * Initializes the view model and starts the flow of the ride status banner.
     */
    fun init() {
        // Each call starts another independent pipeline, so two calls poll in parallel until
        // stopStatusFlow runs.
        startGetLatestOrderFlow()
    }

    /**
     * Stops the status flow by cancelling all associated jobs.
     */
    fun stopStatusFlow() {
        Timber.d("[RideBanner] Stop the ride banner flow")
        // Cancels both the outer and inner jobs. Cancelling a job that has already completed has
        // no effect.
        jobs.map { it.cancel() }
        jobs.clear()
    }
}
