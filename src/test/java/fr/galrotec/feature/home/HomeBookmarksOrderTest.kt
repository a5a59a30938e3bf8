package fr.galrotec.feature.home

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.feature.home.mappers.toUiModel
import fr.galrotec.feature.home.models.HomeBookmarkType
import fr.galrotec.library.core.model.TextContent
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The home's bookmark row: home first, then work, then the other bookmarks in their order, then an
 * empty "other" slot; a missing home or work bookmark leaves an empty slot in its place.
 */
class HomeBookmarksOrderTest {

    private fun bookmark(id: Int, name: String, type: AddressBookmark.Type) =
        AddressBookmark(idLocal = id, name = name, type = type, coordinates = AddressBookmark.Coordinates(48.8, 2.3))

    @Test
    fun `home and work lead the row, others follow and an empty slot closes it`() {
        val row = listOf(
            bookmark(3, "Gym", AddressBookmark.Type.OTHER),
            bookmark(2, "Office", AddressBookmark.Type.WORK),
            bookmark(4, "Parents", AddressBookmark.Type.OTHER),
            bookmark(5, "Second office", AddressBookmark.Type.WORK),
        ).toUiModel()

        assertEquals(
            listOf(HomeBookmarkType.HOME, HomeBookmarkType.WORK, HomeBookmarkType.OTHER, HomeBookmarkType.OTHER, HomeBookmarkType.OTHER),
            row.map { it.type },
        )
        // No home bookmark: its slot is empty and has no long-click menu; only the first work one is kept.
        assertEquals(listOf(null, 2, 3, 4, null), row.map { it.id })
        assertEquals(listOf(true, false, false, false, true), row.map { it.isEmpty })
        assertEquals(listOf(false, true, true, true, false), row.map { it.isLongClickEnabled })
        assertEquals(TextContent.TextString("Gym"), row[2].text)
    }
}
