/*
 * Identifies one home card by its id together with its version number.
 */
package fr.galrotec.domain.home.models

data class HideHomeCardParam(
    val cardId: String,
    val cardVersion: Long
)
