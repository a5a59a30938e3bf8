package fr.galrotec.domain.bookmark.stations.datasources;

import fr.galrotec.domain.bookmark.stations.models.SyncTransitBookmark;
import fr.galrotec.domain.bookmark.stations.models.TransitsBookmarksRequest;
import fr.galrotec.domain.geospatial.models.TransitZone;
import fr.galrotec.library.database.user.entity.TransitBookmarkEntity;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RemoteBookmarkStationsDataSource {
    Object getSyncTransitBookmarks_IoAF18A(@NotNull Continuation<? super Result<? extends List<SyncTransitBookmark>>> continuation);
    Object createSyncTransitBookmark(@NotNull List<TransitBookmarkEntity> list, @NotNull Continuation<? super List<TransitBookmarkEntity>> continuation);
    Object updateSyncTransitBookmarks(@NotNull List<TransitBookmarkEntity> list, @NotNull Continuation<? super List<TransitBookmarkEntity>> continuation);
    Object getBookmarkTransitZones(@NotNull TransitsBookmarksRequest transitsBookmarksRequest, @NotNull Continuation<? super List<TransitZone>> continuation);
}
