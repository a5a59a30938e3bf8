/*
 * Supports the schedules screen by keeping the default autocompletion and suggestion settings from
 * IsAutocompletionConfiguration, sending the schedules account attribute through its use case in
 * viewModelScope, and turning an autocompletion suggestion into either a map camera move or a
 * stop-area list item. Both converters unwrap Bookmark and History suggestions by calling
 * themselves on the wrapped suggestion, and a bookmark whose value is null yields null.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.library.autocomplete.model.AutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.IsAutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.SuggestionsConfiguration
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SchedulesActivityViewModel @Inject constructor(
    private val cameraUpdateProxyFactory: CameraUpdateProxyFactory,
    private val schedulesAccountAttributeUseCase: SchedulesAccountAttributeUseCase,
) : ViewModel(), IsAutocompletionConfiguration {
    /**
     * The explicit super<IsAutocompletionConfiguration> call picks the interface's default
     * implementation, so this override only delegates to it.
     */
    override fun configureAutocompletion(): AutocompletionConfiguration =
        super<IsAutocompletionConfiguration>.configureAutocompletion()

    /**
     * The call runs in viewModelScope, so it is cancelled if the view model is cleared before it
     * finishes, and callers get no result back.
     */
    fun sendUserAttribute() {
        viewModelScope.launch {
            schedulesAccountAttributeUseCase.invoke()
        }
    }

    override fun configureSuggestions(): SuggestionsConfiguration =
        super<IsAutocompletionConfiguration>.configureSuggestions()

    /**
     * Each suggestion type that carries coordinates becomes a camera update centred on its
     * latitude and longitude. For example, a History wrapping a StopArea resolves through a second
     * call to that stop area's position. Brand POIs, rubric POIs and the current-location and
     * my-location entries return null, so callers must handle having no camera move.
     */
    fun toCameraUpdate(source: AutocompletionSuggestion): IsCameraUpdate? = when (val suggestion = source) {
        is AutocompletionSuggestion.Address -> cameraUpdateProxyFactory.newLatLng(
            LatLng(
                latitude = suggestion.latitude,
                longitude = suggestion.longitude
            )
        )

        is AutocompletionSuggestion.Bookmark -> suggestion.value?.let { toCameraUpdate(it) }

        is AutocompletionSuggestion.History -> toCameraUpdate(suggestion.suggestion)

        is AutocompletionSuggestion.BicycleStation -> cameraUpdateProxyFactory.newLatLng(
            LatLng(
                latitude = suggestion.latitude,
                longitude = suggestion.longitude
            )
        )

        is AutocompletionSuggestion.CarStation -> cameraUpdateProxyFactory.newLatLng(
            LatLng(
                latitude = suggestion.latitude,
                longitude = suggestion.longitude
            )
        )

        is AutocompletionSuggestion.EventPlace -> cameraUpdateProxyFactory.newLatLng(
            LatLng(
                latitude = suggestion.latitude,
                longitude = suggestion.longitude
            )
        )

        is AutocompletionSuggestion.Place -> cameraUpdateProxyFactory.newLatLng(
            LatLng(
                latitude = suggestion.latitude,
                longitude = suggestion.longitude
            )
        )

        is AutocompletionSuggestion.StaticPoi -> cameraUpdateProxyFactory.newLatLng(
            LatLng(
                latitude = suggestion.latitude,
                longitude = suggestion.longitude
            )
        )

        is AutocompletionSuggestion.StopArea -> cameraUpdateProxyFactory.newLatLng(
            LatLng(
                latitude = suggestion.latitude,
                longitude = suggestion.longitude
            )
        )

        is AutocompletionSuggestion.StopPlace -> cameraUpdateProxyFactory.newLatLng(
            LatLng(
                latitude = suggestion.latitude,
                longitude = suggestion.longitude
            )
        )

        is AutocompletionSuggestion.BrandPoi -> null
        is AutocompletionSuggestion.CurrentLocation,
        AutocompletionSuggestion.MyLocation,
        is AutocompletionSuggestion.RubricPoi,
        -> null
    }

    /**
     * Only a stop area, given directly or inside a Bookmark or History, produces an item, and any
     * other type returns null, as does a bookmark with no value. The item is built without a
     * distance and with an empty content description.
     */
    fun toStopAreaItem(source: AutocompletionSuggestion): TransitItemUiModel.StopArea? = when (val suggestion = source) {
        is AutocompletionSuggestion.Bookmark -> suggestion.value?.let { toStopAreaItem(it) }
        is AutocompletionSuggestion.History -> toStopAreaItem(suggestion.suggestion)
        is AutocompletionSuggestion.StopArea -> TransitItemUiModel.StopArea(
            name = suggestion.name,
            distanceMeters = null,
            contentDescription = "",
        )
        else -> null
    }
}
