/*
 * Builds a domain Line from a remote line. It reuses the labels and business-mode mappers and
 * resolves the colors through the given ColorProvider.
 */
package fr.galrotec.data.geospatial

import android.graphics.Color
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.api.bff.common.toDomain
import fr.galrotec.library.api.bff.generated.models.RemoteLineV14
import fr.galrotec.library.core.domain.ColorProvider

fun RemoteLineV14.toDomainLine(colorProvider: ColorProvider) = Line(
    lineId = this.id,
    lineNameLabels = this.labels.toDomainLabels(),
    lineCode = this.displayCode,
    directions = this.displayNamesByWay,
    mode = this.businessMode.toDomain(),
    iconName = assets?.icon?.name.orEmpty(),
    svgUrl = assets?.icon?.svg.orEmpty(),
    backgroundColor = this.color.background?.let { colorProvider.parseColorOrNull(it) }
        ?: Color.BLACK,
    fontColor = this.color.font?.let { colorProvider.parseColorOrNull(it) }
        ?: Color.WHITE,
    isReplacementLine = replacedLineId != null,
)
