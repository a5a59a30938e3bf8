/*
 * One card action, decoded with kotlinx.serialization, where missing keys become null.
 */
package fr.galrotec.app.android.home.card.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteHomeCardAction(
    val type: ActionType? = null,
    val text: String? = null,
    val value: String? = null,
)
