/*
 * Home card model that also carries a campaign id, a version and an order.
 */
package fr.galrotec.app.android.home.card.model

interface CommunicationCardUiModel : HomeCardUiModel {
    val campaignId: String
    val version: Long
    val order: Int
}
