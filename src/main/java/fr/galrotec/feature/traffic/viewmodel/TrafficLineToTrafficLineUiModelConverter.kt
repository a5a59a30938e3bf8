/*
 * Turns a TrafficLine into a TrafficLineSituationUiModel by resolving the line's icon into a
 * Drawable.
 */
package fr.galrotec.feature.traffic.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable

import fr.galrotec.feature.traffic.model.TrafficLineSituationUiModel
import fr.galrotec.library.design.DefaultTransportIconDrawable
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.design.repository.SvgRepository
import fr.galrotec.library.glidehelper.toDrawableSync
import fr.galrotec.library.traffic.domain.model.TrafficLine

import javax.inject.Inject

class TrafficLineToTrafficLineUiModelConverter @Inject constructor(
    private val app: Application,
    private val svgRepository: SvgRepository,
    private val transportIconManager: TransportIconManager
) {

    fun convert(source: TrafficLine): TrafficLineSituationUiModel {
        val iconUrl = source.lineIconUrl
        // Icon order: a remote icon URL loaded synchronously, otherwise an SVG looked up by its
        // numeric lineSvgId. Whenever the chosen source yields nothing, a default icon labelled
        // with the line code is used; a failed URL does not fall back to the SVG.
        val drawable: Drawable = if (iconUrl != null) {
            iconUrl.toDrawableSync(app) ?: DefaultTransportIconDrawable(lineName = source.code)
        } else {
            transportIconManager.transformSvgToDrawable(
                svg = source.lineSvgId?.toInt()?.let { svgRepository.getSvg(it) }?.content,
            ) ?: DefaultTransportIconDrawable(lineName = source.code)
        }
        // The situation is left null by this converter.
        return TrafficLineSituationUiModel(
            trafficLine = source,
            lineIcon = drawable,
            situation = null
        )
    }
}
