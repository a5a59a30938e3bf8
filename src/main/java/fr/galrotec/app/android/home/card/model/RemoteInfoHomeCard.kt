/*
 * Holds an info card as read remotely, with every field nullable and defaulted so an empty
 * instance can be built. The type defaults to CardType.INFO.
 */
package fr.galrotec.app.android.home.card.model

import com.google.firebase.Timestamp

data class RemoteInfoHomeCard(
    val id: String? = null,
    val type: CardType? = CardType.INFO,
    val headline: String? = null,
    val title: String? = null,
    val body: String? = null,
    val actions: List<RemoteHomeCardAction>? = null,
    val enabled: Boolean? = null,
    val version: Timestamp? = null
)
