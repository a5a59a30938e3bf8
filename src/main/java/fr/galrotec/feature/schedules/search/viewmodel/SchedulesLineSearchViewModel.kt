/*
 * Drives a line-picking list for schedules: launchSearch queries lines for the typed text and,
 * when something is found, may add a banner ad, then publishes the assembled display items through
 * one LiveData the screen observes. A failed or empty query replaces the whole list with a single
 * not-found item. Searches share the searchJob field, so only the latest launch can publish.
 * Clicking a line stores the selection in the background and sends a tracking event with its list
 * position.
 */
package fr.galrotec.feature.schedules.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.lines.models.AllLinesResult
import fr.galrotec.domain.lines.models.isEmpty
import fr.galrotec.domain.lines.usecase.GetLinesSearchUseCase
import fr.galrotec.domain.lines.usecase.SaveLineSelectedUseCase
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineItemUiModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import fr.galrotec.library.tracking.linesearch.LineSearchTracker

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class SchedulesLineSearchViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val lineUiModelConverter: LineToScheduleLineUiModelConverter,
    private val historyLineUiModelConverter: HistoryLineToScheduleLineUiModelConverter,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val getLinesSearchUseCase: GetLinesSearchUseCase,
    private val saveLineSelectedUseCase: SaveLineSelectedUseCase,
    private val lineSearchTracker: LineSearchTracker,
) : ViewModel() {

    /**
     * Backing mutable list; only launchSearch writes it, and each write replaces the whole list
     * rather than appending to it.
     */
    private val _schedulesLineItemUiModels = MutableLiveData<List<SchedulesLineItemUiModel>>()
    val schedulesLineItemUiModels: LiveData<List<SchedulesLineItemUiModel>> = _schedulesLineItemUiModels

    // The banner is only shown when no search text has been entered.
    private suspend fun fetchBannerAd(
        search: String?,
        navFlowType: SchedulesLineNavFlowType,
    ): SchedulesLineItemUiModel.BannerAd? {
        if (!search.isNullOrBlank()) return null
        // The when is used as an expression over the enum, so a new flow type will not compile
        // until it is given an ad identifier here.
        val adIdentifier = when (navFlowType) {
            SchedulesLineNavFlowType.ADD_FAVORITE -> AdIdentifier.SCHEDULES_ADD_FAVORITE
            SchedulesLineNavFlowType.VIEW_ALL_LINES -> AdIdentifier.SCHEDULES_ALL_LINES
        }
        return getDisplayAdsUseCase(
            GetDisplayAdsUseCase.Params(
                GetDisplayAdsUseCase.AdsSize.MEDIUM,
                R.dimen.schedules_ad_margin_horizontal,
                adIdentifier
            )
        )
            .getOrNull()
            ?.let {
                SchedulesLineItemUiModel.BannerAd(
                    it,
                    R.dimen.schedules_list_ad_margin_top,
                    R.dimen.schedules_line_search_ad_margin_bottom
                )
            }
    }

    private suspend fun buildLineItems(
        allLinesResult: AllLinesResult,
        bannerAd: SchedulesLineItemUiModel.BannerAd?,
    ): List<SchedulesLineItemUiModel> = buildList {
        bannerAd?.let { add(it) }
        // The history converter is only called when there is history; with none, the list is the
        // optional banner followed by all lines.
        if (allLinesResult.lastSelectedLines.isNotEmpty()) {
            addAll(historyLineUiModelConverter.convert(allLinesResult.lastSelectedLines))
        }
        addAll(lineUiModelConverter.convert(allLinesResult.allLines))
    }

    /**
     * The status separates history rows from regular rows; the position is forwarded unchanged
     * from the caller.
     */
    private fun trackLineClick(lineDetail: SchedulesLineItemUiModel.LineDetail, position: Int) {
        lineSearchTracker.trackSearchLine(
            LineSearchTracker.SearchLineParam(
                if (lineDetail.isHistoric) LineSearchTracker.SearchLineStatus.HISTORIC else LineSearchTracker.SearchLineStatus.DEFAULT,
                lineDetail.lineCode,
                lineDetail.lineMode,
                position,
                "favoris_horaires"
            )
        )
    }

    /**
     * Handle of the most recent search coroutine; it stays null until the first launchSearch.
     */
    private var searchJob: Job? = null

    fun launchSearch(search: String?, navFlowType: SchedulesLineNavFlowType) {
        // A new search cancels the previous one, so an older result cannot overwrite a newer one.
        searchJob?.cancel()
        // viewModelScope runs on the main thread, so the LiveData value can be assigned directly
        // below; the job also ends when the ViewModel is cleared.
        searchJob = viewModelScope.launch {
            val result = getLinesSearchUseCase(search)

            // isFailure is checked first, so getOrThrow here and below is only reached on success
            // and does not throw.
            if (result.isFailure || result.getOrThrow().isEmpty()) {
                _schedulesLineItemUiModels.value = listOf(SchedulesLineItemUiModel.NoLineFoundError)
                return@launch
            }

            val allLinesResult = result.getOrThrow()
            // The ad is requested only after lines are found, so a not-found result never waits on
            // the ad call. For example, a blank search in the ADD_FAVORITE flow asks for the
            // SCHEDULES_ADD_FAVORITE banner, while a search for "12" skips the ad.
            val bannerAd = fetchBannerAd(search, navFlowType)
            _schedulesLineItemUiModels.value = buildLineItems(allLinesResult, bannerAd)
        }
    }

    /**
     * Saving is launched asynchronously, so tracking runs at once without waiting for the save to
     * finish.
     */
    fun onLineClicked(lineDetail: SchedulesLineItemUiModel.LineDetail, position: Int) {
        saveLineSelection(lineDetail.lineId)
        trackLineClick(lineDetail, position)
    }

    fun saveLineSelection(lineId: String) {
        // Runs on the provider's default context; the result is not observed, and the save is
        // cancelled if the ViewModel is cleared first.
        viewModelScope.launch(coroutineContextProvider.default) {
            saveLineSelectedUseCase(lineId)
        }
    }
}
