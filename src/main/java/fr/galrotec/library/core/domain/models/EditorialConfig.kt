/*
 * Value holder for an editorial message: its text, redirect target, optional version and colours,
 * and on/off flags.
 */
package fr.galrotec.library.core.domain.models

data class EditorialConfig(
    val featureEnabled: Boolean,
    val version: Int?,
    val body: String,
    val redirectUrl: String,
    val fontColor: String?,
    val backgroundColor: String?,
    val closeButtonEnabled: Boolean,
)
