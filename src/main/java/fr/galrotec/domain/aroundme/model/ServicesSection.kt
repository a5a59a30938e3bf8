/*
 * Lists services as a section, each a title with several string values.
 */
package fr.galrotec.domain.aroundme.model

data class ServicesSection(
    val services: List<Service>
) : BusinessPoiSection {
    data class Service(
        val title: String,
        val values: List<String>
    )
}
