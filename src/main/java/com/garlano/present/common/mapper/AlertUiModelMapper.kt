/*
 * Converts an optional alert into the full alert drawer model: icon, title, optional description,
 * display duration and one or two buttons. map returns null when there is no alert. Otherwise it
 * fetches the icon from AlertIconUiModelMapper and resolves each text through exhaustive when
 * expressions over the alert subtypes, taking a subtype's own title or subtitle when present and a
 * localized default otherwise. The caller's three callbacks are captured in the button click
 * lambdas, which run later on user interaction; the mapper keeps no state of its own.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.atoms.button.ButtonAlertDrawerUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonContentUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonSizeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.designsystemmodels.components.AlertDrawerUiModel
import com.garlano.present.common.resource.StringResources
import com.elrotor.domain.alert.model.AlertDomain
import com.elrotor.domain.route.model.TransportModeDomain

@Suppress("TooManyFunctions")
class AlertUiModelMapper(
    private val alertIconUiModelMapper: AlertIconUiModelMapper,
    private val alertStrings: StringResources.AlertStrings,
) {
    /**
     * Nine subtypes get a dismiss label. Only transport-mode changes and new itineraries get an
     * action label, matching the extra callbacks fired in the primary button.
     */
    private fun resolveButtonText(domain: AlertDomain): String {
        return when (domain) {
            is AlertDomain.Zfe,
            is AlertDomain.Control,
            is AlertDomain.Carpool,
            is AlertDomain.TrafficIncreased,
            is AlertDomain.TrafficReduced,
            is AlertDomain.Arrival,
            is AlertDomain.ApproximateGPSLocation,
            is AlertDomain.ServiceUnavailable,
            is AlertDomain.Test,
            -> alertStrings.alertDismiss()

            is AlertDomain.ChangeTransportMode -> alertStrings.alertGo()
            is AlertDomain.NewItineraryFound -> alertStrings.alertNewItinerary()
        }
    }

    /**
     * Null means no info line, since map turns it into a null info field rather than an empty
     * text. Carpool prefers the alert's own subtitle. Traffic-reduced and new-itinerary alerts
     * pass their minutes into the localized template.
     */
    private fun resolveDescription(domain: AlertDomain): String? {
        return when (domain) {
            is AlertDomain.Zfe -> alertStrings.alertZfeDescription()
            is AlertDomain.Carpool -> domain.subtitle
                ?: alertStrings.alertCarpoolDescription()

            is AlertDomain.Control,
            is AlertDomain.Arrival,
            is AlertDomain.ChangeTransportMode,
            -> null

            is AlertDomain.TrafficReduced ->
                alertStrings.alertTrafficReducedDescription(domain.minutes)

            is AlertDomain.TrafficIncreased -> alertStrings.alertTrafficIncreasedDescription()
            is AlertDomain.NewItineraryFound ->
                alertStrings.alertNewItineraryFoundDescription(domain.minutes)

            is AlertDomain.ApproximateGPSLocation ->
                alertStrings.alertErrorApproximateGPSLocationDescription()

            is AlertDomain.ServiceUnavailable ->
                alertStrings.alertErrorServiceUnavailableDescription()

            is AlertDomain.Test -> "Test description"
        }
    }

    /**
     * Builds the primary button that every alert gets, with its duration mirroring the alert's
     * durationInMs.
     */
    private fun createPrimaryButton(
        domain: AlertDomain,
        animationKey: Int,
        onSkipAlertClick: (AlertDomain) -> Unit,
        onChangeTransportModeClick: (TransportModeDomain) -> Unit,
        onNewItineraryClick: (String) -> Unit,
    ): ButtonAlertDrawerUiModel {
        // The click first fires the subtype's own callback, with the itinerary signature or the
        // target transport mode. It then always calls onSkipAlertClick, so accepting any alert
        // also dismisses it. New-itinerary alerts get a null animationKey here; their secondary
        // button receives the key instead.
        return ButtonAlertDrawerUiModel(
            button = ButtonUiModel.Button(
                content = ButtonContentUiModel.SoloText(
                    text = TextUiModel(text = resolveButtonText(domain)),
                ),
                size = ButtonSizeUiModel.LARGE,
                theme = ButtonThemeUiModel.PRIMARY,
                onClick = {
                    when (domain) {
                        is AlertDomain.NewItineraryFound -> {
                            onNewItineraryClick(domain.signature)
                        }

                        is AlertDomain.ChangeTransportMode -> {
                            onChangeTransportModeClick(domain.transportMode)
                        }

                        else -> {}
                    }
                    onSkipAlertClick(domain)
                },
                enabled = true,
                testTag = "rss_navigation_button_alert_primary",
            ),
            duration = domain.durationInMs,
            animationKey = animationKey.takeIf { domain !is AlertDomain.NewItineraryFound },
        )
    }

    /**
     * Only new-itinerary alerts get a second, action-themed dismiss button, which keeps the
     * animationKey and only calls onSkipAlertClick. Every other subtype gets null.
     */
    private fun createSecondaryButton(
        domain: AlertDomain,
        animationKey: Int,
        onSkipAlertClick: (AlertDomain) -> Unit,
    ): ButtonAlertDrawerUiModel? {
        return when (domain) {
            is AlertDomain.NewItineraryFound ->
                ButtonAlertDrawerUiModel(
                    button = ButtonUiModel.Button(
                        content = ButtonContentUiModel.SoloText(
                            text = TextUiModel(text = alertStrings.alertDismiss()),
                        ),
                        size = ButtonSizeUiModel.LARGE,
                        theme = ButtonThemeUiModel.ACTION,
                        onClick = {
                            onSkipAlertClick(domain)
                        },
                        enabled = true,
                        testTag = "rss_navigation_button_alert_secondary",
                    ),
                    duration = domain.durationInMs,
                    animationKey = animationKey,
                )

            else -> null
        }
    }

    /**
     * Carpool and Control use their own title when it is non-null and fall back to the localized
     * default. Traffic-increased puts its minutes into the title, while traffic-reduced puts them
     * into the description instead.
     */
    private fun resolveTitle(domain: AlertDomain): String {
        return when (domain) {
            is AlertDomain.Zfe -> alertStrings.alertZfeTitle()
            is AlertDomain.Carpool -> domain.title
                ?: alertStrings.alertCarpoolTitle()

            is AlertDomain.Control -> domain.title
                ?: alertStrings.alertControlTitle()

            is AlertDomain.Arrival -> alertStrings.alertArrivalTitle()
            is AlertDomain.TrafficReduced -> alertStrings.alertTrafficReducedTitle()
            is AlertDomain.TrafficIncreased -> alertStrings.alertTrafficIncreasedTitle(
                domain.minutes,
            )

            is AlertDomain.NewItineraryFound -> alertStrings.alertNewItineraryFoundTitle()
            is AlertDomain.ChangeTransportMode -> alertStrings.alertChangeTransportModeTitle(
                domain.transportMode.transportModeName(),
            )

            is AlertDomain.ApproximateGPSLocation -> alertStrings
                .alertErrorApproximateGPSLocationTitle()

            is AlertDomain.ServiceUnavailable -> alertStrings.alertErrorServiceUnavailableTitle()
            is AlertDomain.Test -> "Test title"
        }
    }

    /**
     * Gives the localized mode name inserted into the change-transport-mode title; like the icon
     * lookup, it is exhaustive over the enum.
     */
    private fun TransportModeDomain.transportModeName(): String {
        return when (this) {
            TransportModeDomain.CAR -> alertStrings.alertTransportCar()
            TransportModeDomain.BIKE -> alertStrings.alertTransportBike()
            TransportModeDomain.SCOOTER -> alertStrings.alertTransportScooter()
            TransportModeDomain.MOTORBIKE -> alertStrings.alertTransportMotorbike()
            TransportModeDomain.WALK -> alertStrings.alertTransportWalk()
        }
    }

    fun map(
        domain: AlertDomain?,
        animationKey: Int,
        onSkipAlertClick: (AlertDomain) -> Unit,
        onChangeTransportModeClick: (TransportModeDomain) -> Unit,
        onNewItineraryClick: (String) -> Unit,
    ): AlertDrawerUiModel? {
        // A null alert yields no drawer at all. From here on, domain is smart-cast to non-null for
        // every resolver.
        domain ?: return null
        return AlertDrawerUiModel(
            icon = alertIconUiModelMapper.map(alertType = domain),
            title = TextUiModel(text = resolveTitle(domain)),
            info = resolveDescription(domain)
                ?.let { description -> TextUiModel(text = description) },
            duration = domain.durationInMs,
            primaryButton = createPrimaryButton(
                domain = domain,
                animationKey = animationKey,
                onSkipAlertClick = onSkipAlertClick,
                onChangeTransportModeClick = onChangeTransportModeClick,
                onNewItineraryClick = onNewItineraryClick,
            ),
            secondaryButton = createSecondaryButton(
                domain = domain,
                animationKey = animationKey,
                onSkipAlertClick = onSkipAlertClick,
            ),
        )
    }
}
