/*
 * Exposes the device location for the home map as a shared flow of LatLng. Its start and stop
 * methods forward to register and unregister on LocationRepository, and clearing the view model
 * unregisters as well.
 */
package fr.galrotec.feature.home.ui.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.location.repository.LocationRepository
import fr.galrotec.library.map.utils.toLatLng

import javax.inject.Inject

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

/**
 * vm dédiée à la home map
 */
@HiltViewModel
class HomeMapViewModel @Inject constructor(
    private val locationRepository: LocationRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : ViewModel() {

    fun startLocationUpdates() {
        locationRepository.register()
    }

    fun stopLocationUpdates() {
        locationRepository.unregister()
    }

    /**
     * Null locations are dropped and the rest are converted on the io context. WhileSubscribed
     * runs the upstream only while at least one collector is active, and replay = 1 gives each new
     * collector the latest position at once.
     */
    val locationFlow: SharedFlow<LatLng> = locationRepository.locationFlow
        .filterNotNull()
        .map { it.toLatLng() }
        .flowOn(coroutineContextProvider.io)
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 1,
        )

    /**
     * libération des ressources
     */
    override fun onCleared() {
        super.onCleared()
        // Unregisters again, so the repository registration does not outlive the view model when
        // stopLocationUpdates was never reached.
        locationRepository.unregister()
    }
}
