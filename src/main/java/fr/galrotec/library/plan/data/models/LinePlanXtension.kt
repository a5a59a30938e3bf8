/*
 * Converts a domain Line into the plan's line model. Display names get a lower-cased, normalized
 * key for matching, and the transport mode supplies both the line mode and its group of lines. The
 * SVG URL is wrapped as a remote icon.
 */
package fr.galrotec.library.plan.data.models

import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.LineMode
import fr.galrotec.domain.lines.models.toGroupOfLines
import fr.galrotec.domain.lines.models.toLineMode
import fr.galrotec.domain.plan.models.PlanDirection
import fr.galrotec.domain.plan.models.PlanGroupOfLines
import fr.galrotec.domain.plan.models.PlanLine
import fr.galrotec.domain.plan.models.PlanLineImage
import fr.galrotec.library.core.extension.normalize
import fr.galrotec.library.core.extension.toLowerCaseLocalized

/**
 * Lower-cases with the localized helper first, then applies normalize with "_" as its argument.
 */
private fun String.toNormalizedKey() = toLowerCaseLocalized().normalize("_")

private fun LineMode.toPlanGroupOfLines(): PlanGroupOfLines = PlanGroupOfLines(
    id = toGroupOfLines(),
    name = name,
    nameNormalized = name.toNormalizedKey()
)

/**
 * Directions copy the raw name into nameNormalized, unlike line and group names, which go through
 * toNormalizedKey.
 */
fun Line.toPlanLine(): PlanLine = PlanLine(
    lineId = lineId,
    lineName = lineNameLabels.displayName,
    lineNameNormalized = lineNameLabels.displayName.toNormalizedKey(),
    lineCode = lineCode,
    lineMode = mode.toLineMode(),
    groupOfLines = mode.toLineMode().toPlanGroupOfLines(),
    directions = directions.map { PlanDirection(name = it, nameNormalized = it) },
    icon = PlanLineImage.Remote(svgUrl),
)
