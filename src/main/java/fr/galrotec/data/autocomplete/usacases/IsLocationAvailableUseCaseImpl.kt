/*
 * Exposes whether location can be used, as a flow that is true only when permission is granted and
 * the location provider is enabled.
 */
package fr.galrotec.data.autocomplete.usacases

import fr.galrotec.domain.autocomplete.usecases.IsLocationAvailableUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.location.FineGeoLocationManager

import javax.inject.Inject

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * Implementation of [IsLocationAvailableUseCase]
 */
class IsLocationAvailableUseCaseImpl @Inject constructor(
	private val contextProvider: CoroutineContextProvider,
	private val locationManager: FineGeoLocationManager
) : IsLocationAvailableUseCase {

	/**
	 * Permission is read once, when invoke is called, and flowOf emits it once. combine keeps that
	 * value, so later emissions follow only provider changes.
	 */
	override fun invoke() = combine<Boolean, Boolean, Boolean>(
		flowOf(locationManager.isLocationPermissionGranted),
		locationManager.isLocationProviderEnabledFlow
	) { isLocationPermissionGranted, isLocationProviderEnabled ->
		isLocationPermissionGranted && isLocationProviderEnabled
	}.flowOn(contextProvider.io)
}
