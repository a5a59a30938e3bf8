/*
 * A ViewModel that loads a plan PDF and shows the result through LiveData. Each load first sets
 * fileResult to Loading, then a coroutine sets Success with the file or Error. loadLinePlanInfo
 * gets a line's plan list, keeps it together with the selected id, builds the menu and opens the
 * first plan. selectPlan then switches between plans in that stored list. loadPlanDescriptor falls
 * back to a bundled network plan when the download fails. The tracker records a details view only
 * when a file is actually delivered.
 */
package fr.galrotec.feature.planslegacy.viewmodel

import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.plan.models.LinePlanDescriptor
import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.domain.plan.usecases.GetLinePlanFileUseCase
import fr.galrotec.domain.plan.usecases.GetLinePlansDescriptorsUseCase
import fr.galrotec.domain.plan.usecases.GetLocalAssetPlanUseCase
import fr.galrotec.domain.plan.usecases.GetPlanFileUseCase
import fr.galrotec.feature.planslegacy.R
import fr.galrotec.feature.planslegacy.model.LineDetails
import fr.galrotec.feature.planslegacy.model.NetworkPlan
import fr.galrotec.feature.planslegacy.model.PlanInfoUiModel
import fr.galrotec.feature.planslegacy.model.PlanPdfResult
import fr.galrotec.feature.planslegacy.tracker.PlansTracker
import fr.galrotec.feature.planslegacy.ui.model.PlanMenuUiModel
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.extension.formatShortDate
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import javax.inject.Inject

@HiltViewModel
class LinePlanViewModel @Inject constructor(
    private val app: Application,
    private val appConfig: AppConfig,
    private val getLinePlanFileUseCase: GetLinePlanFileUseCase,
    private val getLocalAssetPlanUseCase: GetLocalAssetPlanUseCase,
    private val getLinePlansDescriptorsUseCase: GetLinePlansDescriptorsUseCase,
    private val getPlanFileUseCase: GetPlanFileUseCase,
    private val plansTracker: PlansTracker,
) : ViewModel() {

    /**
     * Set only by loadLinePlanInfo: Error when no plans can be read, NoMenu for a single plan,
     * PlansMenu for two or more.
     */
    private val _linePlanMenuData = MutableLiveData<PlanMenuUiModel>()
    val linePlanMenuData: LiveData<PlanMenuUiModel> get() = _linePlanMenuData

    private val _fileResult = MutableLiveData<PlanPdfResult>()
    val fileResult: LiveData<PlanPdfResult> get() = _fileResult

    /**
     * Line state reset by loadLinePlanInfo. trackFutureLinePlanMenuClick reads lineDetails, and
     * selectPlan reads linePlansMenu and selectedPlanId.
     */
    private var lineDetails: LineDetails? = null
    private var linePlansMenu: List<LinePlanDescriptor>? = null
    private var selectedPlanId: String? = null

    fun loadNetworkPlan(networkPlan: NetworkPlan) {
        _fileResult.value = PlanPdfResult.Loading
        viewModelScope.launch {
            // The plan is read from app assets by file name, so no line data is needed here.
            val result = getLocalAssetPlanUseCase(networkPlan.fileName)
            val file = result.getOrNull()
            _fileResult.value = if (file != null) {
                plansTracker.trackPlanDetailsScreen()
                PlanPdfResult.Success(file)
            } else {
                PlanPdfResult.Error
            }
        }
    }

    fun loadPlanDescriptor(
        planDescriptor: PlanDescriptor,
        networkPlan: NetworkPlan?,
    ) {
        _fileResult.value = PlanPdfResult.Loading
        viewModelScope.launch {
            getPlanFileUseCase(planDescriptor).also { result ->
                if (result.isSuccess) {
                    val file = result.getOrThrow()
                    plansTracker.trackPlanDetailsScreen()
                    _fileResult.value = PlanPdfResult.Success(file)
                }
                // On failure a non-null network plan is loaded instead. loadNetworkPlan sets
                // Loading again before it delivers Success or Error.
                if (result.isFailure) {
                    if (networkPlan != null) loadNetworkPlan(networkPlan)
                    else _fileResult.value = PlanPdfResult.Error
                }
            }
        }
    }

    /**
     * The authority is the application id plus ".fileprovider". FileProvider throws
     * IllegalArgumentException if no provider is declared for it. The file name is passed as the
     * display name.
     */
    fun getFileProviderUri(file: File): Uri = FileProvider.getUriForFile(
        app,
        "${appConfig.applicationId}.fileprovider",
        file,
        file.name,
    )

    fun loadLinePlanInfo(
        mode: BusinessMode,
        lineId: String,
        lineCode: String,
    ) {
        // The previous line's state is cleared before the coroutine runs, so selectPlan does
        // nothing until the new list arrives.
        selectedPlanId = null
        linePlansMenu = null
        lineDetails = LineDetails(mode = mode, lineCode = lineCode)

        _fileResult.value = PlanPdfResult.Loading

        viewModelScope.launch {
            val plans = getLinePlansDescriptorsUseCase(lineId).getOrNull()

            // An empty list has no first element, so an empty list and a failed fetch both give
            // Error on both LiveData streams.
            val initialDescriptor = plans?.firstOrNull()
            if (plans == null || initialDescriptor == null) {
                _linePlanMenuData.value = PlanMenuUiModel.Error
                _fileResult.value = PlanPdfResult.Error
                return@launch
            }

            linePlansMenu = plans
            // The first descriptor is the default selection. For example, with plans [A, B], A is
            // shown and the menu lists two entries.
            selectedPlanId = initialDescriptor.planId

            _linePlanMenuData.value = plans.toMenuUiModel()

            getLinePlanFileUseCase(initialDescriptor)
                .getOrNull()
                ?.also {
                    plansTracker.trackPlanDetailsScreen()
                    _fileResult.value = PlanPdfResult.Success(it)
                }
                ?: run {
                    Timber.e("[$LOG_TAG] Could not load plan $initialDescriptor")
                    _fileResult.value = PlanPdfResult.Error
                }
        }
    }

    fun selectPlan(planId: String) {
        val menu = linePlansMenu
        // Reselecting the current plan does not reload it, and nothing happens if no menu is
        // loaded.
        if (planId != selectedPlanId && menu != null) {
            _fileResult.value = PlanPdfResult.Loading
            viewModelScope.launch {
                val file = menu.firstOrNull { it.planId == planId }
                    ?.let { getLinePlanFileUseCase(it).getOrNull() }
                if (file != null) {
                    selectedPlanId = planId
                    _fileResult.value = PlanPdfResult.Success(file)
                    plansTracker.trackPlanDetailsScreen()
                } else {
                    // Clearing the id after a failure lets the user select the same plan again and
                    // retry the load.
                    selectedPlanId = null
                    _fileResult.value = PlanPdfResult.Error
                }
            }
        }
    }

    private fun List<LinePlanDescriptor>.toMenuUiModel(): PlanMenuUiModel = when {
        isEmpty() -> PlanMenuUiModel.Error
        // With a single plan there is nothing to choose, so no menu is shown.
        size == 1 -> PlanMenuUiModel.NoMenu
        else -> map { descriptor ->
            PlanInfoUiModel(
                menuEntryName = descriptor
                    .fromDate
                    ?.let { app.getString(R.string.plan_line_future, it.time.formatShortDate()) }
                    ?: app.getString(R.string.plan_line_current),
                planId = descriptor.planId,
            )
        }
            .run { PlanMenuUiModel.PlansMenu(this) }
    }

    fun trackFutureLinePlanMenuClick() {
        // This does nothing until loadLinePlanInfo has set lineDetails.
        lineDetails?.run {
            // Only the lowercased line code is sanitised, because the method chain binds tighter
            // than the string concatenation. For example, "T2-A" becomes "t2_a", giving
            // normalizedName + "_t2_a".
            val code = mode.normalizedName + "_" + lineCode.toLowerCaseLocalized()
                .replace(Regex("[^A-Za-z0-9]"), "_")
            plansTracker.trackFutureLinePlanMenuClick(code)
        }
    }

    companion object {
        const val LOG_TAG = "LinePlanViewModel"
    }
}
