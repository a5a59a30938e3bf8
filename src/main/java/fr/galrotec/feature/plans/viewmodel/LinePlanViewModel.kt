/*
 * Loads plan PDFs and publishes them through two LiveData streams: a plan-choice menu for a line,
 * and a file state of Loading, Success or Error. loadLinePlanInfo fetches a line's descriptors,
 * stores them with the chosen plan id, builds the menu and loads the first plan. selectPlan reuses
 * that stored list, so it only acts after such a load has succeeded. Network plans come from local
 * assets, or from a descriptor with an optional asset fallback.
 */
package fr.galrotec.feature.plans.viewmodel

import android.app.Application
import android.net.Uri

import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.lines.models.LineMode
import fr.galrotec.domain.lines.models.toGroupOfLines
import fr.galrotec.domain.plan.models.LinePlanDescriptor
import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.domain.plan.usecases.GetLinePlanFileUseCase
import fr.galrotec.domain.plan.usecases.GetLinePlansDescriptorsUseCase
import fr.galrotec.domain.plan.usecases.GetLocalAssetPlanUseCase
import fr.galrotec.domain.plan.usecases.GetPlanFileUseCase
import fr.galrotec.feature.plans.R
import fr.galrotec.feature.plans.model.LineDetails
import fr.galrotec.feature.plans.model.NetworkPlan
import fr.galrotec.feature.plans.model.PlanInfoUiModel
import fr.galrotec.feature.plans.model.PlanPdfResult
import fr.galrotec.feature.plans.tracker.PlansTracker
import fr.galrotec.feature.plans.ui.model.PlanMenuUiModel
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.extension.formatShortDate
import fr.galrotec.library.core.extension.normalize
import fr.galrotec.library.core.extension.toLowerCaseLocalized

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
internal class LinePlanViewModel @Inject constructor(
    private val app: Application,
    private val appConfig: AppConfig,
    private val getLinePlanFileUseCase: GetLinePlanFileUseCase,
    private val getLocalAssetPlanUseCase: GetLocalAssetPlanUseCase,
    private val getLinePlansDescriptorsUseCase: GetLinePlansDescriptorsUseCase,
    private val getPlanFileUseCase: GetPlanFileUseCase,
    private val plansTracker: PlansTracker
) : ViewModel() {

    /**
     * Id of the plan currently shown. It is null after a reset or a failed switch, which lets
     * selectPlan retry the same id.
     */
    private var selectedPlanId: String? = null
    /**
     * Descriptors from the last successful line load. It is null while loading or after a failure,
     * which makes selectPlan do nothing.
     */
    private var linePlanDescriptors: List<LinePlanDescriptor>? = null
    /**
     * Group id and line code, read only when building the analytics id.
     */
    private var lineDetails: LineDetails? = null

    private val linePlanMenuLiveData = MutableLiveData<PlanMenuUiModel>()
    val linePlanMenuData: LiveData<PlanMenuUiModel> = linePlanMenuLiveData

    private val fileResultLiveData = MutableLiveData<PlanPdfResult>()
    val fileResult: LiveData<PlanPdfResult> = fileResultLiveData

    @Suppress("ReturnCount")
    fun loadLinePlanInfo(groupOfLinesId: Int, lineId: String, lineCode: String) {
        // State is cleared before the coroutine starts, so a plan switch requested mid-load is
        // ignored rather than applied to the previous line's plans.
        selectedPlanId = null
        linePlanDescriptors = null
        lineDetails = LineDetails(groupOfLinesId, lineCode)

        fileResultLiveData.value = PlanPdfResult.Loading
        viewModelScope.launch {
            val newLinePlanDescriptors = getLinePlansDescriptorsUseCase(lineId).getOrNull()
            val currentLinePlanDescriptor = newLinePlanDescriptors?.firstOrNull()

            // A failed request and an empty list both end as errors for the menu and for the file.
            if (newLinePlanDescriptors == null || currentLinePlanDescriptor == null) {
                linePlanMenuLiveData.value = PlanMenuUiModel.Error
                fileResultLiveData.value = PlanPdfResult.Error
                return@launch
            }

            linePlanDescriptors = newLinePlanDescriptors
            selectedPlanId = currentLinePlanDescriptor.planId

            // Menu
            linePlanMenuLiveData.value = newLinePlanDescriptors.buildPlanMenu()

            // Only the first descriptor is loaded here; the other plans are reached through the
            // menu via selectPlan.
            val planFile = getLinePlanFileUseCase(currentLinePlanDescriptor).getOrNull()
            fileResultLiveData.value = if (planFile == null) {
                Timber.e("[$LOG_TAG] Could not load plan $currentLinePlanDescriptor")
                PlanPdfResult.Error
            } else {
                PlanPdfResult.Success(planFile)
            }
        }
    }

    fun loadNetworkPlan(networkPlan: NetworkPlan) {
        fileResultLiveData.value = PlanPdfResult.Loading

        viewModelScope.launch {
            fileResultLiveData.value = getLocalAssetPlanUseCase(networkPlan.fileName)
                .getOrNull()
                ?.let { PlanPdfResult.Success(it) }
                ?: PlanPdfResult.Error
        }
    }

    /**
     * On failure, a given fallback network plan is loaded from assets instead, which posts Loading
     * a second time before its own result.
     */
    fun loadPlanDescriptor(planDescriptor: PlanDescriptor, fallbackNetworkPlan: NetworkPlan?) {
        fileResultLiveData.value = PlanPdfResult.Loading

        viewModelScope.launch {
            getPlanFileUseCase(planDescriptor)
                .onSuccess { file ->
                    fileResultLiveData.value = PlanPdfResult.Success(file)
                }
                .onFailure {
                    if (fallbackNetworkPlan != null) {
                        loadNetworkPlan(fallbackNetworkPlan)
                    } else {
                        fileResultLiveData.value = PlanPdfResult.Error
                    }
                }
        }
    }

    fun trackFutureLinePlanMenuClick() {
        val linePlanAnalyticsId = lineDetails?.let { lineDetails ->
            val modeId = resolveModeName(lineDetails)
            // Each character outside A-Z, a-z and 0-9 becomes '_'. A lowercased code "12-n" yields
            // "12_n", so a mode name "x" gives the id "x_12_n". With no matching mode, the
            // template writes "null_12_n".
            val cleanLineCode = lineDetails.lineCode.toLowerCaseLocalized().replace(Regex("[^A-Za-z0-9]"), "_")
            "${modeId}_$cleanLineCode"
        }
        if (linePlanAnalyticsId != null) {
            plansTracker.trackFutureLinePlanMenuClick(linePlanAnalyticsId)
        }
    }

    fun selectPlan(planId: String) {
        val newLinePlanDescriptors = linePlanDescriptors
        // Requests for the plan already shown, or made before descriptors are stored, are ignored
        // without posting Loading.
        if (planId != selectedPlanId && newLinePlanDescriptors != null) {
            fileResultLiveData.value = PlanPdfResult.Loading
            viewModelScope.launch {
                val newLinePlanDescriptor = newLinePlanDescriptors.find { it.planId == planId }
                fileResultLiveData.value = newLinePlanDescriptor
                    ?.let { planDescriptor -> getLinePlanFileUseCase(planDescriptor).getOrNull() }
                    ?.let {
                        // The selection is committed only once the file has loaded, so the
                        // previous id stays in force while the new one is loading.
                        this@LinePlanViewModel.selectedPlanId = planId
                        PlanPdfResult.Success(it)
                    }
                    ?: run {
                        // An unknown id or a failed load clears the selection, so the next call
                        // with any id, even the same one, is tried again.
                        this@LinePlanViewModel.selectedPlanId = null
                        PlanPdfResult.Error
                    }
            }
        }
    }

    /**
     * Builds a content URI through the app's FileProvider, whose authority is the application id
     * plus ".fileprovider". The file name with ".pdf" appended is passed as the display name.
     */
    fun getFileProviderUri(file: File): Uri = FileProvider.getUriForFile(
        app,
        "${appConfig.applicationId}.fileprovider",
        file,
        "${file.name}.pdf"
    )

    /**
     * Finds the LineMode whose group-of-lines id matches the stored one and returns its name,
     * lowercased and normalized with "_", or null when none matches.
     */
    private fun resolveModeName(lineDetails: LineDetails): String? {
        val modeId = LineMode.entries.find { it.toGroupOfLines() == lineDetails.groupOfLinesId }
        return modeId?.name
            ?.toLowerCaseLocalized()
            ?.normalize("_")
    }

    /**
     * With two or more descriptors, each becomes a menu entry labelled as current, or as future
     * with its short-formatted fromDate when one is set. A single descriptor needs no menu.
     */
    private fun List<LinePlanDescriptor>.buildPlanMenu(): PlanMenuUiModel = when (size) {
        0 -> PlanMenuUiModel.Error
        1 -> PlanMenuUiModel.NoMenu
        else -> this
            .map {
                PlanInfoUiModel(
                    it.fromDate
                        ?.time
                        ?.let { fromDate ->
                            app.getString(R.string.plan_line_future, fromDate.formatShortDate())
                                ?: app.getString(R.string.plan_line_current)
                        }
                        ?: app.getString(R.string.plan_line_current),
                    it.planId
                )
            }
            .let { PlanMenuUiModel.PlansMenu(it) }
    }

    internal companion object {
        const val LOG_TAG = "LinePlanViewModel"
    }
}
