/*
 * Groups alert lines under an integer id, a name and a normalized name.
 */
package fr.galrotec.library.alert.domain.model

data class AlertGroupOfLines(val id: Int, val name: String, val nameNormalized: String)
