/*
 * Builds the speed badge model from a domain speedometer reading, and only when the current route
 * leg is travelled by car or motorbike. map is the only public entry. It checks the reading and
 * the transport mode, turns the limit and current speed into text, and picks the unit label. It
 * then hands these to createSpeedometerModel, which chooses one of two colour palettes from the
 * over-limit flag. Colours and unit strings come from the injected resource holders.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.designsystemmodels.components.SpeedometerUiModel
import com.garlano.present.common.resource.ColorResources
import com.garlano.present.common.resource.StringResources
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.route.model.TransportModeDomain
import com.elrotor.domain.route.utils.TransportModeUtils
import com.elrotor.domain.speedometer.model.SpeedUnit
import com.elrotor.domain.speedometer.model.Speedometer

class SpeedometerUiModelMapper(
    private val colorResources: ColorResources,
    private val commonStrings: StringResources.CommonStrings,
) {

    /**
     * The when has no else branch, so adding a SpeedUnit value breaks compilation here until that
     * unit gets its own label.
     */
    private fun unitText(unit: SpeedUnit): TextUiModel = when (unit) {
        SpeedUnit.KMH -> TextUiModel(commonStrings.speedUnitKmh())
        SpeedUnit.MPH -> TextUiModel(commonStrings.speedUnitMph())
    }

    private fun createSpeedometerModel(
        limit: TextUiModel,
        current: TextUiModel,
        unit: TextUiModel,
        overLimit: Boolean,
    ): SpeedometerUiModel {
        // Over the limit, the alert "enable" tokens tint the background, border and labels.
        // circleTextColor keeps tokenAlertTextPrimary in both palettes.
        if (overLimit) {
            return SpeedometerUiModel(
                limit = limit,
                current = current,
                unit = unit,
                backgroundColor = ColorUiModel.Resource(colorResources.tokenAlertEnableBgPrimary),
                circleBorderColor = ColorUiModel.Resource(colorResources.tokenAlertEnableBorderSecondary),
                circleBackgroundColor = ColorUiModel.Resource(colorResources.tokenAlertEnableBgSecondary),
                circleTextColor = ColorUiModel.Resource(colorResources.tokenAlertTextPrimary),
                primaryTextColor = ColorUiModel.Resource(colorResources.tokenAlertEnableTextPrimary),
                secondaryTextColor = ColorUiModel.Resource(colorResources.tokenAlertEnableTextSecondary),
            )
        }
        // In the normal palette the circle background reuses the same token as the outer
        // background, so the circle stands out only by its border.
        return SpeedometerUiModel(
            limit = limit,
            current = current,
            unit = unit,
            backgroundColor = ColorUiModel.Resource(colorResources.tokenAlertBgPrimary),
            circleBorderColor = ColorUiModel.Resource(colorResources.tokenAlertBorderSecondary),
            circleBackgroundColor = ColorUiModel.Resource(colorResources.tokenAlertBgPrimary),
            circleTextColor = ColorUiModel.Resource(colorResources.tokenAlertTextPrimary),
            primaryTextColor = ColorUiModel.Resource(colorResources.tokenAlertTextPrimary),
            secondaryTextColor = ColorUiModel.Resource(colorResources.tokenAlertTextSecondary),
        )
    }

    /**
     * A null mode counts as not motorized, so a missing route or leg mode hides the badge as well.
     */
    private fun isMotorized(domain: TransportModeDomain?): Boolean {
        return domain != null &&
                (TransportModeUtils.isCar(domain) || TransportModeUtils.isMotorBike(domain))
    }

    fun map(
        route: NavigationRoute?,
        speedometer: Speedometer?,
    ): SpeedometerUiModel? {
        // Null means no badge: either there is no reading, or the leg is not by car or motorbike.
        if (speedometer == null || !isMotorized(route?.legTransportMode)) return null
        // A known limit of 50 shows as "50", and a null limit shows the placeholder "--".
        val limit = speedometer.speed.limit?.toString() ?: placeholderText

        return createSpeedometerModel(
            limit = TextUiModel(limit),
            current = TextUiModel(speedometer.speed.current.toString()),
            unit = unitText(speedometer.speed.unit),
            overLimit = speedometer.overlimit,
        )
    }

    companion object {
        /**
         * Fills the limit slot when the reading carries no limit.
         */
        private const val placeholderText = "--"
    }
}
