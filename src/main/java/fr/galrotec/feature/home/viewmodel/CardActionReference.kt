/*
 * Wraps the view model's card-action handler as a plain function value, so a caller that only
 * holds the function still reaches handleCardAction with the same action.
 */
package fr.galrotec.feature.home.viewmodel

import fr.galrotec.feature.home.models.HomeCardActionUiModel

internal class CardActionReference(
    private val viewModel: HomeViewModel
) : (HomeCardActionUiModel) -> Unit {
    fun dispatchCardAction(action: HomeCardActionUiModel) {
        viewModel.handleCardAction(action)
    }

    override fun invoke(action: HomeCardActionUiModel) {
        dispatchCardAction(action)
    }
}
