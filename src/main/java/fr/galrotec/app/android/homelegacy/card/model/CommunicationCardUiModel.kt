package fr.galrotec.app.android.homelegacy.card.model

/**
 * A home card with a display order, a version and a non-null campaign id.
 */
interface CommunicationCardUiModel : HomeCardUiModel {

    val order: Int

    val version: Long

    val campaignId: String
}
