/*
 * Stores address bookmarks in the local user database and turns them into domain AddressBookmark
 * objects for callers. Reads go through AddressBookmarkDao and map each entity. Results come back
 * as plain lists, as a suspending call, or as Flow and LiveData streams that re-map every
 * emission. New bookmarks are built from history points, marked CREATED and inserted.
 * getAddressBookOperations later turns CREATED and DELETED bookmarks into managing operations.
 * Writes that read and then write, or that derive a name first, run inside
 * userDatabaseHelper.runInTransaction.
 */
package fr.galrotec.library.account.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.BookmarkPoint.Companion.toBookmarkAddress
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.models.ManagingOperation
import fr.galrotec.domain.bookmark.models.SynchronisationType
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.library.database.user.dao.AddressBookmarkDao
import fr.galrotec.library.database.user.dao.HistoryPointDao
import fr.galrotec.library.database.user.entity.AddressBookmarkEntity
import fr.galrotec.library.database.user.entity.AddressBookmarkEntity.Companion.toDomain
import fr.galrotec.library.database.user.entity.AddressBookmarkEntity.Companion.toEntity
import fr.galrotec.library.database.user.entity.HistoryPointEntity
import fr.galrotec.library.database.user.utils.UserDatabaseHelper

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A singleton with no mutable fields of its own, so every caller shares the same DAOs and all
 * state lives in the database.
 */
@Singleton
class BookmarkRepositoryImpl @Inject constructor(
    private val userDatabaseHelper: UserDatabaseHelper,
    private val addressBookmarkDao: AddressBookmarkDao,
    private val historyPointDao: HistoryPointDao
) : BookmarkRepository {
    /**
     * Used as a function reference in the stream mappings, so each emitted list from the DAO is
     * converted in full.
     */
    private fun toDomainList(entityList: List<AddressBookmarkEntity>): List<AddressBookmark> {
        return entityList.map { it.toDomain() }
    }

    // Uses the bookmark's own name, or falls back to the history point's (fixed) name when blank.
    private fun HistoryPointEntity.resolveBookmarkName(addressBookmark: AddressBookmark): String =
        if (addressBookmark.name.isBlank()) {
            // Only a null or blank entity name triggers fixNamingIfBlank. The entity here is the
            // converted copy built in saveToAssociatedHistoryPoint.
            if (this.name.isNullOrBlank()) {
                this.fixNamingIfBlank()
            }

            // Only null is rejected, with an IllegalStateException from error. A name that is
            // blank but not null is returned unchanged.
            this.name ?: error("historyPoint.name should have a name for this $this")
        } else {
            addressBookmark.name
        }

    /**
     * Non-suspending counterpart of getAllAddressBookmarkBookmarkList. No sort or filter is
     * applied here beyond what the DAO returns.
     */
    override fun getAllAddressBookmarkPointSync(): List<AddressBookmark> {
        val addressHistoryPointSync: List<AddressBookmarkEntity> =
            addressBookmarkDao.getAllAddressBookmarkSync()

        return addressHistoryPointSync.map { it.toDomain() }
    }

    override suspend fun getAllAddressBookmarkBookmarkList(): List<AddressBookmark> {
        val addressBookmark = addressBookmarkDao.getAllAddressBookmark()
        val addressBookmarks = addressBookmark.map { it.toDomain() }

        return addressBookmarks
    }

    /**
     * The null filter and CREATION_DATE sort give the same ordering as the LiveData variant below.
     */
    override fun getAddressBookmarkPointListByCreationDateAsFlow(): Flow<List<AddressBookmark>> =
        addressBookmarkDao.getAllAddressBookmarkByFilter(null, AddressBookmarkDao.Sort.CREATION_DATE)
            .map(::toDomainList)

    override fun getAddressBookmarkPointListByCreationDateAsLiveData(): LiveData<List<AddressBookmark>> =
        addressBookmarkDao.getAllAddressBookmarkByFilterAsLiveData(
            null,
            AddressBookmarkDao.Sort.CREATION_DATE
        )
            .map(::toDomainList)

    /**
     * The caller's filter is passed through unchanged, and results are sorted by NAME rather than
     * creation date.
     */
    override fun getAddressBookmarkPointListAsFlow(filter: String?): Flow<List<AddressBookmark>> =
        addressBookmarkDao.getAllAddressBookmarkByFilter(filter, AddressBookmarkDao.Sort.NAME)
            .map(::toDomainList)

    /**
     * Returns null when no row has this id.
     */
    override suspend fun getAddressBookmark(bookmarkId: Int): AddressBookmark? {
        val addressBookmarkEntity = addressBookmarkDao.selectById(bookmarkId)

        return if (addressBookmarkEntity != null) {
            addressBookmarkEntity.toDomain()
        } else {
            null
        }
    }

    /**
     * Example: bookmarks with types CREATED, DELETED and a third type give a CREATE operation and
     * a DELETE operation in list order, and the third is dropped.
     */
    override suspend fun getAddressBookOperations(): List<ManagingOperation.AddressBookmarkManagingOperation> {
        val allPointBookmarkFlow: List<AddressBookmark> = getAllAddressBookmarkBookmarkList()
        return allPointBookmarkFlow.filter { addressBookmark ->
            addressBookmark.synchronisationType == SynchronisationType.CREATED
                    || addressBookmark.synchronisationType == SynchronisationType.DELETED
        }
            .map {
                when (it.synchronisationType) {
                    SynchronisationType.CREATED -> ManagingOperation.AddressBookmarkManagingOperation(
                        managingOperation = ManagingOperation.CREATE,
                        addressBookmark = it,
                    )

                    SynchronisationType.DELETED -> ManagingOperation.AddressBookmarkManagingOperation(
                        managingOperation = ManagingOperation.DELETE,
                        addressBookmark = it,
                    )

                    else -> {
                        // Cannot be reached because of the filter above. It keeps the when
                        // exhaustive without a nullable result.
                        error("As we filtered only CREATED & DELETED State we should not have this state ${it.synchronisationType}")
                    }
                }
            }
    }


    /**
     * The transaction keeps the read and the write-back together. An unknown id makes this a
     * no-op. The row is flagged as deleted rather than removed.
     */
    override suspend fun deleteLogicallyById(bookmarkId: Int) {
        userDatabaseHelper.runInTransaction {
            val addressBookmarkSync: AddressBookmarkEntity? =
                addressBookmarkDao.selectById(bookmarkId)
            if (addressBookmarkSync != null) {
                addressBookmarkSync.deleted = true
                addressBookmarkDao.insert(addressBookmarkSync)
            }

        }
    }

    /**
     * Nothing happens when no history point has this id. Unlike saveToAssociatedHistoryPoint, this
     * does not run in a transaction.
     */
    override suspend fun save(bookmarkId: Int) {
        historyPointDao.selectById(bookmarkId)?.let { historyPointSync: HistoryPointEntity ->
            historyPointSync.fixNamingIfBlank()

            val bookmarkToSaveInCacheAndDatabase: AddressBookmark =
                historyPointSync.let(HistoryPointEntity.Companion::toDomain).let { historyPoint ->
                    val addressHistoryPoint = historyPoint.addressHistoryPoint
                    val bookmarkAddress: AddressBookmark.Address =
                        addressHistoryPoint.toBookmarkAddress()


                    // The name is taken after fixNamingIfBlank, with null mapped to an empty
                    // string. The type is always OTHER.
                    AddressBookmark(
                        name = historyPointSync.name.orEmpty(),
                        type = AddressBookmark.Type.OTHER,
                        coordinates = AddressBookmark.Coordinates(
                            historyPointSync.latitude,
                            historyPointSync.longitude
                        ),
                        address = bookmarkAddress,
                        synchronisationType = SynchronisationType.CREATED
                    ).also {
                        addressBookmarkDao.insert(it.toEntity())
                    }
                }

            bookmarkToSaveInCacheAndDatabase
        }
    }


    /**
     * Each bookmark is inserted on its own without a transaction, so a failure part-way leaves the
     * earlier rows saved. An empty list does nothing.
     */
    override suspend fun save(bookmarks: List<AddressBookmark>) {
        bookmarks
            .forEach { bookmark ->
                addressBookmarkDao.insert(bookmark.toEntity())
            }
    }

    override suspend fun saveToAssociatedHistoryPoint(
        addressBookmark: AddressBookmark,
        historyPoint: HistoryPoint
    ) {
        userDatabaseHelper.runInTransaction {
            // The history point is converted to an entity so that resolveBookmarkName and the
            // entity's coordinates can be used.
            val historyPointEntity: HistoryPointEntity = historyPoint.let(HistoryPointEntity.Companion::toEntity)
            val name = historyPointEntity.resolveBookmarkName(addressBookmark)

            // Only the name (when not blank) and type come from addressBookmark. Coordinates and
            // address always come from the history point; the remote id stays empty until the BFF
            // gives one, so the bookmark reads as CREATED and the next sync sends it.
            AddressBookmark(
                name = name,
                type = addressBookmark.type,
                coordinates = AddressBookmark.Coordinates(
                    latitude = historyPointEntity.latitude,
                    longitude = historyPointEntity.longitude
                ),
                address = historyPoint.addressHistoryPoint.toBookmarkAddress(),
                synchronisationType = SynchronisationType.CREATED,
            )
                .toEntity()
                .let {
                    addressBookmarkDao.insert(it)
                }
        }
    }

    /**
     * Returns the count that the DAO's clear reports.
     */
    override suspend fun clearAllLocalBookmarks(): Int {
        return addressBookmarkDao.clear()
    }

    override suspend fun delete(bookmarks: List<AddressBookmark>) {
        // The empty check skips the DAO call entirely. Rows are removed by idLocal, not flagged
        // like in deleteLogicallyById.
        if (bookmarks.isNotEmpty()) {
            bookmarks
                .map { bookmark -> bookmark.idLocal }
                .also { ids -> addressBookmarkDao.deleteByIds(ids.toTypedArray()) }
        }
    }

    /**
     * Delegates straight to the DAO and applies no condition of its own.
     */
    override suspend fun cleanupDangling() {
        addressBookmarkDao.deleteLogicallyDeletedAndNotSynchronized()
    }
}
