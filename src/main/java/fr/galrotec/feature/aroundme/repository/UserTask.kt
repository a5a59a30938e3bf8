/*
 * Turns the user's address bookmarks into map items: its single job reads all bookmarks
 * synchronously, drops those whose coordinates report none, and converts the rest with
 * BookmarkAddressItem.toBookmarkAddressItem.
 */
package fr.galrotec.feature.aroundme.repository

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.domain.poi.repositories.PoiTask
import fr.galrotec.feature.aroundme.model.BookmarkAddressItem

import java.util.concurrent.Executor

class UserTask(
    executor: Executor,
    private val bookmarkRepository: BookmarkRepository
) : PoiTask(executor) {

    override fun addTaskJobs(taskJobs: MutableCollection<() -> Collection<IsPoiItem>>) {
        taskJobs.add {
            bookmarkRepository.allAddressBookmarkPointSync
                .filter { it.coordinates.hasCoordinates() }
                .map { bookmark -> BookmarkAddressItem.toBookmarkAddressItem(bookmark) }
        }
    }
}
