/*
 * Builds the item list for a line detail screen by merging a plan section and a stations section
 * into one MediatorLiveData. `loadLinePlan` and `loadStations` fill their own source independently
 * in `viewModelScope`, and they can finish in either order. Whichever source emits rebuilds the
 * whole list from its new value plus the latest value of the other source. The favourite-screen
 * tracking event fires once, when the view model is created.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel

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
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineDetailItemUiModel
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker
import fr.galrotec.library.core.android.AppConfig
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SchedulesLineDetailViewModel @Inject constructor(
    private val app: Application,
    private val appConfig: AppConfig,
    private val getLinePlanFileUseCase: GetLinePlanFileUseCase,
    private val getLinePlansDescriptorsUseCase: GetLinePlansDescriptorsUseCase,
    private val schedulesLineDetailsUseCase: SchedulesLineDetailsUseCase,
    private val schedulesTracker: SchedulesTracker
) : ViewModel() {

    /**
     * Stays null until `loadLinePlan` first posts `PlanLoading`, so the stations branch adds no
     * plan item before then.
     */
    private val _planSectionLiveData = MutableLiveData<SchedulesLineDetailItemUiModel>()
    private val _stationsSectionLiveData = MutableLiveData<List<SchedulesLineDetailItemUiModel>>()

    val itemsUiModelsLiveData = MediatorLiveData<List<SchedulesLineDetailItemUiModel>>()

    init {
        schedulesTracker.trackAddToFavoriteScreen()
        // When the plan emits, the title and stations are added only if stations already loaded.
        // For example, if the plan arrives first the list is [plan], and after the stations arrive
        // it becomes [plan, title, stations…].
        itemsUiModelsLiveData.addSource(_planSectionLiveData) { planItem ->
            val list = mutableListOf<SchedulesLineDetailItemUiModel>()
            list.add(planItem)
            _stationsSectionLiveData.value?.let {
                list.add(SchedulesLineDetailItemUiModel.SectionTitle(R.string.schedules_line_detail_section_title))
                list.addAll(it)
            }
            itemsUiModelsLiveData.value = list
        }
        // When the stations emit, the title is always added, even for the empty list posted on
        // failure. For example, if stations fail before the plan loads, the list is [title].
        itemsUiModelsLiveData.addSource(_stationsSectionLiveData) { stations ->
            val list = mutableListOf<SchedulesLineDetailItemUiModel>()
            _planSectionLiveData.value?.let { list.add(it) }
            list.add(SchedulesLineDetailItemUiModel.SectionTitle(R.string.schedules_line_detail_section_title))
            list.addAll(stations)
            itemsUiModelsLiveData.value = list
        }
    }

    /**
     * The authority is the application id plus ".fileprovider". The last argument sets the display
     * name to the file name with ".pdf" appended.
     */
    fun getFileProviderUri(file: File): Uri =
        FileProvider.getUriForFile(
            app,
            "${appConfig.applicationId}.fileprovider",
            file,
            "${file.name}.pdf"
        )

    fun loadLinePlan(groupOfLinesName: String, lineId: String, lineCode: String) {
        viewModelScope.launch {
            // Posted before the suspend calls so a loading placeholder shows while the descriptors
            // and file are fetched.
            _planSectionLiveData.value = SchedulesLineDetailItemUiModel.PlanLoading
            // Only the first descriptor is used. A failed call, an empty descriptor list or a
            // failed file fetch all end as null and give `PlanUnavailable`.
            val planDescriptor = getLinePlansDescriptorsUseCase.invoke(lineId).getOrNull()?.firstOrNull()
            val linePlanFile = planDescriptor?.let { getLinePlanFileUseCase.invoke(it).getOrNull() }
            _planSectionLiveData.value = if (linePlanFile == null) {
                SchedulesLineDetailItemUiModel.PlanUnavailable
            } else {
                SchedulesLineDetailItemUiModel.PlanPreview(groupOfLinesName, lineCode, linePlanFile)
            }

        }
    }

    fun loadStations(lineId: String) {
        viewModelScope.launch {
            val result = schedulesLineDetailsUseCase.invoke(lineId)
            if (result.isSuccess) {
                _stationsSectionLiveData.value = result.getOrThrow().stations
                    .map {
                        SchedulesLineDetailItemUiModel.StationItem(
                            stopAreaDisplayName = it.stationLabels.displayName,
                            stopAreaAccessibilityName = it.stationLabels.accessibilityName,
                            transitDirections = it.transitDirections
                        )
                    }
            }
            // On failure an empty list is posted so the section title still appears, and a plan
            // that arrives later still rebuilds the list.
            if (result.isFailure) {
                _stationsSectionLiveData.value = emptyList()
            }
        }
    }
}
