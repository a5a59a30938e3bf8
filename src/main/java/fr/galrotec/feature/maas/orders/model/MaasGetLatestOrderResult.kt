/*
 * Outcome of fetching the latest order: an order was found, there is no order, or an error
 * occurred.
 */
package fr.galrotec.feature.maas.orders.model

sealed class MaasGetLatestOrderResult {

    data class Success(val latestOrder: LatestOrder) : MaasGetLatestOrderResult()

    object NoOrder : MaasGetLatestOrderResult()

    object Error : MaasGetLatestOrderResult()
}
