package fr.galrotec.app.android.home.card.model

import com.google.firebase.storage.StorageReference
import kotlinx.datetime.Instant

/**
 * Represents common card data.
 */
open class HomeCard(
    open val id: String,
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
    val endDate: Instant? = null,
)
