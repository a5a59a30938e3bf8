/*
 * Holds one home card as read from Firestore. Every field is nullable with a default, so a
 * no-argument constructor exists for the document mapper. @PropertyName on the backing field maps
 * snake_case keys such as card_type and image_url onto camelCase properties, with @JvmField
 * exposing those fields directly, and @Keep prevents shrinking from removing the class.
 */
package fr.galrotec.data.home.models

import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName
import fr.galrotec.domain.home.models.CardType

@Keep
data class RemoteCommunicationHomeCard(
    val id: String? = null,
    @field:PropertyName("card_type") @JvmField val type: CardType? = null,
    val headline: String? = null,
    val title: String? = null,
    val body: String? = null,
    @field:PropertyName("image_url")
    @JvmField
    val imageUrl: String? = null,
    val actions: List<RemoteHomeCardAction>? = null,
    @field:PropertyName("overflow_actions")
    @JvmField
    val overflowActions: List<RemoteHomeCardAction>? = null,
    val enabled: Boolean? = null,
    val version: Long? = null,
    val order: Int? = null,
    @field:PropertyName("campaign_id")
    @JvmField
    val campaignId: String? = null,
    val versions: Map<String, RemoteHomeCardVersions>? = null,
    val campaign: RemoteHomeCardCampaign? = null,
)
