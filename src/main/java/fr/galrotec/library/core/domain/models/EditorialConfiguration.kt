/*
 * Holds an editorial message's body, colors, optional redirect URL, close-button flag and version.
 */
package fr.galrotec.library.core.domain.models

data class EditorialConfiguration(
    val body: String,
    val redirectUrl: String?,
    val fontColor: String,
    val backgroundColor: String,
    val closeButtonEnabled: Boolean,
    val version: String
)
