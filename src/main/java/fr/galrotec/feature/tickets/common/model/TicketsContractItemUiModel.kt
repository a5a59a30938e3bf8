package fr.galrotec.feature.tickets.common.model

import androidx.annotation.DrawableRes
import fr.galrotec.feature.tickets.component.DetailedInformationType
import kotlin.time.Instant

/**
 * Modèle UI d'un item du contrat.
 */
data class TicketsContractItemUiModel(
    @DrawableRes val imageResId: Int,
    val validity: Validity,
    val datesValidity: Pair<Instant, Instant>? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val details: Details? = null,
    val detailLine1: String? = null,
    val detailLine2: String? = null,
    val descriptionLong: String? = null,
    val isNlpDemat: Boolean = false,
    val nlpDematStatusType: DetailedInformationType? = null,
    val nlpDematStatusLoading: Boolean = false
)
