/*
 * Builds alert lines from the lines domain repository instead of the database.
 * fetchLinesWithAlerting turns each domain Line into exactly one AlertLine, keeping source order
 * and direction order. Each line gets a group of lines made from its mode, with a normalized mode
 * name. A failed fetch is rethrown as IllegalStateException with the original cause attached.
 * fetchAlertLine always returns an empty result.
 */
package fr.galrotec.library.alert.data.repository

import fr.galrotec.domains.lines.models.Line
import fr.galrotec.domains.lines.models.toGroupOfLines
import fr.galrotec.domains.lines.repositories.LinesRepository
import fr.galrotec.library.alert.domain.model.AlertDirection
import fr.galrotec.library.alert.domain.model.AlertGroupOfLines
import fr.galrotec.library.alert.domain.model.AlertLine
import fr.galrotec.library.alert.domain.model.AlertLineResult
import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.core.extension.normalize
import fr.galrotec.library.core.extension.toLowerCaseLocalized

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlertLineBffRepositoryImpl @Inject constructor(
    private val linesRepository: LinesRepository
) : AlertLineRepository {

    override suspend fun fetchAlertLine(): AlertLineResult {
        return AlertLineResult(emptyList())
    }

    override suspend fun fetchLinesWithAlerting(): List<AlertLine> {
        val result = linesRepository.getLinesWithAlerting()
        // Failures are not turned into an empty list, so callers see an exception.
        return result.fold(
            onSuccess = { it.allLines.toAlertLines() },
            onFailure = { throw IllegalStateException("Failed to fetch lines with alerting", it) }
        )
    }

    override suspend fun getLineAlertPeriods(lineId: String): LineAlert {
        TODO("Not yet implemented")
    }

    private fun List<Line>.toAlertLines(): List<AlertLine> {
        // There is no grouping or sorting here, and lineSvgContent is always null.
        return map { line ->
            AlertLine(
                lineId = line.lineId,
                lineName = line.lineName,
                lineCode = line.lineCode,
                groupOfLines = AlertGroupOfLines(
                    id = line.mode.toGroupOfLines(),
                    name = line.mode.name,
                    nameNormalized = line.mode.name.normalizeName()
                ),
                directions = line.directions.map { AlertDirection(name = it) },
                lineIconName = line.iconName,
                lineIconSvgUrl = line.svgUrl,
                lineSvgContent = null
            )
        }
    }

    /**
     * The name is lowercased with localized rules, then passed to normalize with "_" as its
     * argument.
     */
    private fun String.normalizeName(): String {
        return toLowerCaseLocalized().normalize("_")
    }
}
