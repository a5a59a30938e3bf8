/*
 * Maps a set of source types to an analytics label and a matching numeric code, where ESE, SIM and
 * HCE count as phone sources. Both functions test the same cases in the same order, so a label and
 * its code always agree.
 */
package fr.galrotec.feature.tickets.common.tracker

import fr.galrotec.domain.tickets.models.SourceTypeDomain

fun Set<SourceTypeDomain>.toTrackingName() = when {
    ((this.contains(SourceTypeDomain.ESE)) or (this.contains(SourceTypeDomain.SIM)) or (this.contains(SourceTypeDomain.HCE))) && (this.contains(
        SourceTypeDomain.EXTERNAL_CARD
    )) -> "pass_and_phone"

    this.any { (it == SourceTypeDomain.ESE || it == SourceTypeDomain.HCE || it == SourceTypeDomain.SIM) } -> "phone"
    this.contains(SourceTypeDomain.EXTERNAL_CARD) -> "pass"
    else -> "not_compatible"
}
/**
 * Same precedence as toTrackingName: {HCE, EXTERNAL_CARD} gives 3, {SIM} gives 2, {EXTERNAL_CARD}
 * gives 1 and an empty set gives 0.
 */
fun Set<SourceTypeDomain>.toTrackingValue() = when {
    ((this.contains(SourceTypeDomain.ESE)) or (this.contains(SourceTypeDomain.SIM)) or (this.contains(SourceTypeDomain.HCE))) && (this.contains(
        SourceTypeDomain.EXTERNAL_CARD
    )) -> 3

    ((this.contains(SourceTypeDomain.ESE)) or (this.contains(SourceTypeDomain.SIM)) or (this.contains(SourceTypeDomain.HCE))) -> 2
    this.contains(SourceTypeDomain.EXTERNAL_CARD) -> 1
    else -> 0
}
