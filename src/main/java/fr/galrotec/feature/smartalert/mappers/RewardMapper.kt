/*
 * Maps a domain Reward to a RewardUiModel by copying its fields, adding expiry text only when
 * asked.
 */
package fr.galrotec.feature.smartalert.mappers

import fr.galrotec.domain.smartalert.models.Reward
import fr.galrotec.feature.smartalert.model.RewardUiModel
import java.time.format.DateTimeFormatter

/**
 * A DateTimeFormatter is immutable, so this one instance serves every mapping call.
 */
private val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

fun Reward.toUiModel(
    isSelected: Boolean,
    withExpiration: Boolean,
) = RewardUiModel(
    rewardId = this.id,
    title = this.title,
    description = this.text,
    image = this.image,
    communityLogo = this.communityLogo,
    isAvailable = isSelected,
    expiredAt = if (withExpiration) {
        // Null when withExpiration is false or when expiresOn is null.
        this.expiresOn?.format(dateFormatter)
    } else null
)
