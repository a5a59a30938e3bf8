/*
 * A favourite place with a string id and coordinates that may be null.
 */
package fr.galrotec.domain.poi.models

data class UserFavoritePlaceResult(
    val id: String,
    val latitude: Double?,
    val longitude: Double?,
    val userFavoritePlace: UserFavoritePlace
)
