/*
 * Groups the thematics and brands lists together into one menu value.
 */
package fr.galrotec.domain.aroundme.model

data class MenuAroundMe(
    val thematics: List<Thematic>,
    val brands: List<Brand>
)
