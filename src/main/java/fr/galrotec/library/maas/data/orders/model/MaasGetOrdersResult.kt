/*
 * Outcome of fetching the order list: the orders, a general error, or a network error.
 */
package fr.galrotec.library.maas.data.orders.model

sealed class MaasGetOrdersResult {
    data class Success(val orders: List<UserOrder>) : MaasGetOrdersResult()
    object Error : MaasGetOrdersResult()
    object NetworkError : MaasGetOrdersResult()
}
