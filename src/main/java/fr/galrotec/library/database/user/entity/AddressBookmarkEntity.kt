package fr.galrotec.library.database.user.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.AddressBookmarkLegacy
import fr.galrotec.domain.bookmark.models.SynchronisationType
import fr.galrotec.library.core.extension.normalizeForDb

/**
 * Unique over the pair (name, type), so a second row with the same name and type violates the
 * index. Rows whose name is NULL never clash, because SQLite treats NULLs as distinct.
 */
@Entity(
        tableName = AddressBookmarkEntity.TABLE_NAME,
        indices = [
            Index(
                    AddressBookmarkEntity.COLUMN_NAME,
                    AddressBookmarkEntity.COLUMN_TYPE,
                    unique = true
            )
        ]
)
/**
 * id and the two dates are not constructor parameters, so Room sets them through the inherited var
 * properties. The AbstractEntity() call first gives each new instance id 0 and fresh dates.
 */
data class AddressBookmarkEntity(
        @ColumnInfo(name = COLUMN_TYPE)
        var type: AddressBookmark.Type,

        @ColumnInfo(name = COLUMN_NAME)
        var name: String? = null,

        @ColumnInfo(name = COLUMN_NAME_NORMALIZED)
        var nameNormalized: String? = null,

        @ColumnInfo(name = COLUMN_DELETED)
        var deleted: Boolean = false,

        @ColumnInfo(name = REMOTE_ID, defaultValue = "")
        var remoteId: String = "",

        // Address
        @ColumnInfo(name = COLUMN_ADDRESS_STREET_NUMBER)
        var streetNumber: String? = null,
        @ColumnInfo(name = COLUMN_ADDRESS)
        var address: String? = null,
        @ColumnInfo(name = COLUMN_ADDRESS_NORMALIZED)
        var addressNormalized: String? = null,
        @ColumnInfo(name = COLUMN_ADDRESS_POSTAL_CODE)
        var addressPostalCode: String? = null,
        @ColumnInfo(name = COLUMN_ADDRESS_CITY)
        var addressCity: String? = null,
        @ColumnInfo(name = COLUMN_ADDRESS_CITY_NORMALIZED)
        var addressCityNormalized: String? = null,

        // Coordinates
        @ColumnInfo(name = COLUMN_LATITUDE)
        var latitude: Double? = null,
        @ColumnInfo(name = COLUMN_LONGITUDE)
        var longitude: Double? = null

) : AbstractEntity() {

    @Ignore
    constructor() : this(
            type = AddressBookmark.Type.OTHER
    )

    companion object {

        const val TABLE_NAME: String = "address_bookmark"

        const val COLUMN_TYPE: String = "type"
        const val COLUMN_NAME: String = "name"
        const val COLUMN_NAME_NORMALIZED: String = "name_normalized"
        const val COLUMN_DELETED: String = "deleted"
        const val REMOTE_ID: String = "remote_id"

        const val COLUMN_ADDRESS_STREET_NUMBER: String = "street_number"
        const val COLUMN_ADDRESS: String = "address"
        const val COLUMN_ADDRESS_NORMALIZED: String = "address_normalized"
        const val COLUMN_ADDRESS_POSTAL_CODE: String = "address_postal_code"
        const val COLUMN_ADDRESS_CITY: String = "address_city"
        const val COLUMN_ADDRESS_CITY_NORMALIZED: String = "address_city_normalized"

        const val COLUMN_LATITUDE: String = "latitude"
        const val COLUMN_LONGITUDE: String = "longitude"

        // Converts
        private fun toAddress(entity: AddressBookmarkEntity): AddressBookmark.Address {
            // Address fields pass through unchanged and may stay null, except city, which becomes
            // an empty string when null.
            return AddressBookmark.Address(
                    postalCode = entity.addressPostalCode,
                    streetAddress = entity.address,
                    streetNumber = entity.streetNumber,
                    city = entity.addressCity.orEmpty()
            )
        }

        // Drops the dates and normalized columns. Coordinates is built even when both values are
        // null. The sync type depends on the deleted flag and on remoteId being non-blank, so a
        // remoteId of only spaces counts as no remote id.
        fun AddressBookmarkEntity.toDomain() =
                AddressBookmark(
                        idLocal = id,
                        idRemote = remoteId,
                        name = name.orEmpty(),
                        type = type,
                        coordinates = AddressBookmark.Coordinates(
                                latitude = latitude,
                                longitude = longitude
                        ),
                        address = toAddress(this),
                        synchronisationType = SynchronisationType.from(
                                hasRemoteIdBFF = remoteId.isNotBlank(),
                                isDeleted = deleted
                        )
                )

        fun AddressBookmarkEntity.toDomainLegacy() =
                AddressBookmarkLegacy(
                        id = id,
                        creationDate = creationDate,
                        lastModificationDate = lastModificationDate,
                        name = AddressBookmarkLegacy.Name(
                                simple = name.orEmpty(),
                                normalized = nameNormalized.orEmpty()
                        ),
                        type = type,
                        isDeleted = deleted,
                        remoteId = remoteId
                )

        fun AddressBookmark.toEntity() =
                AddressBookmarkEntity().apply {
                    // Sets both dates to one new now() value, so a converted entity carries no
                    // stored creation date.
                    initDates()
                    // An idLocal of 0 leaves the id unset, letting Room generate one on insert.
                    id = this@toEntity.idLocal
                    type = this@toEntity.type
                    name = this@toEntity.name
                    nameNormalized = this@toEntity.name.normalizeForDb()
                    deleted = this@toEntity.synchronisationType == SynchronisationType.DELETED
                    remoteId = this@toEntity.idRemote
                    // With no address, all six address columns keep their null defaults.
                    this@toEntity.address?.let { address ->
                        streetNumber = address.streetNumber
                        // this. is needed because the lambda parameter named address shadows the
                        // property.
                        this.address = address.streetAddress
                        addressNormalized = address.streetAddress?.normalizeForDb()
                        addressCity = address.city
                        // Normalized columns stay null whenever their source value is null.
                        addressCityNormalized = address.city?.normalizeForDb()
                        addressPostalCode = address.postalCode
                    }
                    latitude = this@toEntity.coordinates.latitude
                    longitude = this@toEntity.coordinates.longitude
                }
    }
}
