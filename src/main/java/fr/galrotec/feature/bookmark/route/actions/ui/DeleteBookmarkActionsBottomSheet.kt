/*
 * Shows a bottom sheet with a single delete option that asks the view model to delete the given
 * bookmark and then closes the sheet.
 */
package fr.galrotec.feature.bookmark.route.actions.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import fr.galrotec.designcompose.components.OptionsBottomSheet
import fr.galrotec.designcompose.components.OptionsBottomSheetItemData
import fr.galrotec.feature.bookmark.route.actions.R
import fr.galrotec.feature.bookmark.route.actions.viewmodel.BookmarkRouteActionsViewModel
import fr.galrotec.library.core.model.TextContent

@Composable
internal fun DeleteBookmarkActionsBottomSheet(
    bookmarkId: Int,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BookmarkRouteActionsViewModel = hiltViewModel(),
) {
    // Choosing the option calls deleteBookmark before onDismiss, so the delete request is made
    // before the sheet goes away; onDismiss also handles closing without a choice.
    OptionsBottomSheet(
        listOf(
            OptionsBottomSheetItemData(
                R.drawable.ic_delete,
                TextContent.TextResource(R.string.bookmark_actions_delete),
                { viewModel.deleteBookmark(bookmarkId); onDismiss() },
            ),
        ),
        onDismiss,
        modifier,
    )
}
