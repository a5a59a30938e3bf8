/*
 * Dialog offering one action, adding a suggested link as a bookmark. show() packs the extras into
 * the fragment arguments, onCreate reads them back, and onCreateView builds the single action.
 * Clicking it saves through the activity-scoped view model and then closes the dialog.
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
import fr.galrotec.library.core.android.utils.Views
import fr.galrotec.library.design.ui.widget.ActionsView
import fr.galrotec.library.navigation.extras.AddBookmarkExtras

/** Fenêtre contenant des actions pour un lien suggéré. */
@AndroidEntryPoint
class AddBookmarkActionDialogFragment : Hilt_AddBookmarkActionDialogFragment() {

    companion object {

        /**
         * Shared by show() and onCreate(); both must use the same key or onCreate fails.
         */
        private const val ARGUMENT_KEY = "argument_add_bookmark_extra"

        /** Crée la fenêtre de dialogue et l'affiche. */
        fun show(fragmentActivity: FragmentActivity, addBookmarkExtra: AddBookmarkExtras) {
            // Passing data through arguments rather than a constructor lets the fragment manager
            // restore it when the dialog is recreated.
            val dialog = AddBookmarkActionDialogFragment().also {
                it.arguments = bundleOf(
                    ARGUMENT_KEY to addBookmarkExtra,
                )
            }

            dialog.show(
                /* manager = */ fragmentActivity.supportFragmentManager,
                /* tag = */ AddBookmarkActionDialogFragment::class.java.name,
            )
        }
    }

    /** Donnée sur laquelle on propose des actions. */
    private lateinit var addBookmarkExtras: AddBookmarkExtras

    /**
     * Scoped to the hosting activity, so the save is handled by the same view model instance the
     * activity and its other fragments use.
     */
    private val viewModel by activityViewModels<BookmarkRouteActionsViewModel>()

    /**
     * Un bookmark est ajouté.
     */
    private fun onAddClick() {
        // Saves before closing; this call only reads the extras already set in onCreate.
        viewModel.saveBookmark(addBookmarkExtras)
        Views.closeDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws IllegalArgumentException if the dialog was created without show() or without the
        // extras, so onAddClick never sees an uninitialized value.
        addBookmarkExtras = requireNotNull(arguments?.getParcelable(ARGUMENT_KEY)) {
            "Aucune donnée de suggestion pour laquelle afficher des actions"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without an attached context this returns null, leaving the dialog with no content view.
        return context?.let {
            val actionList = ActionsView(it).apply {
                addAction(
                    actionItem = ActionsView.ActionItem.TextIdActionItem(R.drawable.ic_bookmark, R.string.bookmark_actions_add),
                    actionHandler = this@AddBookmarkActionDialogFragment::onAddClick,
                )
            }
            return@let actionList
        }
    }
}
