/*
 * Loads the lines of a chosen line group and flattens them into UI items for the plans screen.
 * Each group of lines gets a category header, and the rail group alone gets regional map entries
 * at the top. getLinesByType shows a loading item, then fetches, converts and groups the lines,
 * then adds maps built from plan descriptors or a fixed fallback. getHeadersPlan separately turns
 * the descriptors into three header entries. Line selections are saved and tracked, while map taps
 * are only tracked.
 */
package fr.galrotec.feature.plans.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.lines.usecase.SaveLineSelectedUseCase
import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.domain.plan.models.PlansLineGroup
import fr.galrotec.domain.plan.usecases.GetPlanLinesUseCase
import fr.galrotec.domain.plan.usecases.GetPlansDescriptorsUseCase
import fr.galrotec.feature.plans.R
import fr.galrotec.feature.plans.model.NetworkPlan
import fr.galrotec.feature.plans.model.PlanLineToLineDetailUiModelsConverter
import fr.galrotec.feature.plans.tracker.PlansTracker
import fr.galrotec.feature.plans.ui.model.PlanFileWithFallback
import fr.galrotec.feature.plans.ui.model.PlansItemUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class PlansLinesViewModel @Inject constructor(
    private val getLinePlanUseCase: GetPlanLinesUseCase,
    private val saveLineSelectedUseCase: SaveLineSelectedUseCase,
    private val getPlansDescriptorsUseCase: GetPlansDescriptorsUseCase,
    private val planLineToLineDetailUiModelsConverter: PlanLineToLineDetailUiModelsConverter,
    private val tracker: PlansTracker,
) : ViewModel() {

    private val _plansItemUiModels = MutableLiveData<List<PlansItemUiModel>>()
    val plansItemUiModels: LiveData<List<PlansItemUiModel>> = _plansItemUiModels

    private val _plansWithFallback = MutableLiveData<List<PlanFileWithFallback>>()
    /**
     * Holds the running load so that the next getLinesByType call can cancel it and an older
     * result cannot overwrite a newer one.
     */
    private var linesJob: Job? = null
    val plansWithFallback: LiveData<List<PlanFileWithFallback>> = _plansWithFallback

    // --- Tracking ---

    fun onMapSelected(genericMap: PlansItemUiModel.GenericMap) {
        tracker.trackMapSelection(genericMap)
    }

    fun onMapSelected(genericMap: PlansItemUiModel.GenericMapBff) {
        tracker.trackMapSelection(genericMap)
    }

    // --- Line list ---

    fun getLinesByType(lineGroup: PlansLineGroup) {
        // Cancelling this job also cancels the nested launch below, because that launch is its
        // child.
        linesJob?.cancel()
        linesJob = viewModelScope.launch {
            _plansItemUiModels.value = listOf(PlansItemUiModel.Loading)
            launch {
                // If convertOrNull returns null, groupLines returns null and error throws inside
                // mapCatching, so this ends as the same LoadError list as a failed fetch. For the
                // rail group, the maps are still added in front of LoadError.
                val lines = getLinePlanUseCase(lineGroup)
                    .mapCatching { planLines ->
                        groupLines(
                            planLineToLineDetailUiModelsConverter.convertOrNull(planLines),
                        ) ?: error("Required value was null.")
                    }
                    .getOrElse { throwable ->
                        Timber.w(throwable, "Failed to load lines of group %s", lineGroup)
                        listOf(PlansItemUiModel.LoadError)
                    }
                    .let { addRegionalMaps(it, lineGroup) }
                _plansItemUiModels.value = lines
            }
        }
    }

    fun onLineSelected(lineDetail: PlansItemUiModel.LineDetail) {
        viewModelScope.launch {
            // The save runs in its own coroutine, so the tracking call below does not wait for it.
            saveLineSelectedUseCase(lineDetail.id)
        }
        tracker.trackLineSelection(lineDetail)
    }

    private fun groupLines(lines: List<PlansItemUiModel.LineDetail>?): List<PlansItemUiModel>? {
        if (lines == null) return null

        // The linked map keeps groups in the order in which their first line appears. For
        // groupLinesId values 1, 3, 1 the result is Category(1), both id-1 lines, Category(3),
        // then the id-3 line.
        val groups = linkedMapOf<Int, MutableList<PlansItemUiModel.LineDetail>>()
        for (line in lines) {
            groups.getOrPut(line.groupLinesId) { mutableListOf() }.add(line)
        }

        return groups.flatMap { (groupId, linesInGroup) ->
            buildList {
                add(PlansItemUiModel.Category(groupTitleRes(groupId)))
                addAll(linesInGroup)
            }
        }
    }

    @StringRes
    private fun groupTitleRes(groupOfLinesId: Int): Int? = when (groupOfLinesId) {
        1 -> R.string.line_group_subway
        2 -> R.string.line_group_rer
        3 -> R.string.line_group_sncf
        4 -> R.string.line_group_tramway
        5 -> R.string.line_group_bus_ratp
        6 -> R.string.line_group_noctilien
        7 -> R.string.line_group_bus_optile
        else -> null
    }

    // --- Regional maps ---

    private suspend fun addRegionalMaps(
        lines: List<PlansItemUiModel>,
        lineGroup: PlansLineGroup,
    ): List<PlansItemUiModel> {
        if (lineGroup != PlansLineGroup.RAIL) return lines

        // A failed descriptor fetch gives an empty list, which selects the static map below.
        val routePlans = fetchDescriptors().filter(PlanDescriptor::isDisplayedInPlansList)
        return if (routePlans.isEmpty()) {
            lines.addIdfmMap(lineGroup)
        } else {
            buildList {
                add(PlansItemUiModel.Category(R.string.plan_item_category_regional_map))
                routePlans
                    .map { descriptor -> PlansItemUiModel.GenericMapBff(descriptor, networkPlanOf(descriptor)) }
                    .forEach { add(it) }
                addAll(lines)
            }
        }
    }

    private fun List<PlansItemUiModel>.addIdfmMap(lineGroup: PlansLineGroup): List<PlansItemUiModel> {
        // Puts a Category and one GenericMap for NetworkPlan.Idfm in front of the lines.
        if (lineGroup != PlansLineGroup.RAIL) return this
        return listOf(
            PlansItemUiModel.Category(R.string.plan_item_category_regional_map),
            PlansItemUiModel.GenericMap(R.string.plan_item_regional_map_title, NetworkPlan.Idfm),
        ) + this
    }

    /**
     * This when must cover every PlanDescriptor.Type, so a new type has to be mapped here. EVENT
     * gets null.
     */
    private fun networkPlanOf(descriptor: PlanDescriptor): NetworkPlan? = when (descriptor.type) {
        PlanDescriptor.Type.BUS -> NetworkPlan.Bus
        PlanDescriptor.Type.RAIL -> NetworkPlan.Metro
        PlanDescriptor.Type.NOCTILIEN -> NetworkPlan.Noctilien
        PlanDescriptor.Type.REGIONAL -> NetworkPlan.Idfm
        PlanDescriptor.Type.EVENT -> null
    }

    private suspend fun fetchDescriptors(): List<PlanDescriptor> =
        getPlansDescriptorsUseCase().getOrElse { emptyList() }

    /**
     * Always builds three entries, at indexes 0, 1 and 2. Each holds the first descriptor of its
     * type, or null, along with a fixed NetworkPlan. These descriptors are not filtered by
     * isDisplayedInPlansList.
     */
    private fun List<PlanDescriptor>.toFallbackFiles() = listOf(
        PlanFileWithFallback(0, firstOrNull { it.type == PlanDescriptor.Type.RAIL }, NetworkPlan.Metro),
        PlanFileWithFallback(1, firstOrNull { it.type == PlanDescriptor.Type.BUS }, NetworkPlan.Bus),
        PlanFileWithFallback(2, firstOrNull { it.type == PlanDescriptor.Type.NOCTILIEN }, NetworkPlan.Noctilien),
    )

    /**
     * Each call starts a new fetch without cancelling the previous one. A failed fetch gives three
     * entries with null descriptors.
     */
    fun getHeadersPlan() {
        viewModelScope.launch {
            _plansWithFallback.value = fetchDescriptors().toFallbackFiles()
        }
    }
}
