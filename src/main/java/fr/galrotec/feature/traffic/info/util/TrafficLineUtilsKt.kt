/*
 * Builds a traffic line's icon drawable. A line with an icon URL loads that image, and a line
 * without one renders stored SVG content. Both paths use the line code as the fallback.
 */
package fr.galrotec.feature.traffic.info.util

import android.content.Context
import android.graphics.drawable.Drawable

import fr.galrotec.library.design.DefaultTransportIconDrawable
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.design.repository.SvgRepository
import fr.galrotec.library.glidehelper.toDrawableSync
import fr.galrotec.library.traffic.domain.model.TrafficLine

fun TrafficLine.getLineIcon(
    context: Context,
    svgRepository: SvgRepository,
    transportIconManager: TransportIconManager,
): Drawable {
    // The local copy lets the null check smart-cast the URL to non-null.
    val iconUrl = lineIconUrl
    return if (iconUrl != null)
        // If the URL load yields null, a default icon built from the code is used, and the SVG
        // path is not tried.
        iconUrl.toDrawableSync(context) ?: DefaultTransportIconDrawable(code)
    else
        transportIconManager.transformSvgToDrawable(
            lineSvgId?.let {
                // A null SVG id or a missing SVG passes null content to the manager together with
                // the code.
                svgRepository.getSvg(it)?.content
            },
            code,
        )
}
