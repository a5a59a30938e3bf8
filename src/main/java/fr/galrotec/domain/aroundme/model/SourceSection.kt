/*
 * Names a source as a section, with optional description, link label and URL.
 */
package fr.galrotec.domain.aroundme.model

data class SourceSection(
    val name: String,
    val description: String? = null,
    val linkLabel: String? = null,
    val url: String? = null
) : BusinessPoiSection
