/*
 * Pair of logo strings, one for light and one for dark.
 */
package fr.galrotec.domain.aroundme.model

data class BrandAsset(
    val light: String,
    val dark: String
)
