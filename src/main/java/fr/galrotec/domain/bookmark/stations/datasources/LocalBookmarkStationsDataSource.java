/*
 * Declares local storage for bookmarked transit stations: it adds, removes, checks and counts
 * stations by string id, reads them as a list or a flow, and tracks sync state through
 * TransitBookmarkEntity records.
 */
package fr.galrotec.domain.bookmark.stations.datasources;

import fr.galrotec.domain.bookmark.stations.models.SyncTransitBookmark;
import fr.galrotec.library.database.user.entity.TransitBookmarkEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface LocalBookmarkStationsDataSource {
    void addBookmarkStation(@NotNull String str);

    void clearAllBookmarks();

    void deleteNotSyncedAndDeleted();

    @NotNull
    List<TransitBookmarkEntity> findNotSynced();

    int getBookmarkStationCount();

    @NotNull
    List<String> getTransitBookmarks();

    /**
     * Unlike getTransitBookmarks, this returns a Flow of lists for observers rather than a single
     * snapshot.
     */
    @NotNull
    Flow<List<String>> getTransitBookmarksFlow();

    boolean isBookmarkStationSaved(@NotNull String str);

    void removeBookmarkStation(@NotNull String str);

    void updateTransitBookmarks(@NotNull List<TransitBookmarkEntity> list);

    /**
     * Takes the local entities and the sync bookmark list and returns a list of entities; the
     * matching between the two lists is left to the implementation.
     */
    @NotNull
    List<TransitBookmarkEntity> updateSyncTransitBookmarks(@NotNull List<TransitBookmarkEntity> list, @NotNull List<SyncTransitBookmark> syncBookmarks);
}
