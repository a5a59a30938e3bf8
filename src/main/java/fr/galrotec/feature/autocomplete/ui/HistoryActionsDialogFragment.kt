/*
 * Shows a dialog of actions for one history point: add a bookmark (optional), delete that point,
 * or delete all points. The static show method packs the point id and bookmark flag into the
 * arguments, and onCreate reads them back before onCreateView builds the action list. Each click
 * hands the stored id to the view model and then calls Views.closeDialog. Delete events from the
 * view model's event flow are passed to the host activity, which must implement the listener
 * interface so that onAttach can cast it.
 */
package fr.galrotec.feature.autocomplete.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.autocomplete.R
import fr.galrotec.feature.autocomplete.viewmodel.HistoryActionsViewModel
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.Views
import fr.galrotec.library.design.ui.widget.ActionsView
import fr.galrotec.shared.front.core.listeners.HistoryActionsDialogInteractionListener
import kotlinx.coroutines.flow.collectLatest
import kotlin.properties.Delegates

@AndroidEntryPoint
class HistoryActionsDialogFragment : Hilt_HistoryActionsDialogFragment() {

    /**
     * Assigned in onAttach, so it is set before any view-model event can reach handleEvent.
     */
    private lateinit var parentActivity: HistoryActionsDialogInteractionListener

    private val viewModel: HistoryActionsViewModel by viewModels()
    /**
     * A notNull delegate throws IllegalStateException if this is read before onCreate assigns it.
     */
    private var historyPointId: Int by Delegates.notNull()
    private var showAddBookmark: Boolean = false

    companion object {
        private const val EXTRA_HISTORY_POINT_ID = "extra_history_point_id"
        private const val EXTRA_SHOW_ADD_BOOKMARK = "extra_show_add_bookmark"

        /**
         * The class name is used as the fragment manager tag.
         */
        fun show(
            fragmentActivity: FragmentActivity,
            historyPointId: Int,
            showAddBookmark: Boolean
        ) {
            HistoryActionsDialogFragment().apply {
                arguments = bundleOf(
                    EXTRA_HISTORY_POINT_ID to historyPointId,
                    EXTRA_SHOW_ADD_BOOKMARK to showAddBookmark
                )
            }.show(fragmentActivity.supportFragmentManager, HistoryActionsDialogFragment::class.java.name)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Rethrows the failed cast with a message that names the interface the host must
            // implement.
            parentActivity = context as HistoryActionsDialogInteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent activity doesn't implement '${HistoryActionsDialogInteractionListener::class.java}'")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so this only throws when arguments is null. A
        // bundle without the id yields point 0.
        historyPointId = arguments?.getInt(EXTRA_HISTORY_POINT_ID) ?: throw IllegalArgumentException(
            "Aucun id de point d'historique pour lequel afficher des actions"
        )
        showAddBookmark = arguments?.getBoolean(EXTRA_SHOW_ADD_BOOKMARK) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns no view if the fragment has no context.
        val context = context ?: return null
        return ActionsView(context).apply {
            // The bookmark entry is added first and only when the flag is true. The two delete
            // actions always follow.
            if (showAddBookmark) addAction(
                ActionsView.ActionItem.TextIdActionItem(R.drawable.ic_bookmark, R.string.history_actions_add_bookmark),
                ::onBookmarkClick
            )
            addAction(ActionsView.ActionItem.TextIdActionItem(R.drawable.ic_delete, R.string.history_actions_delete_item), ::onDeleteClick)
            addAction(ActionsView.ActionItem.TextIdActionItem(R.drawable.ic_delete, R.string.history_actions_delete_all), ::onDeleteAllClick)
        }
    }

    private fun onBookmarkClick() {
        viewModel.saveBookmark(historyPointId)
        Views.closeDialog(this)
    }

    private fun onDeleteClick() {
        viewModel.deleteHistoryPoint(historyPointId)
        Views.closeDialog(this)
    }

    private fun onDeleteAllClick() {
        viewModel.deleteAllHistoryPoints()
        Views.closeDialog(this)
    }

    /**
     * Only the Delete event is handled. It tells the host activity that a history point was
     * removed.
     */
    private fun handleEvent(event: HistoryActionsViewModel.UiEvent) {
        when (event) {
            is HistoryActionsViewModel.UiEvent.Delete -> {
                parentActivity.onHistoryPointDeleted()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted {
            // collectLatest cancels a handler that is still running when a newer event arrives.
            viewModel.eventFlow.collectLatest { event ->
                handleEvent(event)
            }
        }
    }

}
