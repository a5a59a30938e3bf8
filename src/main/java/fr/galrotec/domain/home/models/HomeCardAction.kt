/*
 * Pairs an action type with optional text and value strings, both null by default.
 */
package fr.galrotec.domain.home.models

data class HomeCardAction(
    val type: ActionType,
    val text: String? = null,
    val value: String? = null
)
