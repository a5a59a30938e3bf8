/*
 * Turns the repository's banner stream into the list of banner UI models shown on the home screen,
 * and reports user interactions with those banners. While the observing lifecycle is started, one
 * job filters and converts banners and publishes them to uiModelsLive. Stopping the lifecycle
 * cancels that job. The interaction handlers read the last published list to find a 1-based
 * position for the tracker, and hideBanner also saves the banner as disabled.
 */
package fr.galrotec.feature.home.banner.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.home.analytics.HomeBannerTracker
import fr.galrotec.domain.homebanner.model.HomeBannerPreferenceIdentifier
import fr.galrotec.domain.homebanner.repository.HomeBannerPreferenceRepository
import fr.galrotec.domain.homebanner.repository.HomeBannerRepository
import fr.galrotec.feature.home.banner.repository.RemoteBannerToUiModelConverter
import fr.galrotec.feature.home.banner.ui.HomeBannerItemUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@HiltViewModel
internal class HomeBannerViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val homeBannerRepository: HomeBannerRepository,
    private val preferenceRepository: HomeBannerPreferenceRepository,
    internal val remoteBannerToUiModelConverter: RemoteBannerToUiModelConverter,
    private val homeBannerTracker: HomeBannerTracker
) : ViewModel(), LifecycleObserver {

    /**
     * Written only by the collection job; the position lookups in the handlers below depend on the
     * last list it published.
     */
    private val _uiModelsLive = MutableLiveData<List<HomeBannerItemUiModel>>()
    val uiModelsLive: LiveData<List<HomeBannerItemUiModel>> = _uiModelsLive

    /**
     * Kept so ON_STOP can cancel the collection; each ON_START overwrites it with a new job.
     */
    private var homeBannerFlowJob: Job? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startBannerItemUiModelsFlow() {
        val criteriaFlow = homeBannerRepository.homeBannersFlow
        val identifierFlow = preferenceRepository.bannersDisabledByUserFlow

        // combine reruns the filter whenever either flow emits, using the latest value of the
        // other. flowOn affects only upstream operators, so the first call runs combine, filtering
        // and conversion on the default context, and the second runs the LiveData write on the ui
        // context.
        homeBannerFlowJob = criteriaFlow.combine(identifierFlow) { banners, identifiers ->
            // Drops the banners the user has disabled
            banners.filter { banner ->
                !identifiers.contains(HomeBannerPreferenceIdentifier(banner.bannerId, banner.version))
            }
        }
            .map { banners ->
                banners
                    .filter { isBannerVisible(it.bannerId, it.version) }
                    .mapNotNull(remoteBannerToUiModelConverter::convertOrNull)
                    .toList()
            }
            .flowOn(coroutineContextProvider.default)
            .onEach { uiModels -> _uiModelsLive.value = uiModels }
            .flowOn(coroutineContextProvider.ui)
            .launchIn(viewModelScope)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopBannerItemUiModelsFlow() {
        homeBannerFlowJob?.cancel()
    }

    /**
     * A second per-banner check, made synchronously on the default context, on top of the
     * disabled-identifier set.
     */
    internal fun isBannerVisible(bannerId: String, version: Long): Boolean =
        preferenceRepository.isBannerEnabled(bannerId, version)

    fun hideBanner(homeBannerItemUiModel: HomeBannerItemUiModel) {
        // indexOf gives a 0-based index, or -1 if the item is absent; the value is null only
        // before any list is published. The tracker receives the index plus one, so index 2
        // reports 3 and an absent item reports 0.
        val position = uiModelsLive.value?.indexOf(homeBannerItemUiModel)
        if (position != null) {
            homeBannerTracker.trackCloseBannerClick(homeBannerItemUiModel.campaignId, position + 1)
        }
        // Runs even when no list has been published, so the banner is disabled whether or not
        // tracking happened.
        preferenceRepository.setBannerEnabled(homeBannerItemUiModel.bannerId, homeBannerItemUiModel.version, false)
    }

    /**
     * Uses the same position rule as hideBanner but saves nothing.
     */
    fun onBannerDisplayed(homeBannerItemUiModel: HomeBannerItemUiModel) {
        val position = uiModelsLive.value?.indexOf(homeBannerItemUiModel)
        if (position != null) {
            homeBannerTracker.trackBannerDisplayed(homeBannerItemUiModel.campaignId, position + 1)
        }
    }

    fun onBannerClicked(homeBannerItemUiModel: HomeBannerItemUiModel) {
        val position = uiModelsLive.value?.indexOf(homeBannerItemUiModel)
        if (position != null) {
            homeBannerTracker.trackBannerClick(homeBannerItemUiModel.campaignId, position + 1)
        }
    }

    fun onBannerSwipe(homeBannerItemUiModel: HomeBannerItemUiModel) {
        val position = uiModelsLive.value?.indexOf(homeBannerItemUiModel)
        if (position != null) {
            homeBannerTracker.trackBannerSwipe(homeBannerItemUiModel.campaignId, position + 1)
        }
    }
}
