/*
 * Describes one reward; title, text and image are required, while community fields and expiry date
 * may be null.
 */
package fr.galrotec.domain.smartalert.models

import android.net.Uri
import java.time.LocalDateTime

data class Reward(
    val id: String,
    val communityId: String?,
    val communityLogo: Uri?,
    val title: String,
    val text: String,
    val image: Uri,
    val expiresOn: LocalDateTime?
)
