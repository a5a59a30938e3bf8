/*
 * Fetches public transport traffic situations from two generated API clients and maps the remote
 * models into domain results. getTrafficSituation reads the situation list for all lines, keeps
 * only lines whose business mode is in the companion array, and pairs each kept line with a
 * traffic status. getTrafficSituationDetails reads one line's detailed situations and builds its
 * incidents, optional Twitter details and optional editorial details. Both calls handle outcomes
 * the same way: a successful response with a body becomes Success, any other response becomes
 * Error, an IOException failure becomes NetworkError, and any other failure becomes Error. The
 * mapping helpers are private and keep no state, so the singleton holds only the two clients.
 */
package fr.galrotec.library.traffic.data.datasource

import fr.galrotec.library.api.bff.generated.apis.SituationsLineSituationsApi
import fr.galrotec.library.api.bff.generated.apis.SituationsLineSituationsByLineIdApi
import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV1
import fr.galrotec.library.api.bff.generated.models.RemoteDetailedSituationV1
import fr.galrotec.library.api.bff.generated.models.RemoteLineDetailedSituationsV4
import fr.galrotec.library.api.bff.generated.models.RemoteLineSituationV2
import fr.galrotec.library.api.bff.generated.models.RemoteSituationCriticityV1
import fr.galrotec.library.api.bff.generated.models.RemoteSituationEditorialConfigurationV1
import fr.galrotec.library.api.bff.generated.models.RemoteSituationLineV2
import fr.galrotec.library.api.bff.generated.models.RemoteSituationV1
import fr.galrotec.library.api.bff.generated.models.RemoteTwitterAccountV1
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.traffic.domain.model.EditorialConfiguration
import fr.galrotec.library.traffic.domain.model.IncidentStatus
import fr.galrotec.library.traffic.domain.model.LineIncident
import fr.galrotec.library.traffic.domain.model.LineSituation
import fr.galrotec.library.traffic.domain.model.Severity
import fr.galrotec.library.traffic.domain.model.TrafficLine
import fr.galrotec.library.traffic.domain.model.TrafficLineSituation
import fr.galrotec.library.traffic.domain.model.TrafficLineSituationDetails
import fr.galrotec.library.traffic.domain.model.TrafficMode
import fr.galrotec.library.traffic.domain.model.TrafficSituationDetailsResult
import fr.galrotec.library.traffic.domain.model.TrafficSituationResult
import fr.galrotec.library.traffic.domain.model.TrafficStatus
import fr.galrotec.library.traffic.domain.model.TwitterDetails

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class TrafficSituationDataSource @Inject constructor(
    private val lineSituationsApi: SituationsLineSituationsApi,
    private val lineSituationsByLineIdApi: SituationsLineSituationsByLineIdApi
) {

    companion object {

        // Only lines of these modes are kept in the traffic situation list.
        private val businessModes = arrayOf(
            RemoteBusinessModeV1.METRO,
            RemoteBusinessModeV1.RER,
            RemoteBusinessModeV1.TRAM,
            RemoteBusinessModeV1.TRANSILIEN
        )
    }

    /**
     * Used only by the list mapping, so BUS and NOCTILIEN lines are dropped there even though
     * toTrafficMode can map them.
     */
    private fun hasSupportedMode(line: RemoteSituationLineV2): Boolean =
        businessModes.contains(line.businessMode)

    private fun toTwitterDetails(account: RemoteTwitterAccountV1): TwitterDetails =
        TwitterDetails(
            isThreadActive = account.isThreadActive,
            twitterAlias = account.twitterId,
            twitterUrl = account.twitterUrl
        )

    private fun toEditorialConfiguration(config: RemoteSituationEditorialConfigurationV1): EditorialConfiguration =
        EditorialConfiguration(message = config.body, redirectUrl = config.redirectUrl)

    /**
     * Branch order matters: only active situations map by criticity, and any remaining non-NORMAL
     * situation falls to LOW. For example, HIGH and active gives HIGH, HIGH and inactive gives
     * LOW, and NORMAL gives NORMAL whether or not it is active.
     */
    private fun toSeverity(situation: RemoteDetailedSituationV1): Severity =
        when {
            situation.criticity == RemoteSituationCriticityV1.HIGH && situation.isActive -> Severity.HIGH
            situation.criticity == RemoteSituationCriticityV1.MEDIUM && situation.isActive -> Severity.MEDIUM
            situation.criticity == RemoteSituationCriticityV1.LOW && situation.isActive -> Severity.INFORMATION
            situation.criticity != RemoteSituationCriticityV1.NORMAL -> Severity.LOW
            else -> Severity.NORMAL
        }

    /**
     * Every inactive situation is reported as Planned here, unlike toSituationStatus, which also
     * checks isPlanned and can return null.
     */
    private fun toIncidentStatus(situation: RemoteDetailedSituationV1): IncidentStatus =
        if (situation.isActive) IncidentStatus.InProgress else IncidentStatus.Planned

    /**
     * Builds one incident per remote situation, in the same order, and joins that situation's
     * messages with newlines. No situations gives an empty list.
     */
    private fun toLineIncidents(details: RemoteLineDetailedSituationsV4): List<LineIncident> =
        details.situations.map { situation ->
            LineIncident(
                message = situation.messages.joinToString("\n"),
                severity = toSeverity(situation),
                incidentStatus = toIncidentStatus(situation),
                isActive = situation.isActive
            )
        }

    /**
     * An inactive situation is always NORMAL whatever its criticity, so a planned HIGH situation
     * shows as NORMAL in the list.
     */
    private fun toTrafficStatus(situation: RemoteSituationV1): TrafficStatus =
        when {
            situation.criticity == RemoteSituationCriticityV1.HIGH && situation.isActive -> TrafficStatus.CRITICAL
            situation.criticity == RemoteSituationCriticityV1.MEDIUM && situation.isActive -> TrafficStatus.ALERT
            situation.criticity == RemoteSituationCriticityV1.LOW && situation.isActive -> TrafficStatus.INFORMATION
            else -> TrafficStatus.NORMAL
        }

    /**
     * Active takes precedence over planned; a situation that is neither active nor planned has no
     * incident status.
     */
    private fun toSituationStatus(situation: RemoteSituationV1): IncidentStatus? =
        if (situation.isActive) IncidentStatus.InProgress
        else if (situation.isPlanned) IncidentStatus.Planned
        else null

    /**
     * Incidents stay empty in the list view; detailed incidents are built only by the per-line
     * details call.
     */
    private fun toLineSituation(situation: RemoteSituationV1, line: RemoteSituationLineV2): LineSituation =
        LineSituation(
            id = line.id,
            code = line.displayCode,
            trafficStatus = toTrafficStatus(situation),
            incidentStatus = toSituationStatus(situation),
            incidents = emptyList()
        )

    /**
     * Any remote mode not listed here, including future enum values, maps to UNDEFINED.
     */
    private fun toTrafficMode(mode: RemoteBusinessModeV1): TrafficMode =
        when (mode) {
            RemoteBusinessModeV1.METRO -> TrafficMode.METRO
            RemoteBusinessModeV1.RER -> TrafficMode.RER
            RemoteBusinessModeV1.TRAM -> TrafficMode.TRAM
            RemoteBusinessModeV1.TRANSILIEN -> TrafficMode.TRANSILIEN
            RemoteBusinessModeV1.BUS -> TrafficMode.BUS
            RemoteBusinessModeV1.NOCTILIEN -> TrafficMode.NOCTILIEN
            else -> TrafficMode.UNDEFINED
        }

    /**
     * The icon URL is null when either the assets or the icon is absent.
     */
    private fun toTrafficLine(line: RemoteSituationLineV2): TrafficLine =
        TrafficLine(
            id = line.id,
            code = line.displayCode,
            displayName = line.accessibilityName,
            lineIconUrl = line.assets?.icon?.png,
            trafficMode = toTrafficMode(line.businessMode)
        )

    /**
     * Twitter and editorial details are left null when the response omits them.
     */
    private fun toTrafficLineSituationDetails(details: RemoteLineDetailedSituationsV4): TrafficLineSituationDetails =
        TrafficLineSituationDetails(
            trafficLine = toTrafficLine(details.line),
            incidents = toLineIncidents(details),
            twitterDetails = details.twitterAccount?.let { account -> toTwitterDetails(account) },
            editorialConfiguration = details.editorialConfiguration?.let { toEditorialConfiguration(it) }
        )

    /**
     * Filtering comes before mapping, so unsupported lines never reach toTrafficLine. An empty
     * list, or one with no supported line, yields an empty Success.
     */
    private fun toTrafficLineSituations(list: List<RemoteLineSituationV2>): List<TrafficLineSituation> =
        list.filter { hasSupportedMode(it.line) }
            .map { it -> TrafficLineSituation(toTrafficLine(it.line), toLineSituation(it.situation, it.line)) }

    suspend fun getTrafficSituation(): TrafficSituationResult =
        when (val result = lineSituationsApi.lineSituationsV2()) {
            is ApiResult.Response -> {
                val body = result.response.body()
                // A successful status with a null body is still treated as Error rather than as an
                // empty list.
                if (result.response.isSuccessful && body != null)
                    TrafficSituationResult.Success(toTrafficLineSituations(body))
                else {
                    // Only the HTTP code is logged; the error body is not read.
                    Timber.d("Error during API `/lines/situations` error code: %s", result.response.code())
                    TrafficSituationResult.Error
                }
            }
            is ApiResult.Failure ->
                if (result.exception is IOException) {
                    // Only IOException counts as a network problem and only that branch logs; any
                    // other exception returns Error without a log.
                    Timber.d("API failure response %s", result.exception)
                    TrafficSituationResult.NetworkError
                } else TrafficSituationResult.Error
        }

    suspend fun getTrafficSituationDetails(lineId: String): TrafficSituationDetailsResult =
        when (val result = lineSituationsByLineIdApi.lineSituationsByLineIdV4(lineId)) {
            is ApiResult.Response -> {
                val body = result.response.body()
                // As in the list call, a successful status without a body is reported as Error.
                if (result.response.isSuccessful && body != null)
                    TrafficSituationDetailsResult.Success(
                        toTrafficLineSituationDetails(body)
                    )
                else {
                    // The requested line id is included in the log so that failures for different
                    // lines can be told apart.
                    Timber.d("Error during API `/lines/%s/situations` error code: %s", lineId, result.response.code())
                    TrafficSituationDetailsResult.Error
                }
            }
            is ApiResult.Failure ->
                if (result.exception is IOException) {
                    // Mirrors the list call: IOException gives NetworkError, and any other
                    // exception gives Error without logging.
                    Timber.d("API failure response %s", result.exception)
                    TrafficSituationDetailsResult.NetworkError
                } else TrafficSituationDetailsResult.Error
        }
}
