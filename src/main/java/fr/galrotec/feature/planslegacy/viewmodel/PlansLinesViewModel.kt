/*
 * Feeds a plans screen through two LiveData streams: one holds the header plan files per network,
 * the other holds the item list for one line group. getHeadersPlan fetches the plan descriptors
 * and puts the first RAIL, BUS and NOCTILIEN descriptor into fixed slots, each with a built-in
 * fallback plan. getLinesByType cancels any earlier load and shows a Loading item. It then
 * converts the group's lines, adds a search button for BUS and NOCTILIEN, and puts regional maps
 * in front for RAIL. The selection handlers save the chosen line and report selections to the
 * tracker.
 */
package fr.galrotec.feature.planslegacy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.lines.usecases.SaveLineSelectedUseCase
import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.domain.plan.models.PlansLineGroup
import fr.galrotec.domain.plan.usecases.GetPlanLinesUseCase
import fr.galrotec.domain.plan.usecases.GetPlansDescriptorsUseCase
import fr.galrotec.feature.planslegacy.R
import fr.galrotec.feature.planslegacy.model.NetworkPlan
import fr.galrotec.feature.planslegacy.tracker.PlansTracker
import fr.galrotec.feature.planslegacy.ui.mapper.LinesToGroupPlanLineUiModelConverter
import fr.galrotec.feature.planslegacy.ui.model.PlanFileWithFallback
import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class PlansLinesViewModel @Inject constructor(
    private val getLinePlanUseCase: GetPlanLinesUseCase,
    private val saveLineSelectedUseCase: SaveLineSelectedUseCase,
    private val getPlansDescriptorsUseCase: GetPlansDescriptorsUseCase,
    private val lineUiModelConverter: LinesToGroupPlanLineUiModelConverter,
    private val tracker: PlansTracker,
) : ViewModel() {

    private val _plansItemUiModels = MutableLiveData<List<PlansItemUiModel>>()
    private val _plansWithFallback = MutableLiveData<List<PlanFileWithFallback>>()
    /**
     * Holds the running lines load so that a newer getLinesByType call can cancel it; without
     * this, a slower earlier load could overwrite the list for the newer group.
     */
    private var linesJob: Job? = null

    val plansItemUiModels: LiveData<List<PlansItemUiModel>>
        get() = _plansItemUiModels

    val plansWithFallback: LiveData<List<PlanFileWithFallback>>
        get() = _plansWithFallback

    fun getHeadersPlan() {
        viewModelScope.launch {
            _plansWithFallback.value = getPlansDescriptors().toPlansWithFallback()
        }
    }

    fun getLinesByType(lineGroup: PlansLineGroup) {
        // Cancelling the outer job also cancels the inner launch, because that launch is its
        // child.
        linesJob?.cancel()
        linesJob = viewModelScope.launch {
            // Display loader
            _plansItemUiModels.value = listOf(PlansItemUiModel.Loading)

            // Load
            launch {
                // A failure from the use case or an exception thrown by the converter both end in
                // getOrElse and give a single LoadError item; for RAIL, the regional sections are
                // still put in front of that error.
                val loadedModels = getLinePlanUseCase.invoke(lineGroup)
                    .mapCatching {
                        lineUiModelConverter.convert(it)
                            .addSearchButton(lineGroup)
                    }.getOrElse {
                        Timber.w(it, "Failed to load lines of group %s", lineGroup)
                        // Display load error if needed
                        listOf(PlansItemUiModel.LoadError)
                    }

                _plansItemUiModels.value = loadedModels.addRegionalPlans(lineGroup)
            }
        }
    }

    /**
     * Used when no descriptor can be shown: RAIL gets a category header and a generic Idfm map in
     * front of the list, and any other group gets emptyList() plus the list, so its items stay the
     * same.
     */
    private fun List<PlansItemUiModel>.addStaticSections(lineGroup: PlansLineGroup) = when (lineGroup) {
        PlansLineGroup.RAIL -> listOf(
                PlansItemUiModel.Category(R.string.plan_item_category_regional_map),
                PlansItemUiModel.GenericMap(R.string.plan_item_regional_map_title, NetworkPlan.Idfm),
            )
        else -> emptyList()
    }
        .plus(this)

    private fun List<PlansItemUiModel>.addSearchButton(lineGroup: PlansLineGroup) = when (lineGroup) {
        // Copies the items into a new list and appends the button at the end, so [A, B] becomes
        // [A, B, SearchButton].
        PlansLineGroup.BUS, PlansLineGroup.NOCTILIEN -> mutableListOf<PlansItemUiModel>().apply {
            addAll(this@addSearchButton)
            add(PlansItemUiModel.SearchButton)
        }
        else -> this
    }

    private suspend fun List<PlansItemUiModel>.addRegionalPlans(lineGroup: PlansLineGroup) = when (lineGroup) {
        // The descriptors are fetched again on every RAIL load; with two displayable descriptors
        // d1 and d2 the result is [Category, GenericMapBff(d1), GenericMapBff(d2), ...lines].
        PlansLineGroup.RAIL -> getPlansDescriptors().filter { it.isDisplayedInPlansList }.takeIf { it.isNotEmpty() }
            ?.let { descriptors ->
                listOf(PlansItemUiModel.Category(R.string.plan_item_category_regional_map)) +
                    descriptors.map { PlansItemUiModel.GenericMapBff(it, it.getPlanFallback()) } +
                    this
            } ?: addStaticSections(lineGroup)
        else -> this
    }

    /**
     * A failed fetch becomes an empty list, so callers fall back to static content instead of
     * seeing an error.
     */
    private suspend fun getPlansDescriptors() = getPlansDescriptorsUseCase().getOrElse { emptyList() }

    fun onLineSelected(lineDetail: PlansItemUiModel.LineDetail) {
        viewModelScope.launch {
            saveLineSelectedUseCase.invoke(lineDetail.id)
        }
        // The tracking call runs at once and does not wait for the save started just above.
        tracker.trackLineSelection(lineDetail)
    }

    fun onMapSelected(genericMap: PlansItemUiModel.GenericMap) {
        tracker.trackMapSelection(genericMap)
    }

    fun onMapSelected(genericMap: PlansItemUiModel.GenericMapBff) {
        // A null fallback, which getPlanFallback gives here only for EVENT descriptors, is tracked
        // as the airports details screen.
        when (genericMap.planFallback) {
            null -> tracker.trackPlanAirportsDetailsScreen()
            else -> tracker.trackPlanRegionalTransportDetailsScreen()
        }
        tracker.trackMapSelection(genericMap)
    }

    /**
     * The slots are always 0 to 2 in this order; a slot whose type has no descriptor keeps null
     * next to its fallback plan, and REGIONAL and EVENT descriptors are ignored.
     */
    private fun List<PlanDescriptor>.toPlansWithFallback() = listOf(
        PlanFileWithFallback(
            0,
            firstOrNull { it.type == PlanDescriptor.Type.RAIL },
            NetworkPlan.Metro,
        ),
        PlanFileWithFallback(
            1,
            firstOrNull { it.type == PlanDescriptor.Type.BUS },
            NetworkPlan.Bus,
        ),
        PlanFileWithFallback(
            2,
            firstOrNull { it.type == PlanDescriptor.Type.NOCTILIEN },
            NetworkPlan.Noctilien,
        ),
    )

    /**
     * The when has no else branch, so a new Type value will not compile until it is mapped here.
     */
    private fun PlanDescriptor.getPlanFallback(): NetworkPlan? = when (type) {
        PlanDescriptor.Type.BUS -> NetworkPlan.Bus
        PlanDescriptor.Type.RAIL -> NetworkPlan.Metro
        PlanDescriptor.Type.NOCTILIEN -> NetworkPlan.Noctilien
        PlanDescriptor.Type.REGIONAL -> NetworkPlan.Idfm
        PlanDescriptor.Type.EVENT -> null
    }
}
