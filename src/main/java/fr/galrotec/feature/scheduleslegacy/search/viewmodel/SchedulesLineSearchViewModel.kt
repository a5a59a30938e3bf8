/*
 * Backs the line search screen by turning each search into an ordered list of line item UI models
 * published through a LiveData, or into a single no-line-found item when the result is empty or
 * the call fails. When the query is null or blank, a medium ad for the current navigation flow is
 * added at the top. After the ad come recently selected lines, then all lines. Clicking a line
 * saves the selection in the background and reports it to the traffic tracker with its list
 * position.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.lines.models.AllLinesResult
import fr.galrotec.domain.lines.models.isEmpty
import fr.galrotec.domain.lines.usecases.GetLinesSearchUseCase
import fr.galrotec.domain.lines.usecases.SaveLineSelectedUseCase
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineItemUiModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SchedulesLineSearchViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val lineUiModelConverter: LineToScheduleLineUiModelConverter,
    private val historyLineUiModelConverter: HistoryLineToScheduleLineUiModelConverter,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val getLinesSearchUseCase: GetLinesSearchUseCase,
    private val saveLineSelectedUseCase: SaveLineSelectedUseCase,
    private val trafficTracker: TrafficTracker,
) : ViewModel() {

    /**
     * Written with value assignment only from coroutines on viewModelScope, whose main dispatcher
     * makes that assignment legal.
     */
    private val _schedulesLineItemUiModels = MutableLiveData<List<SchedulesLineItemUiModel>>()
    val schedulesLineItemUiModels: LiveData<List<SchedulesLineItemUiModel>> =
        _schedulesLineItemUiModels

    private var searchJob: Job? = null

    fun launchSearch(search: String?, navFlowType: SchedulesLineNavFlowType) {
        // A new search cancels the previous one, so an older result cannot overwrite a newer one.
        searchJob?.cancel()
        // No context is given here, so the search result is set on the main dispatcher, unlike the
        // selection save below.
        searchJob = viewModelScope.launch {
            getLinesSearchUseCase(search).onSuccess { linesResult ->
                _schedulesLineItemUiModels.value = if (linesResult.isEmpty()) {
                    // An empty result skips the ad request entirely and shows only the error item.
                    listOf(SchedulesLineItemUiModel.NoLineFoundError)
                } else {
                    val bannerAd = getBannerUiModel(search, navFlowType)
                    // Blankness is passed on so line items show a search button only while no
                    // query is typed; a query of only spaces counts as blank.
                    toUiModel(linesResult, bannerAd, search.isNullOrBlank())
                }
            }.onFailure {
                // A failure shows the same single error item as an empty result, so the UI cannot
                // tell the two apart.
                _schedulesLineItemUiModels.value = listOf(SchedulesLineItemUiModel.NoLineFoundError)
            }
        }
    }

    /**
     * The save is launched asynchronously while tracking runs at once, so tracking does not wait
     * for the save to finish.
     */
    fun onLineClicked(lineDetail: SchedulesLineItemUiModel.LineDetail, position: Int) {
        saveLineSelection(lineDetail.lineId)
        trackLineSelection(lineDetail, position)
    }

    fun saveLineSelection(lineId: String) {
        // Runs on the provider's default context; the job is not kept, so later clicks do not
        // cancel it and only clearing the ViewModel does.
        viewModelScope.launch(coroutineContextProvider.default) {
            saveLineSelectedUseCase(lineId)
        }
    }

    // The banner is only shown when no search query has been typed
    private suspend fun getBannerUiModel(
        search: String?,
        navFlowType: SchedulesLineNavFlowType,
    ): SchedulesLineItemUiModel.BannerAd? {
        return when {
            search.isNullOrBlank() -> {
                // This when covers both flow types and gives each its own ad slot, so a new flow
                // type needs a branch here.
                val adIdentifier = when (navFlowType) {
                    SchedulesLineNavFlowType.VIEW_ALL_LINES -> AdIdentifier.SCHEDULES_ALL_LINES
                    SchedulesLineNavFlowType.ADD_FAVORITE -> AdIdentifier.SCHEDULES_ADD_FAVORITE
                }
                // A failed ad request becomes null through getOrNull, so the lines are still
                // shown, just without a banner.
                getDisplayAdsUseCase(
                    GetDisplayAdsUseCase.Params(
                        adsSize = GetDisplayAdsUseCase.AdsSize.MEDIUM,
                        marginResId = R.dimen.schedules_ad_margin_horizontal,
                        adIdentifier = adIdentifier,
                    )
                ).getOrNull()?.let { nativeAd ->
                    SchedulesLineItemUiModel.BannerAd(
                        adAdaptiveBannerModel = nativeAd,
                        paddingTop = R.dimen.schedules_list_ad_margin_top,
                        paddingBottom = R.dimen.schedules_line_search_ad_margin_bottom,
                    )
                }
            }
            else -> null
        }
    }

    private suspend fun toUiModel(
        allLinesResult: AllLinesResult,
        bannerAdUiModel: SchedulesLineItemUiModel.BannerAd?,
        isSearchEmpty: Boolean,
    ): List<SchedulesLineItemUiModel> {
        // Order is fixed: the banner first if present, then the history lines only when some
        // exist, then all lines.
        return mutableListOf<SchedulesLineItemUiModel>().apply {
            bannerAdUiModel?.let { add(it) }
            if (allLinesResult.lastSelectedLines.isNotEmpty()) {
                addAll(historyLineUiModelConverter.convert(allLinesResult.lastSelectedLines))
            }
            addAll(
                lineUiModelConverter.convert(
                    lines = allLinesResult.allLines,
                    showSearchButton = isSearchEmpty
                )
            )
        }
    }

    private fun trackLineSelection(
        lineDetail: SchedulesLineItemUiModel.LineDetail,
        position: Int,
    ) {
        // The status is HISTORIC only when isHistoric is true, and the screen name sent is always
        // the same fixed string.
        trafficTracker.trackSearchLine(
            TrafficTracker.SearchLineParam(
                status = when (lineDetail.isHistoric) {
                    true -> TrafficTracker.SearchLineStatus.HISTORIC
                    else -> TrafficTracker.SearchLineStatus.DEFAULT
                },
                line = lineDetail.lineCode,
                mode = lineDetail.lineMode,
                position = position,
                screenName = "favoris_horaires",
            )
        )
    }
}
