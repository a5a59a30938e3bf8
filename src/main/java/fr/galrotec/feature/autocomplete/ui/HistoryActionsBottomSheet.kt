/*
 * Shows a bottom sheet of actions for one history entry: saving it as a bookmark (optional),
 * deleting it, or deleting all history. Each action calls the view model, then onDismiss, so the
 * sheet is dismissed after any choice.
 */
package fr.galrotec.feature.autocomplete.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import fr.galrotec.designcompose.components.OptionsBottomSheet
import fr.galrotec.designcompose.components.OptionsBottomSheetItemData
import fr.galrotec.feature.autocomplete.R
import fr.galrotec.feature.autocomplete.viewmodel.HistoryActionsViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * The composable passes index unchanged to saveBookmark and deleteHistoryPoint and does not check
 * its range.
 */
@Composable
fun HistoryActionsBottomSheet(
    index: Int,
    showAddBookmark: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    model: HistoryActionsViewModel = hiltViewModel(),
) {
    val items = buildList {
        // When showAddBookmark is false the list has two items; when true it has three, with the
        // bookmark first.
        if (showAddBookmark) {
            add(
                OptionsBottomSheetItemData(
                    icon = R.drawable.ic_bookmark,
                    text = TextContent.TextResource(R.string.history_actions_add_bookmark),
                    action = { model.saveBookmark(index); onDismiss() },
                ),
            )
        }
        add(
            OptionsBottomSheetItemData(
                icon = R.drawable.ic_delete,
                text = TextContent.TextResource(R.string.history_actions_delete_item),
                action = { model.deleteHistoryPoint(index); onDismiss() },
            ),
        )
        // Clearing ignores index, and both delete items share one icon, differing only by text.
        add(
            OptionsBottomSheetItemData(
                icon = R.drawable.ic_delete,
                text = TextContent.TextResource(R.string.history_actions_delete_all),
                action = { model.deleteAllHistoryPoints(); onDismiss() },
            ),
        )
    }

    // The sheet also receives the same onDismiss that each action calls.
    OptionsBottomSheet(items, onDismiss, modifier)
}
