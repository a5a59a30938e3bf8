/*
 * Shows a home card's actions in a dialog and applies the chosen one through the activity-scoped
 * HomeCardViewModel. newInstance packs the id, version and actions into the arguments, and lazy
 * properties read them back on first use. onCreateView builds an ActionsView with one item per
 * action, and a tap runs handleAction and then closes the dialog. Only DO_NOT_SHOW and HIDE have
 * an effect: both hide the card, with "home_communication_card" routed to hideInfoCard and every
 * other id to hideCard.
 */
package fr.galrotec.app.android.home.card.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.app.android.home.card.model.ActionType
import fr.galrotec.app.android.home.card.model.HomeCardActionUiModel
import fr.galrotec.app.android.home.card.model.defaultIconRes
import fr.galrotec.app.android.home.card.model.defaultText
import fr.galrotec.app.android.home.card.viewmodel.HomeCardViewModel
import fr.galrotec.library.core.android.utils.Views
import fr.galrotec.library.design.ui.widget.ActionsView
import timber.log.Timber

@AndroidEntryPoint
class HomeCardActionsDialogFragment : Hilt_HomeCardActionsDialogFragment() {

  /**
   * It is shared with the host activity, so a hide done here reaches the view model the home
   * screen uses.
   */
  private val viewModel: HomeCardViewModel by activityViewModels()

  private val cardId: String by lazy {
    requireNotNull(arguments?.getString(CARD_ID)) {
      "Aucun identifiant de card fourni"
    }
  }

  /**
   * This throws only when the whole arguments bundle is missing; a missing key reads as 0L from
   * getLong.
   */
  private val cardVersion: Long by lazy {
    (arguments ?: throw IllegalArgumentException("Aucune version de card fournie"))
      .getLong(CARD_VERSION)
  }

  private val cardActions: List<HomeCardActionUiModel> by lazy {
    requireNotNull(
      arguments?.getParcelableArrayList<HomeCardActionUiModel>(CARD_ACTIONS)
    ) {
      "Aucune action de card fournie"
    }
  }

  private fun handleAction(id: String, version: Long, action: HomeCardActionUiModel) {
    when (id) {
      "home_communication_card" -> {
        when (action.type) {
          ActionType.DO_NOT_SHOW,
          ActionType.HIDE -> viewModel.hideInfoCard(version)
          else -> Timber.d("[HomeCard] Action non implémentée : $action")
        }
      }
      else -> {
        when (action.type) {
          ActionType.DO_NOT_SHOW,
          ActionType.HIDE -> viewModel.hideCard(id, version)
          else -> Timber.d("[HomeCard] Action non implémentée : $action")
        }
      }
    }
  }

  /**
   * A null icon falls back to the type's default. A null or blank text falls back to the type's
   * default text, and other text is trimmed, so "  Masquer " becomes "Masquer".
   */
  private fun HomeCardActionUiModel.toActionItem(context: Context): ActionsView.ActionItem =
    ActionsView.ActionItem.TextActionItem(
      iconRes ?: type.defaultIconRes(),
      text?.takeIf { it.isNotBlank() }?.trim() ?: type.defaultText(context)
    )

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Returns no view while the fragment has no context.
    val context = context ?: return null
    return ActionsView(context).apply {
      cardActions.forEach { action ->
        addAction(action.toActionItem(context)) {
          // The action is applied before the dialog is closed.
          handleAction(cardId, cardVersion, action)
          Views.closeDialog(this@HomeCardActionsDialogFragment)
        }
      }
    }
  }

  companion object {
    private const val CARD_ID = "card_id"
    private const val CARD_VERSION = "card_version"
    private const val CARD_ACTIONS = "card_actions"

    fun newInstance(
      id: String,
      version: Long,
      actions: List<HomeCardActionUiModel>,
    ) = HomeCardActionsDialogFragment().apply {
      arguments = bundleOf(
        CARD_ID to id,
        CARD_VERSION to version,
        CARD_ACTIONS to ArrayList(actions)
      )
    }
  }
}
