/*
 * A titled sub-section of label-to-value pairs. Each map key appears only once, and the footnote
 * is optional.
 */
package fr.galrotec.domain.aroundme.model

data class KeyValueSubSection(
    val sectionTitle: String,
    val pairs: Map<String, String>,
    val footnote: String?=null
) : BusinessPoiSubSection
