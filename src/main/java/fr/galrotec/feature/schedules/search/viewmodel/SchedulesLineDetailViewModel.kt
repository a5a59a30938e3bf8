/*
 * Builds the list for a line detail screen: a plan item, then a section title and one item per
 * station. loadLinePlan and loadStations each run a use case in viewModelScope and write to their
 * own LiveData. itemsMediator rebuilds the combined list whenever either source changes, so the
 * two loads may finish in either order. getFileProviderUri turns a plan file into a content Uri
 * for sharing or opening.
 */
package fr.galrotec.feature.schedules.search.viewmodel

import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.plan.usecases.GetLinePlanFileUseCase
import fr.galrotec.domain.plan.usecases.GetLinePlansDescriptorsUseCase
import fr.galrotec.domain.schedules.usecases.SchedulesLineDetailsUseCase
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineDetailItemUiModel
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineDetailItemUiModel.PlanLoading
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineDetailItemUiModel.PlanPreview
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineDetailItemUiModel.PlanUnavailable
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineDetailItemUiModel.StationItem
import fr.galrotec.library.core.android.AppConfig
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SchedulesLineDetailViewModel @Inject constructor(
    private val application: Application,
    private val appConfig: AppConfig,
    private val linePlanFileUseCase: GetLinePlanFileUseCase,
    private val linePlansDescriptorsUseCase: GetLinePlansDescriptorsUseCase,
    private val schedulesLineDetailsUseCase: SchedulesLineDetailsUseCase,
) : ViewModel() {

    /**
     * Goes from PlanLoading to either PlanPreview or PlanUnavailable during loadLinePlan.
     */
    private val planLiveData = MutableLiveData<SchedulesLineDetailItemUiModel>()
    private val stationsLiveData = MutableLiveData<List<SchedulesLineDetailItemUiModel>>()

    // Combines the plan item and the station items into a single list
    private val itemsMediator = MediatorLiveData<List<SchedulesLineDetailItemUiModel>>().apply {
        // If the plan arrives before the stations, the list holds only the plan. The title and
        // stations are added once station data exists.
        addSource(planLiveData) { plan ->
            val newList = mutableListOf<SchedulesLineDetailItemUiModel>()
            newList.add(plan)
            stationsLiveData.value?.let { stations ->
                newList.add(SchedulesLineDetailItemUiModel.SectionTitle(R.string.schedules_line_detail_section_title))
                newList.addAll(stations)
            }
            value = newList
        }
        addSource(stationsLiveData) { stations ->
            val newList = mutableListOf<SchedulesLineDetailItemUiModel>()
            // The plan is put first when it is already known, so both sources yield the same
            // order: plan, title, stations.
            planLiveData.value?.let { plan ->
                newList.add(plan)
            }
            // The title is added even when stations is empty, as after a failed load.
            newList.add(SchedulesLineDetailItemUiModel.SectionTitle(R.string.schedules_line_detail_section_title))
            newList.addAll(stations)
            value = newList
        }
    }

    /**
     * The authority is the application id plus ".fileprovider". FileProvider throws if the file
     * lies outside its configured paths.
     */
    fun getFileProviderUri(file: File): Uri =
        FileProvider.getUriForFile(application, "${appConfig.applicationId}.fileprovider", file)

    fun getItemsUiModelsLiveData(): MediatorLiveData<List<SchedulesLineDetailItemUiModel>> = itemsMediator

    fun loadLinePlan(groupOfLinesName: String, lineId: String, lineCode: String) {
        viewModelScope.launch {
            // Set before any use case call so the screen shows a loading item first.
            planLiveData.value = PlanLoading
            // Only the first descriptor is used. A failed result or an empty list gives null,
            // which skips the file fetch and ends in PlanUnavailable.
            val descriptor = linePlansDescriptorsUseCase.invoke(param = lineId)
                .getOrNull()
                ?.firstOrNull()
            val preview = descriptor?.let {
                linePlanFileUseCase.invoke(param = it).getOrNull()
            }
            planLiveData.value = when (preview) {
                null -> PlanUnavailable
                else -> PlanPreview(
                    groupOfLinesName = groupOfLinesName,
                    lineCode = lineCode,
                    planFile = preview,
                )
            }
        }
    }

    fun loadStations(lineId: String) {
        viewModelScope.launch {
            schedulesLineDetailsUseCase.invoke(param = lineId)
                .onSuccess { linePresentation ->
                    stationsLiveData.value = linePresentation.stations.map {
                        StationItem(
                            stopAreaDisplayName = it.stationLabels.displayName,
                            stopAreaAccessibilityName = it.stationLabels.accessibilityName,
                            transitDirections = it.transitDirections,
                        )
                    }
                }
                .onFailure {
                    // Failure posts an empty list rather than leaving the value unset, so the
                    // mediator still emits the plan and the title.
                    stationsLiveData.value = listOf()
                }
        }
    }
}
