package fr.galrotec.library.bookmark.data.repositories;

import fr.galrotec.domain.home.models.HomeBookmarkRouteSearchResult;
import fr.galrotec.library.core.geo.Position;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Repository for querying itinerary travel times between two positions.
 */
public interface ItineraryTravelTimeRepository {
    /**
     * Suspending call. The Result is delivered through $completion, and the returned Object is
     * either that value or a suspension marker, hence nullable.
     */
    @Nullable
    Object queryTravelTime_BWLJW6A(@NotNull Position sourcePosition, @NotNull Position destinationPosition, boolean arriveBy, @NotNull Continuation<? super Result<HomeBookmarkRouteSearchResult>> $completion);
}
