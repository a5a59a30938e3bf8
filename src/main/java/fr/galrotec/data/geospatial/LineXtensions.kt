package fr.galrotec.data.geospatial

import android.graphics.Color
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.api.bff.common.toDomain
import fr.galrotec.library.api.bff.generated.models.RemoteLineV14
import fr.galrotec.library.core.domain.ColorProvider

fun RemoteLineV14.toDomainLine(colorProvider: ColorProvider) = Line(
    id = this.id,
    labels = this.labels.toDomainLabels(),
    displayCode = this.displayCode,
    displayNamesByWays = this.displayNamesByWay,
    lineType = this.businessMode.toDomain(),
    iconName = assets?.icon?.name.orEmpty(),
    iconSvg = assets?.icon?.svg.orEmpty(),
    backgroundColor = this.color.background?.let { colorProvider.parseColorOrNull(it) }
        ?: Color.BLACK,
    textColor = this.color.font?.let { colorProvider.parseColorOrNull(it) }
        ?: Color.WHITE,
    isReplaced = replacedLineId != null,
)
