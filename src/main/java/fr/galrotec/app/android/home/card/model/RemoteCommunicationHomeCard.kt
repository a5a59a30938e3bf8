/*
 * Holds one home card as read from Firestore. Every property is nullable with a default, so Kotlin
 * generates the no-argument constructor that Firestore's object mapping needs, and absent document
 * fields stay null. Snake_case document keys are tied to camelCase properties through
 * @PropertyName.
 */
package fr.galrotec.app.android.home.card.model

import com.google.firebase.firestore.PropertyName

data class RemoteCommunicationHomeCard(
    val id: String? = null,
    @PropertyName("card_type")
    @JvmField
    val type: CardType? = null,
    val headline: String? = null,
    val title: String? = null,
    val body: String? = null,
    @PropertyName("image_url")
    @JvmField
    val imageUrl: String? = null,
    val actions: List<RemoteHomeCardAction>? = null,
    @PropertyName("overflow_actions")
    @JvmField
    val overflowActions: List<RemoteHomeCardAction>? = null,
    val enabled: Boolean? = null,
    val version: Long? = null,
    val order: Int? = null,
    @PropertyName("campaign_id")
    @JvmField
    val campaignId: String? = null,
    val versions: Map<String, RemoteHomeCardVersions>? = null,
    val campaign: RemoteHomeCardCampaign? = null
)
