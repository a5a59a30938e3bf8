/*
 * Provider display data: a color int, image URLs, an identity and a vehicle type. pictoSausageUrl
 * is the only nullable field.
 */
package fr.galrotec.domain.booking.common.models

import androidx.annotation.ColorInt

data class Provider(
    @ColorInt val color: Int,
    val logoUrl: String,
    val iconUrl: String,
    val pictoSausageUrl: String?,
    val id: String,
    val name: String,
    val vehicleType: VehicleTypeDomain,
    val vehicleIconUrl: String
)
