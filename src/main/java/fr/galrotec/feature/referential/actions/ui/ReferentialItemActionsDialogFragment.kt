/*
 * Shows a small actions menu for a referential item, with a single entry chosen by the view
 * model's menu type, and hands the chosen bookmark add or delete to the view model. The view model
 * is set up from the fragment arguments in onCreate, before onCreateView reads the menu type. When
 * the view model runs the block passed to it, the dialog dismisses itself and then calls the
 * matching constructor listener.
 */
package fr.galrotec.feature.referential.actions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.referential.actions.R
import fr.galrotec.feature.referential.actions.viewmodel.ReferentialItemActionsViewModel
import fr.galrotec.library.design.ui.widget.ActionsView

@AndroidEntryPoint
class ReferentialItemActionsDialogFragment(
    private val onBookmarkAddedListener: () -> Unit = {},
    private val onBookmarkDeletedListener: () -> Unit = {}
) : Hilt_ReferentialItemActionsDialogFragment() {

    private val viewModel: ReferentialItemActionsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateView, which reads menuType from the state these arguments
        // set up.
        viewModel.init(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ActionsView {
        val root = ActionsView(requireContext())

        // Menu types 1 and 3 offer deletion, 2 offers a quick bookmark add
        when (viewModel.menuType) {
            1 -> {
                root.addAction(
                    ActionsView.ActionItem.TextIdActionItem(
                        R.drawable.ic_delete,
                        R.string.referential_action_delete_bookmark_station
                    ),
                    ::deleteBookmarkStations
                )
            }

            2 -> {
                root.addAction(
                    ActionsView.ActionItem.TextIdActionItem(
                        R.drawable.ic_star,
                        R.string.referential_action_fast_add_bookmark_station
                    ),
                    ::addToBookmarkStations
                )
            }

            3 -> {
                root.addAction(
                    ActionsView.ActionItem.TextIdActionItem(
                        R.drawable.ic_delete,
                        R.string.referential_action_delete_bookmark_station
                    ),
                    ::deleteBookmarkStations
                )
            }
        }

        return root
    }

    private fun addToBookmarkStations() {
        // The block goes to the view model; when it runs, the dialog closes before the caller's
        // add listener is notified.
        viewModel.addToBookmarkStations {
            dismiss()
            onBookmarkAddedListener()
        }
    }

    private fun deleteBookmarkStations() {
        // Same order as the add path, but it notifies the delete listener.
        viewModel.deleteBookmarkStations {
            dismiss()
            onBookmarkDeletedListener()
        }
    }
}
