/*
 * Ties an AdIdentifier to its ad unit id string and an enabled flag.
 */
package fr.galrotec.library.advertising.domain.model

data class AdConfig(
    val adIdentifier: AdIdentifier,
    val adUnitId: String,
    val isEnabled: Boolean,
)
