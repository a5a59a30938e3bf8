/*
 * Room result row pairing an address bookmark with a history point. The bookmark_ and hp_ prefixes
 * keep the two entities' columns apart, so equal names cannot clash. Its companion maps one row or
 * a list to the domain BookmarkPoint.
 */
package fr.galrotec.library.database.user.entity

import androidx.room.Embedded

data class BookmarkPoint(
        @Embedded(prefix = "bookmark_")
        val bookmark: AddressBookmarkEntity,
        @Embedded(prefix = "hp_")
        val historyPointEntity: HistoryPointEntity
) {
    companion object {
        fun BookmarkPoint.toDomain() =
                fr.galrotec.domain.bookmark.models.BookmarkPoint(
                        addressBookmarkLegacy = with(AddressBookmarkEntity) { bookmark.toDomainLegacy() },
                        historyPoint = HistoryPointEntity.toDomain(historyPointEntity)
                )

        fun List<BookmarkPoint>.toDomain(): List<fr.galrotec.domain.bookmark.models.BookmarkPoint> =
                map { it.toDomain() }
    }
}
