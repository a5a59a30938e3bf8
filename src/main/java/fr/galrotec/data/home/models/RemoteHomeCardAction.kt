/*
 * Describes one home-card action as a type, text and value; absent keys decode to their null
 * defaults.
 */
package fr.galrotec.data.home.models

import androidx.annotation.Keep
import fr.galrotec.domain.home.models.ActionType
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RemoteHomeCardAction(
    val type: ActionType? = null,
    val text: String? = null,
    val value: String? = null
)
