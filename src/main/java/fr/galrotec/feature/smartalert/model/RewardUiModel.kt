/*
 * One reward's display data; only the community logo and expiry may be null.
 */
package fr.galrotec.feature.smartalert.model

import android.net.Uri

data class RewardUiModel(
    val rewardId: String,
    val title: String,
    val description: String,
    val image: Uri,
    val communityLogo: Uri?,
    val isAvailable: Boolean = true,
    val expiredAt: String?
)
