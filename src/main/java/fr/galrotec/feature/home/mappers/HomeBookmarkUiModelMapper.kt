/*
 * Builds the home screen's row of bookmark tiles from stored address bookmarks. toUiModel walks
 * the list once, turning bookmarks into filled tiles through toBookmarkModel and filling the
 * missing home or work slot, plus one trailing slot, with placeholders from defaultBookmarkModel.
 * The result therefore always starts with home and then work, and always ends with an empty OTHER
 * tile.
 */
package fr.galrotec.feature.home.mappers

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.feature.home.R
import fr.galrotec.feature.home.models.HomeBookmarkType
import fr.galrotec.feature.home.models.HomeBookmarkUiModel
import fr.galrotec.library.core.model.TextContent

/**
 * A filled tile is fully opaque, allows long-click and carries "min" as its duration unit. HOME
 * and WORK use fixed resource titles, while OTHER shows the bookmark's own name and also passes it
 * as the format argument of its accessibility text.
 */
private fun AddressBookmark.toBookmarkModel(): HomeBookmarkUiModel {
    return HomeBookmarkUiModel(
        id = idLocal,
        type = when (type) {
            AddressBookmark.Type.HOME -> HomeBookmarkType.HOME
            AddressBookmark.Type.WORK -> HomeBookmarkType.WORK
            AddressBookmark.Type.OTHER -> HomeBookmarkType.OTHER
        },
        text = when (type) {
            AddressBookmark.Type.HOME -> TextContent.TextResource(R.string.home_bookmark_home_title)
            AddressBookmark.Type.WORK -> TextContent.TextResource(R.string.home_bookmark_work_title)
            AddressBookmark.Type.OTHER -> TextContent.TextString(name)
        },
        contentDescription = when (type) {
            AddressBookmark.Type.HOME -> TextContent.TextResource(R.string.home_bookmark_home_accessibility_btn_filled)
            AddressBookmark.Type.WORK -> TextContent.TextResource(R.string.home_bookmark_work_accessibility_btn_filled)
            AddressBookmark.Type.OTHER -> TextContent.TextResource(R.string.home_bookmark_other_accessibility_btn_filled, listOf(name))
        },
        null,
        background = when (type) {
            AddressBookmark.Type.HOME -> R.drawable.img_home_bookmark_home
            AddressBookmark.Type.WORK -> R.drawable.img_home_bookmark_work
            AddressBookmark.Type.OTHER -> R.drawable.img_home_bookmark_other
        },
        backgroundAlpha = 1.0f,
        isEmpty = false,
        isLongClickEnabled = true,
        transportDurationUnitText = "min",
        isLoading = false
    )
}

/**
 * Empty placeholder with no id, shown at half alpha, opened by a tap but with no long-click menu. OTHER has no title or icon
 * here, unlike HOME and WORK.
 */
private fun defaultBookmarkModel(type: AddressBookmark.Type) = HomeBookmarkUiModel(
        id = null,
        type = when (type) {
            AddressBookmark.Type.HOME -> HomeBookmarkType.HOME
            AddressBookmark.Type.WORK -> HomeBookmarkType.WORK
            AddressBookmark.Type.OTHER -> HomeBookmarkType.OTHER
        },
        text = when (type) {
            AddressBookmark.Type.HOME -> TextContent.TextResource(R.string.home_bookmark_home_title)
            AddressBookmark.Type.WORK -> TextContent.TextResource(R.string.home_bookmark_work_title)
            AddressBookmark.Type.OTHER -> null
        },
        contentDescription =  when (type) {
            AddressBookmark.Type.HOME -> TextContent.TextResource(R.string.home_bookmark_home_accessibility_btn_empty)
            AddressBookmark.Type.WORK -> TextContent.TextResource(R.string.home_bookmark_work_accessibility_btn_empty)
            AddressBookmark.Type.OTHER -> TextContent.TextResource(R.string.home_bookmark_other_accessibility_btn_empty)
        },
        null,
        background = when (type) {
            AddressBookmark.Type.HOME -> R.drawable.img_home_bookmark_home
            AddressBookmark.Type.WORK -> R.drawable.img_home_bookmark_work
            AddressBookmark.Type.OTHER -> null
        },
        transportDurationUnitText = null,
        backgroundAlpha = 0.5f,
        isEmpty = true,
        isLongClickEnabled = false,
        isLoading = false
    )

/**
 * Example: [OTHER A, WORK W, HOME H1, HOME H2] gives [H1, W, A, empty OTHER]. H2 is dropped, and
 * an empty input gives [empty HOME, empty WORK, empty OTHER].
 */
internal fun List<AddressBookmark>.toUiModel(): List<HomeBookmarkUiModel> {
    return buildList {
        // These hold only the first HOME and the first WORK bookmark met, because the row has one
        // slot for each. Later bookmarks of the same type are skipped.
        var home: HomeBookmarkUiModel? = null
        var work: HomeBookmarkUiModel? = null
        this@toUiModel.forEach {
            when (it.type) {
                AddressBookmark.Type.HOME -> { if (home == null) home = it.toBookmarkModel() }
                AddressBookmark.Type.WORK -> { if (work == null) work = it.toBookmarkModel() }
                // OTHER tiles are appended in input order while the list holds only OTHER tiles,
                // so inserting home and work afterwards pushes them behind index 1.
                AddressBookmark.Type.OTHER -> add(it.toBookmarkModel())
            }
        }
        // Home must be inserted before work; otherwise index 1 would be taken before index 0 is
        // filled, and work would end up first.
        add(index = 0, element = home ?: defaultBookmarkModel(type = AddressBookmark.Type.HOME))
        add(index = 1, element = work ?: defaultBookmarkModel(type = AddressBookmark.Type.WORK))
        // The empty OTHER placeholder is appended even when OTHER bookmarks exist, so there is
        // always one blank tile at the end.
        add(element = defaultBookmarkModel(type = AddressBookmark.Type.OTHER))
    }
}
