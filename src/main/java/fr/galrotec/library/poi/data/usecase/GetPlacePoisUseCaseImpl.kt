/*
 * Merges the caller's additional places with the favourite places that are not public transport
 * stops, and always returns success. Each additional place takes the favourite that shares its id.
 * Favourites that match no additional place become standalone places, but only when they have
 * coordinates.
 */
package fr.galrotec.library.poi.data.usecase

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.UserFavoritePlaceResult
import fr.galrotec.domain.poi.usecases.GetPlacePoisUseCase
import javax.inject.Inject

internal class GetPlacePoisUseCaseImpl @Inject constructor() : GetPlacePoisUseCase {

    override suspend operator fun invoke(
        params: GetPlacePoisUseCase.Params
    ): Result<List<MapPoi.Place>> {
        // Duplicate ids keep the last favourite.
        val nonPublicTransportUserFavoritePlaceById =
            params.nonPublicTransportUserFavoritePlaces.associateBy { it.id }

        val places = params.additionalPlaces.map {
            it.copy(userFavoritePlace = nonPublicTransportUserFavoritePlaceById[it.id]?.userFavoritePlace)
        }

        val placeIds = params.additionalPlaces.map { it.id }

        // Example: additional ids [a, b] and favourites [a, c] give a with its favourite, b with
        // null, then c if it has both coordinates.
        val bookmarkPlaces = nonPublicTransportUserFavoritePlaceById.filterKeys {
           it !in placeIds
        }.mapNotNull { ( _, bookmark) ->
            bookmark.toPlace()
        }

        // Additional places come first, followed by places that exist only as bookmarks.
        return Result.success(places + bookmarkPlaces)
    }

    private fun UserFavoritePlaceResult.toPlace(): MapPoi.Place? {
        // Local copies let the null check smart-cast the coordinates to non-null.
        val latitude = latitude
        val longitude = longitude
        return if (latitude != null && longitude != null) {
            MapPoi.Place(id = id, latitude = latitude, longitude = longitude, userFavoritePlace = userFavoritePlace)
        } else null
    }
}
