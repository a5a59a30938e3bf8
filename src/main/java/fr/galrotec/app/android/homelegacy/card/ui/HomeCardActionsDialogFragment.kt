/*
 * Shows a card's actions as a dialog list and turns the chosen one into a hide request on
 * HomeCardViewModel. newInstance packs the card id, version and actions into the fragment
 * arguments, and lazy properties read them back on first use. The actions list is read when the
 * view is built, while the id and version are read only once an action is picked. dispatchAction
 * routes hide-type actions by card id and logs every other type.
 */
package fr.galrotec.app.android.homelegacy.card.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.app.android.homelegacy.card.viewmodel.HomeCardViewModel
import fr.galrotec.domain.home.models.ActionType
import fr.galrotec.feature.home.mappers.defaultIconRes
import fr.galrotec.feature.home.mappers.defaultText
import fr.galrotec.feature.home.models.HomeCardActionUiModel
import fr.galrotec.library.core.android.utils.Views
import fr.galrotec.library.design.ui.widget.ActionsView
import timber.log.Timber

@AndroidEntryPoint
class HomeCardActionsDialogFragment : Hilt_HomeCardActionsDialogFragment() {

    /**
     * Scoped to the activity, so this dialog shares the view model instance held by its host
     * activity.
     */
    private val viewModel by activityViewModels<HomeCardViewModel>()

    private val cardId: String by lazy {
        arguments?.getString(CARD_ID_KEY)
            ?: throw IllegalArgumentException("Aucun identifiant de card fourni")
    }

    /**
     * Throws only when the arguments are missing entirely; a missing key makes Bundle.getLong
     * return 0.
     */
    private val cardVersion: Long by lazy {
        arguments?.getLong(CARD_VERSION_KEY)
            ?: throw IllegalArgumentException("Aucune version de card fournie")
    }

    private val actions: List<HomeCardActionUiModel> by lazy {
        arguments?.getParcelableArrayList(CARD_ACTIONS_KEY)
            ?: throw IllegalArgumentException("Aucune action de card fournie")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when the fragment has no context, so no action list is built.
        val actionsView = context?.let { context ->
            ActionsView(context).apply {
                actions.forEach { action ->
                    addAction(
                        action.toItem(context),
                        { onActionSelected(action) }
                    )
                }
            }
        }
        return actionsView
    }

    private fun onActionSelected(action: HomeCardActionUiModel) {
        dispatchAction(cardId, cardVersion, action)
        Views.closeDialog(this)
    }

    private fun dispatchAction(
        cardId: String,
        cardVersion: Long,
        action: HomeCardActionUiModel
    ) {
        // The communication card is hidden by version alone through hideInfoCard; any other id
        // goes to hideCard with both id and version. DO_NOT_SHOW and HIDE are handled alike.
        when (cardId) {
            "home_communication_card" -> {
                when (action.type) {
                    ActionType.DO_NOT_SHOW,
                    ActionType.HIDE -> viewModel.hideInfoCard(cardVersion)
                    else -> Timber.d("[HomeCard] Action non implémentée : $action")
                }
            }
            else -> {
                when (action.type) {
                    ActionType.DO_NOT_SHOW,
                    ActionType.HIDE -> viewModel.hideCard(cardId, cardVersion)
                    else -> Timber.d("[HomeCard] Action non implémentée : $action")
                }
            }
        }
    }

    /**
     * Uses the action's own text, trimmed, unless it is null or blank: "  Hide " becomes "Hide",
     * while "   " falls back to the type's default text. The icon always comes from the type.
     */
    private fun HomeCardActionUiModel.toItem(context: Context): ActionsView.ActionItem =
        ActionsView.ActionItem.TextActionItem(
            type.defaultIconRes(),
            text?.takeIf {
                it.isNotBlank()
            }?.trim() ?: type.defaultText(context)
        )

    companion object {

        private const val CARD_ID_KEY = "card_id"
        private const val CARD_VERSION_KEY = "card_version"
        private const val CARD_ACTIONS_KEY = "card_actions"

        fun newInstance(
            id: String,
            cardVersion: Long,
            actions: List<HomeCardActionUiModel>,
        ): HomeCardActionsDialogFragment =
            HomeCardActionsDialogFragment().apply {
                // The list is copied into an ArrayList stored under CARD_ACTIONS_KEY, the key the
                // actions property reads back.
                arguments = bundleOf(
                    CARD_ID_KEY to id,
                    CARD_VERSION_KEY to cardVersion,
                    CARD_ACTIONS_KEY to ArrayList(actions)
                )
            }
    }
}
