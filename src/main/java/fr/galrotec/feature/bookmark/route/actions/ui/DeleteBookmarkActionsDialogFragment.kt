/*
 * Shows a dialog with one delete action for a bookmark whose extras come in through the fragment
 * arguments. show creates the fragment, puts the extras in its arguments bundle and displays it.
 * onCreate reads them back and fails at once when they are absent, and onCreateView builds the
 * action list. Tapping delete passes the bookmark id to the activity-scoped view model and closes
 * the dialog.
 */
package fr.galrotec.feature.bookmark.route.actions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.bookmark.route.actions.R
import fr.galrotec.feature.bookmark.route.actions.viewmodel.BookmarkRouteActionsViewModel
import fr.galrotec.library.design.ui.widget.ActionsView
import fr.galrotec.library.navigation.extras.EditBookmarkExtras

@AndroidEntryPoint
class DeleteBookmarkActionsDialogFragment : Hilt_DeleteBookmarkActionsDialogFragment() {

    /**
     * Scoped to the hosting activity, so this instance outlives the dialog itself.
     */
    private val viewModel: BookmarkRouteActionsViewModel by activityViewModels()

    private lateinit var deleteBookmarkExtras: EditBookmarkExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are restored when the fragment is recreated, so this read also works after a
        // configuration change; missing extras throw instead of leaving the field uninitialized.
        deleteBookmarkExtras = arguments?.getParcelable(ARGUMENT_BOOKMARK_EXTRAS_KEY)
            ?: throw IllegalArgumentException("Aucune donnée de favori pour laquelle afficher des actions")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns no view when the fragment has no context.
        val context = context ?: return null
        return ActionsView(context).apply {
            addAction(
                ActionsView.ActionItem.TextIdActionItem(
                    R.drawable.ic_delete,
                    R.string.bookmark_actions_delete,
                ),
                ::onDeleteClick,
            )
        }
    }

    private fun onDeleteClick() {
        // A null bookmark id ends the click without deleting anything or closing the dialog.
        val bookmarkId = deleteBookmarkExtras.bookmarkId ?: return
        viewModel.deleteBookmark(bookmarkId)
        closeDialog()
    }

    companion object {

        private const val ARGUMENT_BOOKMARK_EXTRAS_KEY = "argument_bookmark_extras"

        fun show(
            fragmentActivity: FragmentActivity,
            deleteBookmarkExtras: EditBookmarkExtras,
        ) {
            DeleteBookmarkActionsDialogFragment().apply {
                arguments = bundleOf(ARGUMENT_BOOKMARK_EXTRAS_KEY to deleteBookmarkExtras)
            }.show(
                fragmentActivity.supportFragmentManager,
                DeleteBookmarkActionsDialogFragment::class.java.name,
            )
        }
    }
}
