/*
 * Provider asset data that holds the color as a String. pictoSausageUrl defaults to null.
 */
package fr.galrotec.domain.booking.common.models

data class ProviderAssets(
    val logoUrl: String,
    val logoName: String,
    val iconUrl: String,
    val color: String,
    val name: String,
    val pictoSausageUrl: String? = null
)
