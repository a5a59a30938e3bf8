/*
 * Turns the traffic module's current navigation route into the state of its top bar. A screen
 * reports each route change through processAction. That call cancels any previous job, then
 * launches a coroutine in viewModelScope that maps the route with toUiModel and writes the result
 * into a private MutableStateFlow, which the public StateFlow re-exposes. Most routes map to fixed
 * string-resource titles and icons. Only LineSituation suspends on the use case to build a header
 * for its line id.
 */
package fr.galrotec.feature.traffic.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.model.TopBarIconUiModel
import fr.galrotec.domain.traffic.usecases.GetLineSituationHeaderUseCase
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.mappers.LineSituationHeaderMapper
import fr.galrotec.feature.traffic.navigation.TrafficScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * ViewModel du module Traffic : état de la barre supérieure selon l'écran de navigation courant.
 */
@HiltViewModel
internal class TrafficNavigationViewModel @Inject constructor(
    private val lineSituationHeaderMapper: LineSituationHeaderMapper,
    private val getLineSituationHeaderUseCase: GetLineSituationHeaderUseCase,
) : ViewModel() {

    sealed interface UiAction {
        /**
         * Sole action type, so the when in processAction needs no else branch.
         */
        data class OnRouteChanged(val route: TrafficScreen) : UiAction
    }

    /**
     * Latest mapping job, kept so a newer route can cancel one still suspended in the use case;
     * null before the first route.
     */
    private var getTrafficNavigationStateJob: Job? = null

    private val _trafficNavigationState = MutableStateFlow(TrafficTopBarUiState())

    /**
     * With Lazily, sharing starts at the first collector and then stays active until
     * viewModelScope ends; before that, collectors see this default initial value.
     */
    val trafficNavigationState: StateFlow<TrafficTopBarUiState> = _trafficNavigationState
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = TrafficTopBarUiState(),
        )

    /**
     * Traduit une route du module de trafic en état d'affichage de la barre supérieure.
     *
     * @receiver La route pour laquelle le modèle d'affichage de la barre est construit.
     * @return Le modèle [TrafficTopBarUiState] décrivant la barre supérieure.
     */
    private suspend inline fun TrafficScreen.toUiModel(): TrafficTopBarUiState =
        when (this) {
            // Screens opened on top of a flow get the clear icon with a close description, while
            // drill-down screens such as LineSituation and AlertsList get the back arrow.
            TrafficScreen.AlertsConsent -> TrafficTopBarUiState(
                titleResId = R.string.line_alert_consent_title,
                navigation = TopBarIconUiModel(
                    icon = R.drawable.design_ic_clear,
                    contentDescription = R.string.common_close,
                ),
            )


            is TrafficScreen.LineSituation -> {
                // getOrNull hands the mapper null when the lookup failed, so the bar is still
                // built from whatever the mapper returns for null.
                getLineSituationHeaderUseCase(this.lineId).let { result ->
                    val (name, endIcon) = lineSituationHeaderMapper.toLineSituationHeaderUiModel(
                        trafficLineSituationHeaderDomain = result.getOrNull()
                    )
                    // Unlike the other routes, the title here is the mapped name rather than a
                    // resource id, and the end action comes from the mapper.
                    TrafficTopBarUiState(
                        title = name,
                        navigation = TopBarIconUiModel(
                            icon = R.drawable.design_ic_nav_arrow,
                            contentDescription = R.string.common_back,
                        ),
                        action = endIcon,
                    )
                }
            }


            TrafficScreen.LineSituationSearch -> TrafficTopBarUiState(
                titleResId = R.string.traffic_search_title,
                navigation = TopBarIconUiModel(
                    icon = R.drawable.design_ic_clear,
                    contentDescription = R.string.common_close,
                ),
            )

            TrafficScreen.AlertsList -> TrafficTopBarUiState(
                titleResId = R.string.traffic_alerts_title,
                navigation = TopBarIconUiModel(
                    icon = R.drawable.design_ic_nav_arrow,
                    contentDescription = R.string.common_back,
                ),
            )

            is TrafficScreen.AlertConfiguration -> TrafficTopBarUiState(
                titleResId = R.string.traffic_configure_alert_title,
                navigation = TopBarIconUiModel(
                    icon = R.drawable.design_ic_clear,
                    contentDescription = R.string.common_close,
                ),
            )

            TrafficScreen.AlertCreationLineSelection -> TrafficTopBarUiState(
                titleResId = R.string.traffic_alerts_line_selection_title,
                navigation = TopBarIconUiModel(
                    icon = R.drawable.design_ic_clear,
                    contentDescription = R.string.common_close,
                ),
            )

            // Home has no navigation icon, only a reload action at the end of the bar.
            TrafficScreen.Home -> TrafficTopBarUiState(
                titleResId = R.string.traffic_info_action_bar_title,
                action = TopBarIconUiModel(
                    icon = R.drawable.ic_reload,
                    contentDescription = R.string.common_accessibility_btn_reload,
                ),
            )
        }


    /**
     * Traite une action de navigation.
     * Annule toute actualisation d'interface précédente pour ne retenir que la route la plus récente.
     *
     * @param intent L'action à traiter.
     */
    fun processAction(intent: UiAction) {
        when (intent) {
            is UiAction.OnRouteChanged -> {
                // Without this cancel, a slow LineSituation lookup for an older route could finish
                // after a newer route and overwrite its state.
                getTrafficNavigationStateJob?.cancel()
                getTrafficNavigationStateJob = viewModelScope.launch {
                    // The assignment runs only after toUiModel returns, so a job cancelled while
                    // suspended in the use case writes nothing.
                    _trafficNavigationState.value = intent.route.toUiModel()
                }
            }
        }
    }

}
