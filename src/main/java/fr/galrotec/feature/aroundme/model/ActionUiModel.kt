/*
 * Holds an action's display title and its redirection link, both required.
 */
package fr.galrotec.feature.aroundme.model

data class ActionUiModel(
    val title:  String,
    val redirectionLink: String,
)
