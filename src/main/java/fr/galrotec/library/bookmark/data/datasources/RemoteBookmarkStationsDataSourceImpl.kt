/*
 * Bridges the transit-station bookmark domain layer to the generated bookmark API clients. Reads
 * fetch either transit zones, mapped to domain models with line data and colors, or the user's
 * synced bookmarks. Writes turn local bookmark entities into a single batch of create or delete
 * operations and return only the entities the server reported as successful, matched by position
 * in the batch. The zone query logs failures and falls back to an empty list, while the
 * synced-bookmark fetch returns its Result unchanged.
 */
package fr.galrotec.library.bookmark.data.datasources

import fr.galrotec.data.geospatial.toTransitZone
import fr.galrotec.domain.bookmark.stations.datasources.RemoteBookmarkStationsDataSource
import fr.galrotec.domain.bookmark.stations.models.SyncTransitBookmark
import fr.galrotec.domain.bookmark.stations.models.TransitsBookmarksRequest
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.library.api.bff.generated.apis.BookmarksManageTransitsBookmarksApi
import fr.galrotec.library.api.bff.generated.apis.BookmarksQueryTransitsBookmarksApi
import fr.galrotec.library.api.bff.generated.apis.BookmarksRetrieveTransitsBookmarksByUserApi
import fr.galrotec.library.api.bff.generated.models.RemoteCreateTransitBookmarkOperationV1
import fr.galrotec.library.api.bff.generated.models.RemoteDeleteTransitBookmarkOperationV1
import fr.galrotec.library.api.bff.generated.models.RemoteManageTransitsBookmarksOperationV1
import fr.galrotec.library.api.bff.generated.models.RemoteManageTransitsBookmarksOperationsV1
import fr.galrotec.library.api.bff.generated.models.RemoteTransitBookmarkV1
import fr.galrotec.library.bookmark.data.mappers.toRemoteQueryTransitsBookmarksRequestV1
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.database.user.entity.TransitBookmarkEntity
import javax.inject.Inject
import timber.log.Timber

internal class RemoteBookmarkStationsDataSourceImpl @Inject constructor(
    private val queryTransitBookmarksApi: BookmarksQueryTransitsBookmarksApi,
    private val manageTransitBookmarksApi: BookmarksManageTransitsBookmarksApi,
    private val retrieveTransitsBookmarksByUserApi: BookmarksRetrieveTransitsBookmarksByUserApi,
    private val colorProvider: ColorProvider,
) : RemoteBookmarkStationsDataSource {
    /**
     * Failures never reach the caller here: they are logged as warnings and replaced by an empty
     * list, so an empty result can mean either no zones or a failed call.
     */
    override suspend fun getBookmarkTransitZones(
        request: TransitsBookmarksRequest,
    ): List<TransitZone> {
        return queryTransitBookmarksApi.queryTransitsBookmarksV3(
            request.toRemoteQueryTransitsBookmarksRequestV1(),
        )
            .toResult()
            .onFailure(Timber::w)
            .map { result ->
                result.transitZones.map { it.toTransitZone(result.lines, colorProvider) }
            }
            .getOrDefault(emptyList())
    }

    /**
     * Unlike the zone query, this returns the Result itself, so a failure is neither logged nor
     * replaced here and the caller decides how to handle it.
     */
    override suspend fun getSyncTransitBookmarks() =
        retrieveTransitsBookmarksByUserApi.retrieveTransitsBookmarksByUserV1()
            .toResult()
            .map { result ->
                result.bookmarks.map { it.toSyncTransitBookmark() }
            }

    override suspend fun createSyncTransitBookmark(
        bookmarks: List<TransitBookmarkEntity>,
    ): List<TransitBookmarkEntity> {
        // An empty list returns before any network request is made.
        if (bookmarks.isEmpty()) return emptyList()
        // Operations are built in the same order as the entities, which the index matching in
        // manageTransitBookmarks relies on.
        val operations = bookmarks.map { bookmark ->
            RemoteCreateTransitBookmarkOperationV1(
                operationType = RemoteCreateTransitBookmarkOperationV1.RemoteOperationType.CREATE,
                transitId = bookmark.transitId,
            )
        }
        return manageTransitBookmarks(operations, bookmarks)
    }

    /**
     * Sends one DELETE operation per entity, in input order, and returns the entities whose
     * deletion succeeded.
     */
    override suspend fun updateSyncTransitBookmarks(
        bookmarks: List<TransitBookmarkEntity>,
    ): List<TransitBookmarkEntity> {
        if (bookmarks.isEmpty()) return emptyList()
        return manageTransitBookmarks(
            operations = bookmarks.map { bookmark ->
                RemoteDeleteTransitBookmarkOperationV1(
                    operationType = RemoteDeleteTransitBookmarkOperationV1.RemoteOperationType.DELETE,
                    transitId = bookmark.transitId,
                )
            },
            bookmarks = bookmarks,
        )
    }

    private suspend fun manageTransitBookmarks(
        operations: List<RemoteManageTransitsBookmarksOperationV1>,
        bookmarks: List<TransitBookmarkEntity>,
    ): List<TransitBookmarkEntity> {
        // All operations go out in one request; a failed call yields an empty list, the same
        // outcome as every single operation failing.
        val onFailure = manageTransitBookmarksApi.manageTransitsBookmarksV1(
            RemoteManageTransitsBookmarksOperationsV1(operations),
        )
            .toResult()
        return if (onFailure.isSuccess) {
            // For example, with three entities and results saying index 0 succeeded and index 2
            // failed, only the first entity is returned; index 1 has no entry and is dropped, and
            // if an index appears twice the first entry wins.
            val results = onFailure.getOrNull()
            // Keep only the bookmarks whose operation at the same index succeeded
            bookmarks.filterIndexed { index, _ ->
                results
                    ?.firstOrNull { it.index == index }
                    ?.success
                    ?: false
            }
        } else {
            emptyList()
        }
    }

    /**
     * The server's bookmark id becomes the sync id, kept alongside the transit id.
     */
    private fun RemoteTransitBookmarkV1.toSyncTransitBookmark() =
        SyncTransitBookmark(
            syncId = this.id,
            transitId = this.transitId,
        )
}
