/*
 * Holds a latest order's nullable reference and whether its ride is still going.
 */
package fr.galrotec.feature.maas.orders.model

data class LatestOrder(
    val orderReference: String?,
    val isRideGoing: Boolean,
)
