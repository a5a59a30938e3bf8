/*
 * Builds the icon shown for an alert: a drawable resource chosen per alert subtype, always on the
 * same white primitive background color. The choice is an exhaustive when over the alert subtypes.
 * Transport-mode alerts delegate to a second exhaustive lookup keyed by the target mode, so adding
 * a subtype or a mode fails compilation until it is given an icon.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.components.AlertIconUiModel
import com.garlano.present.common.resource.ColorResources
import com.garlano.present.common.resource.DrawableResources
import com.elrotor.domain.alert.model.AlertDomain
import com.elrotor.domain.route.model.TransportModeDomain

class AlertIconUiModelMapper(
    private val alertResources: DrawableResources.AlertDrawable,
    private val commonResources: DrawableResources.CommonDrawable,
    private val colorResources: ColorResources,
) {
    /**
     * Test alerts take a common placeholder drawable rather than an alert drawable. The
     * approximate-GPS and service-unavailable errors share the same generic oops icon.
     */
    private fun resolveAlertIcon(domain: AlertDomain) = when (domain) {
        is AlertDomain.Zfe -> alertResources.alertZfe
        is AlertDomain.Carpool -> alertResources.alertCarpool
        is AlertDomain.Control -> alertResources.alertControl
        is AlertDomain.Test -> commonResources.icAndroid
        is AlertDomain.NewItineraryFound -> alertResources.alertNewItinerary
        is AlertDomain.ChangeTransportMode -> transportModeIcon(domain.transportMode)
        is AlertDomain.ApproximateGPSLocation,
        is AlertDomain.ServiceUnavailable,
        -> alertResources.alertOops

        is AlertDomain.TrafficIncreased -> alertResources.alertTrafficIncreased
        is AlertDomain.TrafficReduced -> alertResources.alertTrafficReduced
        is AlertDomain.Arrival -> alertResources.alertArrival
    }

    /**
     * Picks the icon from the mode the alert proposes to switch to, not from the current mode.
     */
    private fun transportModeIcon(domain: TransportModeDomain): Int = when (domain) {
        TransportModeDomain.CAR -> alertResources.alertTransportCar
        TransportModeDomain.BIKE -> alertResources.alertTransportBike
        TransportModeDomain.SCOOTER -> alertResources.alertTransportScooter
        TransportModeDomain.MOTORBIKE -> alertResources.alertTransportMotorBike
        TransportModeDomain.WALK -> alertResources.alertTransportWalk
    }

    /**
     * Also used by AlertUiModelMapper for the drawer icon, so both surfaces show the same picture
     * for a given alert.
     */
    fun map(alertType: AlertDomain): AlertIconUiModel {
        return AlertIconUiModel(
            icon = ImageUiModel.Resource(imageRes = resolveAlertIcon(alertType)),
            backgroundColor = ColorUiModel.Resource(resId = colorResources.primitiveWhite00),
        )
    }
}
