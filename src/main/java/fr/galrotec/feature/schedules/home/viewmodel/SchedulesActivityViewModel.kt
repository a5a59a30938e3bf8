/*
 * Activity-level view model for schedules. It sends an account attribute in the background and
 * turns autocompletion suggestions into map camera moves or stop-area list items. History and
 * bookmark suggestions are unwrapped recursively to the suggestion they hold.
 */
package fr.galrotec.feature.schedules.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.library.autocomplete.model.IsAutocompletionConfiguration
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SchedulesActivityViewModel @Inject constructor(private val cameraUpdateProxyFactory: CameraUpdateProxyFactory,private val schedulesAccountAttributeUseCase: SchedulesAccountAttributeUseCase): ViewModel(),
    IsAutocompletionConfiguration {

    fun sendUserAttribute() {
        // The use case runs in viewModelScope, so it is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch { schedulesAccountAttributeUseCase.invoke() }
    }

    /**
     * Every suggestion that has coordinates becomes a camera move to that point. A history entry
     * defers to its inner suggestion, and a bookmark with a null value yields null.
     */
    fun toCameraUpdate(source: AutocompletionSuggestion): IsCameraUpdate? = when(source) {
        is AutocompletionSuggestion.StopArea -> cameraUpdateProxyFactory.newLatLng(LatLng(source.latitude, source.longitude))
        is AutocompletionSuggestion.StopPlace -> cameraUpdateProxyFactory.newLatLng(LatLng(source.latitude, source.longitude))
        is AutocompletionSuggestion.BicycleStation -> cameraUpdateProxyFactory.newLatLng(LatLng(source.latitude, source.longitude))
        is AutocompletionSuggestion.CarStation -> cameraUpdateProxyFactory.newLatLng(LatLng(source.latitude, source.longitude))
        is AutocompletionSuggestion.Place -> cameraUpdateProxyFactory.newLatLng(LatLng(source.latitude, source.longitude))
        is AutocompletionSuggestion.EventPlace -> cameraUpdateProxyFactory.newLatLng(LatLng(source.latitude, source.longitude))
        is AutocompletionSuggestion.Address -> cameraUpdateProxyFactory.newLatLng(LatLng(source.latitude, source.longitude))
        is AutocompletionSuggestion.History -> toCameraUpdate(source.suggestion)
        is AutocompletionSuggestion.Bookmark -> source.value?.let { toCameraUpdate(it) }
        // The current location has no fixed coordinates here, so no camera update is produced.
        AutocompletionSuggestion.MyLocation -> null
    }

    /**
     * Only a stop area, either direct or wrapped in history or a bookmark, becomes an item. The
     * item has no distance and empty accessibility text, unlike the items built by AreaFactory.
     */
    fun toStopAreaItem(source: AutocompletionSuggestion): SchedulesItemUiModel.StopArea? = when(source) {
        is AutocompletionSuggestion.StopArea -> SchedulesItemUiModel.StopArea(source.id, source.name, null, "")
        is AutocompletionSuggestion.History -> toStopAreaItem(source.suggestion)
        is AutocompletionSuggestion.Bookmark -> source.value?.let { toStopAreaItem(it) }
        else -> null
    }
}
