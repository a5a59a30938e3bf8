/*
 * Two outcomes of the order summary geolocation flow: check permission and activation, or go to
 * confirmation.
 */
package fr.galrotec.feature.maas.micromobility.reservation.model

sealed class MicromobilityOrderSummaryGeolocationUiModel {

	object CheckGeolocationPermissionAndActivation : MicromobilityOrderSummaryGeolocationUiModel()

	object RedirectToConfirmation : MicromobilityOrderSummaryGeolocationUiModel()
}
