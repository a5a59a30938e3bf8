/*
 * Maps an OfferNudge to a Reward; useNudge chooses the nudge's own title and text, otherwise the
 * linked offer's, and communityLogo defaults to null.
 */
package fr.galrotec.library.smartalert.mappers

import android.net.Uri

import com.cyletec.model.domain.campaign.OfferNudge

import fr.galrotec.domain.smartalert.models.Reward

fun OfferNudge.toDomain(useNudge: Boolean, communityLogo: Uri? = null): Reward {
  val rewardTitle = (if (useNudge) title else offer.title).toString()
  val rewardText = (if (useNudge) text else offer.text).toString()
  return Reward(
    id,
    communityId,
    communityLogo,
    rewardTitle,
    rewardText,
    image,
    offer.expiresOn
  )
}
