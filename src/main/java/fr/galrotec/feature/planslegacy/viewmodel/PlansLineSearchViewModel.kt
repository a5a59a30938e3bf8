/*
 * Backs a line search screen that shows either matching lines for a typed query or, when the query
 * is blank, the recently viewed lines under a header. launchSearch fetches the data, converts each
 * line to a UI model and publishes the list through plansItemUiModels. Selecting a line saves it
 * and sends two tracking events. Tracking decides between "recent" and default by inspecting
 * whichever list was last published, so it depends on launchSearch having run first.
 */
package fr.galrotec.feature.planslegacy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.lines.usecases.SaveLineSelectedUseCase
import fr.galrotec.domain.plan.usecases.GetPlanLinesHistoryUseCase
import fr.galrotec.domain.plan.usecases.SearchPlanLinesUseCase
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.feature.planslegacy.R
import fr.galrotec.feature.planslegacy.tracker.PlansTracker
import fr.galrotec.feature.planslegacy.ui.mapper.LineToPlanLineUiModelConverter
import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import javax.inject.Inject

@HiltViewModel
class PlansLineSearchViewModel @Inject constructor(
    private val searchPlanLinesUseCase: SearchPlanLinesUseCase,
    private val saveLineSelectedUseCase: SaveLineSelectedUseCase,
    private val getPlanLinesHistoryUseCase: GetPlanLinesHistoryUseCase,
    private val lineUiModelConverter: LineToPlanLineUiModelConverter,
    private val tracker: PlansTracker,
    private val trafficTracker: TrafficTracker,
) : ViewModel() {

    /**
     * Holds the single in-flight search so a new query can cancel the previous one.
     */
    private var searchJob: Job? = null
    private val _plansItemUiModels: MutableLiveData<List<PlansItemUiModel>> = MutableLiveData()
    /**
     * The same instance is both inserted as the history header and looked up in trackLineSelection
     * to tell that history is on screen.
     */
    private val lastSearchCategory =
        PlansItemUiModel.Category(R.string.plan_line_recently_viewed)

    val plansItemUiModels: LiveData<List<PlansItemUiModel>>
        get() = _plansItemUiModels

    fun launchSearch(query: String?) {
        // Cancelling first stops a slower, older query from overwriting the results of a newer
        // one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // A blank query shows the recently viewed lines instead of search results
            val items = if (query.isNullOrBlank()) {
                getHistoryItems()
            } else {
                getFilteredItems(query)
            }
            _plansItemUiModels.value = items
        }
    }

    fun onLineMapSelected(lineDetail: PlansItemUiModel.LineDetail, position: Int) {
        // The save runs without being awaited, so tracking below reads the list as it stands at
        // tap time.
        viewModelScope.launch {
            saveLineSelectedUseCase.invoke(lineDetail.id)
        }
        trackLineSelection(lineDetail, position)
    }

    private suspend fun getFilteredItems(query: String): List<PlansItemUiModel> {
        // A failed search is treated like an empty one, so errors also show the "no line found"
        // item.
        val filteredLines = searchPlanLinesUseCase.invoke(query).getOrDefault(emptyList())
        return if (filteredLines.isNotEmpty()) {
            filteredLines.map { line -> lineUiModelConverter.convert(line) }
        } else {
            // A single error item, rather than an empty list, lets the screen show a message.
            listOf(PlansItemUiModel.NoLineFoundError)
        }
    }

    private suspend fun getHistoryItems(): List<PlansItemUiModel> {
        val lastViewedLines = getPlanLinesHistoryUseCase.invoke().getOrDefault(emptyList())
        return if (lastViewedLines.isNotEmpty()) {
            val lines = lastViewedLines.map { line -> lineUiModelConverter.convert(line) }
            // For example, three viewed lines give four items: the header, then the three lines.
            listOf(lastSearchCategory) + lines
        } else {
            // No history gives an empty list, with no header.
            emptyList()
        }
    }

    private fun trackLineSelection(line: PlansItemUiModel.LineDetail, position: Int) {
        val trafficSearchParam: TrafficTracker.SearchLineParam
        val currentItemList = _plansItemUiModels.value
        // HISTORIC applies only when the history header and this line are both in the shown list;
        // a null list or search results fall to DEFAULT.
        if (currentItemList?.contains(lastSearchCategory) == true &&
            currentItemList.contains(line)
        ) {
            tracker.trackLineSelectionRecent(line)
            trafficSearchParam =
                TrafficTracker.SearchLineParam(
                    TrafficTracker.SearchLineStatus.HISTORIC,
                    line.code,
                    line.lineMode,
                    position,
                    "plans",
                )
        } else {
            tracker.trackLineSelection(line)
            trafficSearchParam =
                TrafficTracker.SearchLineParam(
                    TrafficTracker.SearchLineStatus.DEFAULT,
                    line.code,
                    line.lineMode,
                    position,
                    "plans",
                )
        }
        trafficTracker.trackSearchLine(trafficSearchParam)
    }
}
