/*
 * Value-equal key pairing a banner campaign id with its version.
 */
package fr.galrotec.domain.homebanner.model

data class HomeBannerPreferenceIdentifier(val campaignId: String, val version: Long)
