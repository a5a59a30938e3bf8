/*
 * Asks the travel-time API for the trip duration between two positions and wraps it as a Result
 * holding whole seconds. The request is built from both positions and the reduced-mobility flag.
 * The API response is turned into a Result, and then a success is unwrapped or a failure is passed
 * on.
 */
package fr.galrotec.library.bookmark.data.repositories

import fr.galrotec.domain.home.models.HomeBookmarkRouteSearchResult
import fr.galrotec.library.api.bff.generated.apis.ItinerariesQueryTravelTimeApi
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteQueryTravelTimeRequestV1
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.geo.Position
import javax.inject.Inject

internal class ItineraryTravelTimeRepositoryImpl @Inject constructor(
    private val api: ItinerariesQueryTravelTimeApi
) : ItineraryTravelTimeRepository {

    override suspend fun queryTravelTime(
        origin: Position,
        destination: Position,
        withReducedMobility: Boolean
    ): Result<HomeBookmarkRouteSearchResult> {
        // Each Position is copied field by field into the remote coordinate model, longitude and
        // latitude, and nothing else is taken from it.
        val request = RemoteQueryTravelTimeRequestV1(
            origin = RemoteGeographicCoordinatesV1(
                longitude = origin.longitude,
                latitude = origin.latitude
            ),
            destination = RemoteGeographicCoordinatesV1(
                longitude = destination.longitude,
                latitude = destination.latitude
            ),
            withReducedMobility = withReducedMobility
        )
        return api.queryTravelTimeV1(request).toResult()
            .run {
                when {
                    // A successful response with a null duration becomes a failure carrying
                    // IllegalArgumentException instead of a result with no value. Any throwable
                    // raised while unwrapping is caught and returned as a failure, so this branch
                    // never throws.
                    this.isSuccess -> {
                        try {
                            Result.success(
                                HomeBookmarkRouteSearchResult(
                                    this.getOrThrow()
                                        .durationInSeconds?.toInt()
                                        ?: throw IllegalArgumentException("duration is null")
                                )
                            )
                        } catch (error: Throwable) {
                            Result.failure(error)
                        }
                    }

                    else -> {
                        // This branch only runs for a failed Result, and a failed Result always
                        // has an exception, so the non-null assertion holds and the original error
                        // is passed on unchanged.
                        Result.failure(this.exceptionOrNull()!!)
                    }
                }
            }
    }

}
