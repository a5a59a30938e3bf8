/*
 * Drives the next-stops screen by fetching a stop point's directions off the main thread and
 * handing them to NextStopsManager. It then feeds the selected direction's refreshing resource
 * into one LiveData of UI models. The manager owns the per-direction page data and its refresh
 * cycle. This class chooses the index, subscribes the mediator and converts each accepted emission
 * together with the other direction's stop data. Swapping or resuming assumes loading has already
 * filled stopPointPageData.
 */
package fr.galrotec.feature.nextstops.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.feature.nextstops.apix.model.ErrorUiModel
import fr.galrotec.feature.nextstops.apix.model.NextStopsCombinedData
import fr.galrotec.feature.nextstops.apix.model.NextStopsUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.navigation.extras.NextStopsExtras

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class NextStopsViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val nextStopsManager: NextStopsManager,
    internal val stopPointProvider: StopPointProvider,
    private val nextStopsCombinedDataToUiModelConverter: NextStopsCombinedDataToUiModelConverter
) : ViewModel() {

    private val nextStopsLiveData: MediatorLiveData<List<NextStopsUiModel>> =
        MediatorLiveData<List<NextStopsUiModel>>()
    val nextStops: LiveData<List<NextStopsUiModel>> =
        nextStopsLiveData

    private val nextStopsObserver: Observer<Any> = Observer { postNextStopsUiModels() }

    /**
     * Index into stopPointPageData; swapDirections only ever sets it to 0 or 1.
     */
    var selectedDirection = 0

    @VisibleForTesting
    var realTimeCounter = 0

    fun loadStopPointData(nextStopsExtras: NextStopsExtras) {
        viewModelScope.launch {
            val directionsData = withContext(coroutineContextProvider.io) {
                stopPointProvider.getDirectionsUseCase(nextStopsExtras).invoke(nextStopsExtras)
                    .getOrElse { emptyList() }
            }
            // getOrElse turns a failed fetch into an empty list, so a failure and an empty result
            // both show the error model.
            if (directionsData.isEmpty()) {
                nextStopsLiveData.value = listOf(ErrorUiModel(false, 16.dpToPx))
            } else {
                nextStopsManager.init(directionsData)
                observeNextStops()
            }
        }
    }

    fun pauseRefresh() {
        nextStopsManager.stopAllNextStopsRefresh()
    }

    fun resumeRefresh() {
        nextStopsManager.startNextStopsRefresh(selectedDirection)
    }

    fun swapDirections() {
        // Must run before selectedDirection changes, because it finds the source to remove by the
        // current index.
        removeNextStopsSource()
        // Goes from 0 to 1 only when a second direction exists, so with one direction it stays 0.
        selectedDirection =
            if (selectedDirection == 0 && nextStopsManager.stopPointPageData.size > 1) 1
            else 0
        observeNextStops()
    }

    private fun observeNextStops() {
        val selectedData = nextStopsManager.stopPointPageData[selectedDirection]
        nextStopsManager.loadFirstLastStops(selectedDirection)
        nextStopsManager.startNextStopsRefresh(selectedDirection)
        nextStopsLiveData.addSource(selectedData.nextStopsDataResource) {
            // Because && binds tighter, a finished emission always posts, a loading one posts only
            // before the first post, and a null loading posts nothing.
            if (it.loading == false || it.loading == true && realTimeCounter == 0) {
                postNextStopsUiModels()
                realTimeCounter++
            }
        }
    }

    private fun removeNextStopsSource() {
        val selectedData = nextStopsManager.stopPointPageData[selectedDirection]
        nextStopsLiveData.removeSource(selectedData.nextStopsDataResource)
    }

    private fun postNextStopsUiModels() {
        val otherData = nextStopsManager.stopPointPageData.getOrNull(if (selectedDirection == 0) 1 else 0)?.stopPointData
        val selectedData = nextStopsManager.stopPointPageData[selectedDirection]
        // The flag is true only on the second forwarded emission: the first post sees 0 and raises
        // the counter to 1, so the next post passes true.
        val nextStopsCombinedData = NextStopsCombinedData(selectedData, otherData, realTimeCounter == 1)
        // A null conversion keeps the previous value.
        nextStopsCombinedDataToUiModelConverter.convertOrNull(nextStopsCombinedData)?.let {
            nextStopsLiveData.postValue(it)
        }
    }
}
