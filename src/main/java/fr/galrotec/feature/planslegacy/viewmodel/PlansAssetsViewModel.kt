/*
 * Keeps the plan file a screen displays as LiveData, and loads it either from a plan descriptor or
 * from a local asset named after a network plan. Every load first cancels the job held in
 * loadPlanJob, so a slower earlier request cannot post over a newer one. A descriptor that is null
 * or fails to resolve falls back to the asset lookup of the given network plan.
 */
package fr.galrotec.feature.planslegacy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.domain.plan.usecases.GetLocalAssetPlanUseCase
import fr.galrotec.domain.plan.usecases.GetPlanFileUseCase
import fr.galrotec.feature.planslegacy.model.NetworkPlan
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class PlansAssetsViewModel @Inject constructor(
    private val getLocalAssetPlanUseCase: GetLocalAssetPlanUseCase,
    private val getPlanFileUseCase: GetPlanFileUseCase,
) : ViewModel() {
    private val _fileLive = MutableLiveData<File?>()
    /**
     * Shared by both load paths; it holds only the most recent launch.
     */
    private var loadPlanJob: Job? = null

    fun getFileLive(): LiveData<File?> {
        return _fileLive
    }

    fun clearFile() {
        _fileLive.value = null
    }

    fun loadNetworkPlan(networkPlan: NetworkPlan) {
        Timber.d("Loading plan %s", networkPlan.fileName)
        loadPlanJob?.cancel()
        loadPlanJob = viewModelScope.launch {
            val fileName = networkPlan.fileName
            // A failure clears the previously posted file so it is not shown as the requested one.
            getLocalAssetPlanUseCase(fileName)
                .onSuccess {
                    // File equality compares paths, so posting the same plan again does not
                    // renotify observers; setValue is allowed here because viewModelScope runs on
                    // the main dispatcher.
                    if (_fileLive.value != it) {
                        _fileLive.value = it
                    }
                }
                .onFailure { error ->
                    Timber.e(error, "Failed to load plan %s", fileName)
                    _fileLive.value = null
                }
        }
    }

    /**
     * Charge un plan depuis un [PlanDescriptor] ou, s'il est null ou en erreur,
     * retombe sur le [NetworkPlan] de repli.
     */
    fun loadPlanDescriptor(descriptor: PlanDescriptor?, planFallback: NetworkPlan) {
        // A missing descriptor goes straight to the fallback, which does its own cancel and
        // launch.
        if (descriptor == null) {
            loadNetworkPlan(planFallback)
            return
        }

        loadPlanJob?.cancel()
        loadPlanJob = viewModelScope.launch {
            getPlanFileUseCase(descriptor)
                .onSuccess { _fileLive.value = it }
                .onFailure { loadNetworkPlan(planFallback) }
        }
    }
}
