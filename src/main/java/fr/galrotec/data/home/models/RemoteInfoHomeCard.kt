/*
 * Holds one remote info card as stored remotely; every field is nullable with a default, so the
 * class can be built with no arguments, and type falls back to INFO.
 */
package fr.galrotec.data.home.models

import androidx.annotation.Keep
import com.google.firebase.Timestamp
import fr.galrotec.domain.home.models.CardType

@Keep
data class RemoteInfoHomeCard(
    val id: String? = null,
    val type: CardType? = CardType.INFO,
    val headline: String? = null,
    val title: String? = null,
    val body: String? = null,
    val actions: List<RemoteHomeCardAction>? = null,
    val enabled: Boolean? = null,
    val version: Timestamp? = null,
)
