/*
 * Builds the traffic-situation details screen state from a TrafficSituationData and emits a
 * one-off web redirection event for information items. Every action enters through processAction,
 * which runs it in a coroutine on viewModelScope. InitData stores the data in a lateinit field and
 * publishes a state holding a title resource, a footer label and the item list. OnInformationClick
 * reads that stored data, so it needs an earlier InitData; otherwise the lateinit read throws.
 */
package fr.galrotec.feature.transit.trafficsituation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.traffic.models.TrafficDisruptionLevel
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.converters.DisruptionsDetailsMapper
import fr.galrotec.feature.transit.trafficsituation.model.DisruptionsDetailsItemUiModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.library.navigation.extras.WebExtras
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TrafficSituationDetailsViewModel @Inject constructor(
    private val disruptionsDetailsMapper: DisruptionsDetailsMapper,
) : ViewModel() {

    /**
     * Starts as null and changes only when initData publishes a state.
     */
    private val _disruptionsDetailsState = MutableStateFlow<DisruptionsDetailsUiState?>(null)
    internal val disruptionsDetailsState: StateFlow<DisruptionsDetailsUiState?> = _disruptionsDetailsState.asStateFlow()

    /**
     * Has the default settings, with no replay and no extra buffer, so an event emitted while
     * nothing collects is lost rather than kept for a later collector.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Written by initData and read by onInformationClick; reading it before the first InitData
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var trafficSituationData: TrafficSituationData

    /**
     * HIGH and MEDIUM share the single-disruption label; any other level, null included, falls
     * back to the information label.
     */
    private fun getDisruptionLevelTitle(level: TrafficDisruptionLevel?): Int = when (level) {
        TrafficDisruptionLevel.HIGH -> R.string.single_disruption_label
        TrafficDisruptionLevel.MEDIUM -> R.string.single_disruption_label
        else -> R.string.disruptions_information_label
    }

    /**
     * Disruptions give one item per entry through the mapper; SpecialFare and Information each
     * give a one-item list.
     */
    private fun getDisruptions(data: TrafficSituationData): List<DisruptionsDetailsItemUiModel> = when (data) {
        is TrafficSituationData.Disruptions -> getDisruptionsDetails(data)
        is TrafficSituationData.SpecialFare -> getSpecialFareInformation(data)
        is TrafficSituationData.Information -> getInformationDetails(data)
    }

    private fun getDisruptionsDetails(disruptions: TrafficSituationData.Disruptions): List<DisruptionsDetailsItemUiModel> = disruptions.disruptions.map { situation ->
        disruptionsDetailsMapper.convert(situation.disruption, situation.line)
    }

    private fun getInformationDetails(information: TrafficSituationData.Information): List<DisruptionsDetailsItemUiModel> = listOf(disruptionsDetailsMapper.getInformationDetails(information))

    private fun getSpecialFareInformation(specialFare: TrafficSituationData.SpecialFare): List<DisruptionsDetailsItemUiModel> = listOf(disruptionsDetailsMapper.getSpecialFareItem(specialFare.line))

    private fun getTitle(data: TrafficSituationData): Int = when (data) {
        is TrafficSituationData.Disruptions -> {
            // For example, two disruptions give the plural label and exactly one gives a label
            // based on its level; an empty list reaches first(), which throws
            // NoSuchElementException.
            if (data.disruptions.size > 1) {
                R.string.disruptions_label
            } else {
                data.disruptions.first().disruption.let { disruption ->
                    getDisruptionLevelTitle(disruption.disruptionLevel)
                }
            }
        }

        is TrafficSituationData.Information, is TrafficSituationData.SpecialFare -> R.string.disruptions_information_label
    }

    /**
     * Each action gets its own coroutine on viewModelScope, so unfinished work is cancelled when
     * the ViewModel is cleared.
     */
    internal fun processAction(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.InitData -> initData(intent.trafficSituationData)
                UiAction.OnInformationClick -> onInformationClick()
            }
        }
    }

    private fun initData(trafficSituationData: TrafficSituationData) {
        this.trafficSituationData = trafficSituationData
        // The lambda ignores the current value, so each InitData fully replaces the earlier state,
        // list included.
        _disruptionsDetailsState.update {
            DisruptionsDetailsUiState(
                title = getTitle(trafficSituationData),
                footerButtonLabel = trafficSituationData.source.label,
                disruptions = getDisruptions(trafficSituationData)
            )
        }
    }

    /**
     * Only Information data emits an event; other kinds do nothing. The explicit cast is needed
     * because Kotlin cannot smart-cast a mutable class property.
     */
    private suspend fun onInformationClick() {
        if (this.trafficSituationData is TrafficSituationData.Information) {
            (this.trafficSituationData as TrafficSituationData.Information).informationLink
                .redirectUrl
                .let { url ->
                    _uiEvent.emit(
                        UiEvent.OpenWebRedirection(
                            webExtras = WebExtras(url)
                        )
                    )
                }
        }
    }

    internal sealed interface UiEvent {
        data class OpenWebRedirection(val webExtras: WebExtras) : UiEvent
    }
    /**
     * InitData has to be processed before OnInformationClick, because the click reads the data
     * that InitData stores.
     */
    sealed interface UiAction {
        data class InitData(val trafficSituationData: TrafficSituationData) : UiAction
        data object OnInformationClick : UiAction
    }
}
