package fr.galrotec.feature.plans.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.domain.plan.usecases.GetLocalAssetPlanUseCase
import fr.galrotec.domain.plan.usecases.GetPlanFileUseCase
import fr.galrotec.feature.plans.model.NetworkPlan
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import javax.inject.Inject

/**
 * ViewModel responsable du chargement des plans depuis les assets locaux.
 *
 * Il fournit les fichiers correspondants à un [NetworkPlan],
 * et expose :
 * - un [LiveData] contenant le fichier chargé
 * - une méthode pour réinitialiser le fichier
 *
 * Il annule automatiquement le chargement précédent si un nouvel appel est fait.
 */
@HiltViewModel
class PlansAssetsViewModel @Inject constructor(
    private val getLocalAssetPlanUseCase: GetLocalAssetPlanUseCase,
    private val getPlanFileUseCase: GetPlanFileUseCase,
) : ViewModel() {

    /**
     * Each new load cancels the previous job, so only the latest request can publish a file.
     */
    private var loadJob: Job? = null

    // Fichier local chargé (null = aucun plan chargé)
    private val fileLiveData = MutableLiveData<File?>()

    val fileLive: LiveData<File?> get() = fileLiveData

    fun clearFile() {
        fileLiveData.value = null
    }

    /**
     * Charge un [NetworkPlan], qui correspond à un asset local.
     */
    fun loadNetworkPlan(networkPlan: NetworkPlan) {

        Timber.d("Loading plan %s", networkPlan.fileName)

        // Annule l’ancien chargement si nécessaire
        loadJob?.cancel()

        loadJob = viewModelScope.launch {
            // A failure clears the previously published file so it is not shown as the requested one.
            getLocalAssetPlanUseCase.invoke(networkPlan.fileName)
                .onSuccess { file ->
                    // On évite de recharger si identique
                    if (fileLiveData.value != file) {
                        // Skipping an equal file avoids a redundant emission to observers.
                        fileLiveData.value = file
                    }
                }
                .onFailure { error ->
                    Timber.e(error, "Failed to load plan %s", networkPlan.fileName)
                    fileLiveData.value = null
                }
        }

    }

    /**
     * Charge un [PlanDescriptor], avec repli sur [planFallback] en cas d'absence ou d'échec.
     */
    fun loadPlanDescriptor(planDescriptor: PlanDescriptor?, planFallback: NetworkPlan) {
        // Je n'ai pas de plan descriptor, je tente de charger le plan depuis les assets
        if (planDescriptor == null) {
            loadNetworkPlan(planFallback)
            return;
        }

        // Annule l’ancien chargement si nécessaire
        loadJob?.cancel()

        loadJob = viewModelScope.launch {
            // Unlike loadNetworkPlan, success here always publishes, even when the file is
            // unchanged.
            val result = getPlanFileUseCase.invoke(planDescriptor)
            result.onSuccess { file ->
                fileLiveData.value = file
            }
            // En cas d'échec, je tente de charger le plan depuis les assets
            result.onFailure {
                // loadJob still points at this running job, so the fallback cancels it and
                // replaces it with the asset load.
                loadNetworkPlan(planFallback)
            }
        }

    }
}
