/*
 * Resolves a plan line's icon to something displayable: inline SVG, an empty remote URL or no icon
 * become a drawable made by the icon manager from the line code, while drawables and other remote
 * URLs are returned as they are.
 */
package fr.galrotec.feature.plans.utils

import fr.galrotec.domain.plan.models.PlanLine
import fr.galrotec.domain.plan.models.PlanLineImage
import fr.galrotec.library.design.manager.TransportIconManager

internal fun PlanLine.getPlanIconDrawable(transportIconManager: TransportIconManager): PlanLineImage {
    return when (val icon = icon) {
        is PlanLineImage.Svg -> PlanLineImage.Drawable(
            transportIconManager.transformSvgToDrawable(
                icon.data,
                lineCode
            )
        )

        is PlanLineImage.Remote -> when {
            // An empty URL is handled the same way as a missing icon.
            icon.url.isEmpty() -> PlanLineImage.Drawable(
                transportIconManager.transformSvgToDrawable(
                    null,
                    lineCode
                )
            )

            else -> icon
        }

        is PlanLineImage.Drawable -> icon

        null -> PlanLineImage.Drawable(transportIconManager.transformSvgToDrawable(null, lineCode))
    }
}
