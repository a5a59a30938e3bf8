/*
 * Storage contract for bookmarked stations: synchronous membership checks, adds, removes and a
 * count keyed by a string term, plus coroutine reads of bookmarked transit zones near an optional
 * user position.
 */
package fr.galrotec.domain.bookmark.stations.repositories;

import fr.galrotec.domain.geospatial.models.TransitZone;
import fr.galrotec.library.core.geo.LatLng;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BookmarkStationsRepository {

    boolean isBookmarkStation(@NotNull String term);

    void addBookmarkStation(@NotNull String term);

    void removeBookmarkStation(@NotNull String term);

    int getBookmarkStationCount();

    @NotNull
    Flow<List<TransitZone>> getBookmarkZonesFlow(@Nullable LatLng userPosition);
    /**
     * Kotlin suspend signature: the Object returned is either the zone list or the coroutine
     * suspension marker.
     */
    Object getBookmarksZones(@Nullable LatLng userPosition, @NotNull Continuation<? super List<TransitZone>> continuation);
    Object clearAllLocalBookmarks(@NotNull Continuation<? super Unit> continuation);
    Object syncTransitBookmarks(@NotNull Continuation<? super Unit> continuation);
}
