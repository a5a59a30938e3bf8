package fr.galrotec.library.tickets.data.utils

import com.cysafen.sdk.ugap.common.entrypoint.SourceType

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.library.tickets.datasource.history.model.RemoteTechnicalMediaType

/**
 * Mapping entre [SourceType] (SDK) et [SourceTypeDomain] (domaine SDK-free).
 */

internal fun SourceType.toDomain(): SourceTypeDomain = when (this) {
  // There is no else branch, so a new SourceType constant stops compilation until it is mapped
  // here.
  SourceType.SIM -> SourceTypeDomain.SIM
  SourceType.ESE -> SourceTypeDomain.ESE
  SourceType.HCE -> SourceTypeDomain.HCE
  SourceType.EXTERNAL_CARD -> SourceTypeDomain.EXTERNAL_CARD
}

internal fun SourceTypeDomain.toSourceType(): SourceType = when (this) {
  SourceTypeDomain.SIM -> SourceType.SIM
  SourceTypeDomain.ESE -> SourceType.ESE
  SourceTypeDomain.HCE -> SourceType.HCE
  SourceTypeDomain.EXTERNAL_CARD -> SourceType.EXTERNAL_CARD
}

/**
 * Convertit le code court SDK (SIM / HCE / ESE / EXT)
 * en [SourceTypeDomain]. Retourne `null` pour une valeur inconnue ou nulle.
 */
internal fun String?.toSourceTypeDomain(): SourceTypeDomain? = when (this) {
  "SIM" -> SourceTypeDomain.SIM
  "HCE" -> SourceTypeDomain.HCE
  "ESE" -> SourceTypeDomain.ESE
  "EXT" -> SourceTypeDomain.EXTERNAL_CARD
  else -> null
}

/**
 * Mappe le médium technique distant (RemoteTechnicalMediaType) vers le domaine.
 *
 * Les autres valeurs retournent null.
 *
 * Les alias "EXTERNAL_CARD" et "EXT" sont acceptés.
 */
fun RemoteTechnicalMediaType.toDomain(): SourceTypeDomain? = when (this) {
  RemoteTechnicalMediaType.HCE -> SourceTypeDomain.HCE
  RemoteTechnicalMediaType.SIM -> SourceTypeDomain.SIM
  RemoteTechnicalMediaType.ESE -> SourceTypeDomain.ESE
  // Both aliases collapse to EXTERNAL_CARD, so mapping back cannot tell which one came in.
  RemoteTechnicalMediaType.EXTERNAL_CARD, RemoteTechnicalMediaType.EXT -> SourceTypeDomain.EXTERNAL_CARD
  else -> null
}
