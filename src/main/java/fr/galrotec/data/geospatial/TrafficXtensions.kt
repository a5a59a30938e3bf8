/*
 * Converts a remote detailed traffic situation into the domain TrafficDetailedSituation, mapping
 * its assets, criticity, messages and active period and passing the last update date through
 * unchanged. Each remote enum maps one to one onto a domain enum constant of the same name. These
 * when expressions have no else branch, so a new remote constant stops compilation until it is
 * mapped here.
 */
package fr.galrotec.data.geospatial

import fr.galrotec.domain.traffic.models.TrafficDetailedSituation
import fr.galrotec.domain.traffic.models.TrafficDisruptionActivePeriod
import fr.galrotec.domain.traffic.models.TrafficDisruptionLevel
import fr.galrotec.domain.traffic.models.TrafficSituationAssets
import fr.galrotec.domain.traffic.models.TrafficSituationIconType
import fr.galrotec.library.api.bff.generated.models.RemoteDetailedSituationV7
import fr.galrotec.library.api.bff.generated.models.RemoteSituationActivePeriodV1
import fr.galrotec.library.api.bff.generated.models.RemoteSituationAssetsV1
import fr.galrotec.library.api.bff.generated.models.RemoteSituationCriticityV1
import fr.galrotec.library.api.bff.generated.models.RemoteSituationPictoTypeV1

internal fun RemoteDetailedSituationV7.toDomainDetailedSituation() = TrafficDetailedSituation(
    assets.toTrafficSituationAssets(),
    criticity.toTrafficDisruptionLevel(),
    messages.map { it.htmlText ?: it.text },
    activePeriod.toTrafficDisruptionActivePeriod(),
    lastUpdateDate,
)

internal fun RemoteSituationActivePeriodV1.toTrafficDisruptionActivePeriod() = when (this) {
    RemoteSituationActivePeriodV1.ONGOING -> TrafficDisruptionActivePeriod.ONGOING
    RemoteSituationActivePeriodV1.TODAY -> TrafficDisruptionActivePeriod.TODAY
    RemoteSituationActivePeriodV1.THIS_WEEK -> TrafficDisruptionActivePeriod.THIS_WEEK
    RemoteSituationActivePeriodV1.NEXT_WEEK -> TrafficDisruptionActivePeriod.NEXT_WEEK
}

internal fun RemoteSituationCriticityV1.toTrafficDisruptionLevel() = when (this) {
    RemoteSituationCriticityV1.NORMAL -> TrafficDisruptionLevel.NORMAL
    RemoteSituationCriticityV1.LOW -> TrafficDisruptionLevel.LOW
    RemoteSituationCriticityV1.MEDIUM -> TrafficDisruptionLevel.MEDIUM
    RemoteSituationCriticityV1.HIGH -> TrafficDisruptionLevel.HIGH
}

/**
 * Asset labels go through the shared label conversion, while the pictogram type picks the icon.
 */
internal fun RemoteSituationAssetsV1.toTrafficSituationAssets() = TrafficSituationAssets(
    labels.toDomainLabels(),
    pictoType.toTrafficSituationIconType(),
)

internal fun RemoteSituationPictoTypeV1.toTrafficSituationIconType() = when (this) {
    RemoteSituationPictoTypeV1.CRITICAL -> TrafficSituationIconType.CRITICAL
    RemoteSituationPictoTypeV1.WARNING -> TrafficSituationIconType.WARNING
    RemoteSituationPictoTypeV1.NOTICE -> TrafficSituationIconType.NOTICE
    RemoteSituationPictoTypeV1.UPCOMING_WORK -> TrafficSituationIconType.UPCOMING_WORK
    RemoteSituationPictoTypeV1.ONGOING_WORK -> TrafficSituationIconType.ONGOING_WORK
}
