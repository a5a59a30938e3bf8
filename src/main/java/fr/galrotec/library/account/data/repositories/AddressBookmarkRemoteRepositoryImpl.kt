/*
 * Reads and updates a user's address bookmarks on the remote API, converting between the generated
 * remote models and the domain AddressBookmark. Both public calls move to the IO context from
 * CoroutineContextProvider and return a Result. A read converts the remote list into domain
 * bookmarks marked as synchronized. A write batches every create or delete operation into one
 * request body and drops the response payload.
 */
package fr.galrotec.library.account.data.repositories

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.ManagingOperation
import fr.galrotec.domain.bookmark.models.SynchronisationType
import fr.galrotec.domain.bookmark.repositories.AddressBookmarkRemoteRepository
import fr.galrotec.library.api.bff.generated.apis.BookmarksGetAddressBookmarksApi
import fr.galrotec.library.api.bff.generated.apis.BookmarksManageAddressBookmarksApi
import fr.galrotec.library.api.bff.generated.models.RemoteAddressBookmarkTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteAddressBookmarkV1
import fr.galrotec.library.api.bff.generated.models.RemoteCreateAddressBookmarkOperationV2
import fr.galrotec.library.api.bff.generated.models.RemoteDeleteAddressBookmarkOperationV1
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteManageAddressBookmarkOperationsV2
import fr.galrotec.library.api.bff.generated.models.RemotePoiAddressV2
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.toResult
import javax.inject.Inject
import kotlinx.coroutines.withContext

class AddressBookmarkRemoteRepositoryImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getAddressBookmarksApi: BookmarksGetAddressBookmarksApi,
    private val manageAddressBookmarksApi: BookmarksManageAddressBookmarksApi,
) : AddressBookmarkRemoteRepository {

    override suspend fun getBookmarkPointList(): Result<List<AddressBookmark>> =
        withContext(coroutineContextProvider.io) {
            // toResult yields a Result of remote bookmarks, and only a success is converted to
            // domain objects; a failure passes through unchanged.
            getAddressBookmarksApi.getAddressBookmarksV1().toResult().mapToDomainResult()
        }

    /**
     * The operations are sent in list order in a single request; an empty list still sends a
     * request with no operations.
     */
    override suspend fun manageAddressBookmarkList(
        myPlaceList: List<ManagingOperation.AddressBookmarkManagingOperation>,
    ): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            val body = RemoteManageAddressBookmarkOperationsV2(
                myPlaceList.map {
                    // This when has no else branch, so adding a new ManagingOperation value stops
                    // compilation here until it is mapped.
                    when (it.managingOperation) {
                        ManagingOperation.CREATE -> it.addressBookmark.toCreateOperation()
                        ManagingOperation.DELETE -> it.addressBookmark.toDeleteOperation()
                    }
                },
            )
            // map with an empty lambda turns a successful response into Result<Unit> and keeps a
            // failure's exception as it is.
            manageAddressBookmarksApi.manageAddressBookmarksV2(body).toResult().let { result ->
                result.map { }
            }
        }

    /**
     * Every bookmark built here is marked SYNCHRONIZED because it comes straight from the server,
     * and idRemote is taken from the remote id.
     */
    private fun List<RemoteAddressBookmarkV1>.mapToDomain() =
        map {
            AddressBookmark(
                idRemote = it.id,
                name = it.name,
                type = it.type.mapToDomain(),
                coordinates =
                    AddressBookmark.Coordinates(
                        latitude = it.coordinates.latitude,
                        longitude = it.coordinates.longitude,
                    ),
                address =
                    it.address?.let { remoteAddress ->
                        AddressBookmark.Address(
                            city = remoteAddress.city,
                            postalCode = remoteAddress.postalCode,
                            streetAddress = remoteAddress.streetAddress,
                            streetNumber = remoteAddress.streetNumber,
                        )
                    },
                synchronisationType = SynchronisationType.SYNCHRONIZED,
            )
        }

    /**
     * Lets the conversion from remote to domain bookmarks run only on the success branch of the
     * API Result.
     */
    private fun Result<List<RemoteAddressBookmarkV1>>.mapToDomainResult() =
        map {
            it.mapToDomain()
        }

    /**
     * Maps each remote type value to the domain type of the same name, one to one, with no
     * fallback branch.
     */
    private fun RemoteAddressBookmarkTypeV1.mapToDomain(): AddressBookmark.Type {
        return when (this) {
            RemoteAddressBookmarkTypeV1.HOME -> AddressBookmark.Type.HOME
            RemoteAddressBookmarkTypeV1.WORK -> AddressBookmark.Type.WORK
            RemoteAddressBookmarkTypeV1.OTHER -> AddressBookmark.Type.OTHER
        }
    }

    /**
     * The inverse of the mapping above, used when building create operations.
     */
    private fun AddressBookmark.Type.mapToRemote() =
        when (this) {
            AddressBookmark.Type.HOME -> RemoteAddressBookmarkTypeV1.HOME
            AddressBookmark.Type.WORK -> RemoteAddressBookmarkTypeV1.WORK
            AddressBookmark.Type.OTHER -> RemoteAddressBookmarkTypeV1.OTHER
        }

    // Missing coordinates are sent as 0.0
    private fun AddressBookmark.toCreateOperation() =
        RemoteCreateAddressBookmarkOperationV2(
            RemoteCreateAddressBookmarkOperationV2.RemoteOperationType.CREATE,
            name,
            type.mapToRemote(),
            RemoteGeographicCoordinatesV1(
                latitude = coordinates.latitude ?: 0.0,
                longitude = coordinates.longitude ?: 0.0,
            ),
            address?.let { address ->
                RemotePoiAddressV2(
                    city = address.city,
                    postalCode = address.postalCode,
                    streetAddress = address.streetAddress,
                    streetNumber = address.streetNumber,
                )
            },
        )

    /**
     * A delete request sends only the remote id and the DELETE marker, so the name, type,
     * coordinates and address of the bookmark are ignored.
     */
    private fun AddressBookmark.toDeleteOperation(): RemoteDeleteAddressBookmarkOperationV1 =
        RemoteDeleteAddressBookmarkOperationV1(
            idRemote,
            RemoteDeleteAddressBookmarkOperationV1.RemoteOperationType.DELETE,
        )
}
