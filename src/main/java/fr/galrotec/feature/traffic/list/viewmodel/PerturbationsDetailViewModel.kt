/*
 * Loads the perturbation details of one line and exposes them to the UI as two observable streams:
 * an optional editorial banner and a resource of list rows. requestPerturbationDetails marks the
 * resource as loading, then collects the use case's flow. For every emission it converts the data
 * into a banner and into rows, or reports an error when the emission is null.
 */
package fr.galrotec.feature.traffic.list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.feature.traffic.info.model.PerturbationInfoBannerUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.viewmodel.Resource
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationDetailsFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
internal class PerturbationsDetailViewModel @Inject constructor(
    private val trafficSituationDetailsUseCase: GetTrafficSituationDetailsFlowUseCase,
    private val detailsConverter: TrafficLineSituationDetailsToPerturbationUiModelConverter,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * Holds null when the latest emission had no editorial configuration or was null, so observers
     * must handle a missing banner.
     */
    private val infoBannerMutableLiveData = MutableLiveData<PerturbationInfoBannerUiModel>()
    val infoBannerLiveData: LiveData<PerturbationInfoBannerUiModel>
        get() = infoBannerMutableLiveData

    /**
     * Resource is exposed as is rather than as a read-only view; the UI reads loading, success and
     * error states from it.
     */
    private val perturbationDetailsResource = Resource<List<PerturbationUiModel>>()
    val perturbationDetailsLiveData: Resource<List<PerturbationUiModel>>
        get() = perturbationDetailsResource

    fun requestPerturbationDetails(lineId: String) {
        // Set before the collection starts, so the UI shows loading until the first emission
        // arrives.
        perturbationDetailsResource.loading()
        viewModelScope.launch(coroutineContextProvider.default) {
            trafficSituationDetailsUseCase(lineId)!!
                .onEach { lineSituationList ->
                    Timber.d("Received from flow: LineSituationList = %s", lineSituationList)
                    // postValue is needed because this runs off the main thread; the banner is
                    // posted before the rows are updated.
                    infoBannerMutableLiveData.postValue(detailsConverter.convertEdito(lineSituationList))
                    // A null emission becomes an error with no data; a non-null one with no
                    // incidents still succeeds, with an empty list.
                    if (lineSituationList == null)
                        perturbationDetailsResource.error(data = null)
                    else
                        perturbationDetailsResource.success(
                            data = detailsConverter.convert(lineSituationList)
                        )
                }
                .flowOn(coroutineContextProvider.io)
                .launchIn(viewModelScope)
        }
    }
}
