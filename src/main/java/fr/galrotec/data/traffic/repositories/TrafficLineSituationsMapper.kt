/*
 * Turns remote line-situation responses into domain traffic models, coloring each line through the
 * injected ColorProvider. Both response shapes carry an optional editorial configuration, which is
 * dropped when its version is in the dismissed-versions preference. The summary mapping reuses the
 * list mapping, so both paths build lines the same way. The preference is read on every mapping
 * call, so a version dismissed before a later call is filtered from that call's result.
 */
package fr.galrotec.data.traffic.repositories

import android.graphics.Color
import fr.galrotec.data.geospatial.EditorialDismissVersions
import fr.galrotec.data.geospatial.toDomain
import fr.galrotec.data.geospatial.toDomainLine
import fr.galrotec.data.geospatial.toDomainDetailedSituation
import fr.galrotec.data.geospatial.toTrafficDisruptionLevel
import fr.galrotec.data.geospatial.toTrafficSituationIconType
import fr.galrotec.domain.traffic.models.TrafficLineSituation
import fr.galrotec.domain.traffic.models.TrafficLineSituationDetails
import fr.galrotec.domain.traffic.models.TrafficSituations
import fr.galrotec.library.api.bff.generated.models.RemoteLineDetailedSituationsV11
import fr.galrotec.library.api.bff.generated.models.RemoteLineSituationV5
import fr.galrotec.library.api.bff.generated.models.RemoteLineSituationsV7
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.core.domain.models.EditorialConfiguration
import fr.galrotec.library.core.prefs.StringSetPreference
import javax.inject.Inject

/**
 * Keeps no state of its own; it only reads the color provider and the string-set preference of
 * dismissed editorial versions.
 */
class TrafficLineSituationsMapper @Inject constructor(
    private val colorProvider: ColorProvider,
    @param:EditorialDismissVersions private val editorialDismissVersionsPrefs: StringSetPreference,
) {

    // Returns null when the user already dismissed this configuration version.
    private fun EditorialConfiguration.filterDismissedConfiguration(): EditorialConfiguration? {
        // A null preference value fails the == true check, so nothing counts as dismissed and the
        // configuration is kept.
        val dismissed = editorialDismissVersionsPrefs.get()
        return if (dismissed?.contains(version) == true) null else this
    }

    /**
     * The editorial configuration ends up null either when the response has none or when its
     * version was dismissed; perturbations keep the remote order.
     */
    fun remoteLineSituationDetailsToDomain(lineDetailedSituations: RemoteLineDetailedSituationsV11): TrafficLineSituationDetails =
        TrafficLineSituationDetails(
            line = lineDetailedSituations.line.toDomainLine(colorProvider),
            isAlertable = lineDetailedSituations.isAlertable,
            twitterRedirectionUrl = lineDetailedSituations.twitterUrl,
            perturbations = lineDetailedSituations.situations.map { it.toDomainDetailedSituation() },
            editorialConfiguration = lineDetailedSituations.editorialConfiguration?.toDomain()?.filterDismissedConfiguration(),
        )

    /**
     * Each entry maps one-to-one, in order, and a null pictoType or criticity gives a null icon
     * type or disruption level. Color.parseColor throws IllegalArgumentException on an
     * unrecognized outline color, and nothing catches it here, so one bad entry aborts the whole
     * list.
     */
    fun remoteLineSituationsToDomain(remoteLineSituations: List<RemoteLineSituationV5>): List<TrafficLineSituation> =
        remoteLineSituations.map { remoteSituation ->
            TrafficLineSituation(
                line = remoteSituation.line.toDomainLine(colorProvider),
                outlineColor = Color.parseColor(remoteSituation.outlineColor),
                outlineWidth = remoteSituation.outlineWidth,
                iconType = remoteSituation.pictoType?.toTrafficSituationIconType(),
                disruptionLevel = remoteSituation.criticity?.toTrafficDisruptionLevel(),
                trackingLabel = remoteSituation.trackingSituation,
            )
        }

    /**
     * Shares the list mapping with remoteLineSituationsToDomain, so a bad outline color also
     * throws out of this call.
     */
    fun remoteSituationsToDomain(remoteLineSituations: RemoteLineSituationsV7): TrafficSituations =
        TrafficSituations(
            lineSituations = remoteLineSituationsToDomain(remoteLineSituations.lineSituations),
            editorialConfiguration = remoteLineSituations.editorialConfiguration?.toDomain()?.filterDismissedConfiguration(),
        )
}
