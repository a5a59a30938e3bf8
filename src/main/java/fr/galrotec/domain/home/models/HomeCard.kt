/*
 * Describes a home card by id, with an optional type, version, order, headline, title and body, a
 * storage image reference, a main action, overflow actions, and start and end instants.
 */
package fr.galrotec.domain.home.models

import com.google.firebase.storage.StorageReference
import kotlin.time.Instant

/**
 * Only id has to be given; campaignId defaults to an empty string rather than null, and isEnabled
 * defaults to true.
 */
data class HomeCard(
    val id: String,
    val type: CardType? = null,
    val version: Long? = null,
    val campaignId: String? = "",
    val order: Int? = null,
    val isEnabled: Boolean = true,
    val headline: String? = null,
    val title: String? = null,
    val body: String? = null,
    val imageReference: StorageReference? = null,
    val action: HomeCardAction? = null,
    val overflowActions: List<HomeCardAction>? = null,
    val startDate: Instant? = null,
    val endDate: Instant? = null
)
