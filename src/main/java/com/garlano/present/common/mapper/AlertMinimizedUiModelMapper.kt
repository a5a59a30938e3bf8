/*
 * Produces the compact alert badge for the current navigation route, or nothing when no zone
 * applies. map checks the route's zones and picks one of two fixed models. Each pairs an alert
 * drawable on the white background with a localized title. Unlike the full drawer mapper, no zone
 * data feeds the text.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.designsystemmodels.components.AlertIconUiModel
import com.garlano.designsystemmodels.components.AlertMinimizedUiModel
import com.garlano.present.common.resource.ColorResources
import com.garlano.present.common.resource.DrawableResources
import com.garlano.present.common.resource.StringResources
import com.elrotor.domain.navigation.model.NavigationRoute

class AlertMinimizedUiModelMapper(
    private val alertDrawable: DrawableResources.AlertDrawable,
    private val colorResources: ColorResources,
    private val alertStrings: StringResources.AlertStrings,
) {

    private fun carpoolAlertModel() = AlertMinimizedUiModel(
        icon = AlertIconUiModel(
            ImageUiModel.Resource(
                imageRes = alertDrawable.alertCarpool,
            ),
            ColorUiModel.Resource(resId = colorResources.primitiveWhite00),
        ),
        title = TextUiModel(text = alertStrings.alertCarpoolTitle()),
    )

    private fun controlAlertModel() = AlertMinimizedUiModel(
        icon = AlertIconUiModel(
            ImageUiModel.Resource(imageRes = alertDrawable.alertControl),
            ColorUiModel.Resource(resId = colorResources.primitiveWhite00),
        ),
        title = TextUiModel(text = alertStrings.alertControlTitle()),
    )

    /**
     * A null route and a route with neither zone both give null, so callers must handle an absent
     * badge.
     */
    fun map(route: NavigationRoute?): AlertMinimizedUiModel? {
        return when {
            route == null -> null
            // Control zones take priority over carpool zones: a route with both yields the control
            // badge, because the when stops at the first true branch.
            route.controlZone != null -> controlAlertModel()
            route.carpoolZone != null -> carpoolAlertModel()
            else -> null
        }
    }
}
