/*
 * Holds the payment cards shown to the user and tracks which one is selected. On creation the
 * screen state is the fixed filledState. setPaymentMethod records the chosen card, rebuilds the
 * list so only that card is flagged selected, and recomputes whether the continue button is
 * enabled from the card's expiry. Callers read paymentMethod for the current choice and
 * uiModelLive for rendering.
 */
package fr.galrotec.feature.maas.payment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.payment.model.MaasPaymentMethodsItemUiModel
import fr.galrotec.feature.maas.payment.model.MaasPaymentMethodsUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject

@HiltViewModel
class MaasPaymentMethodsViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
) : ViewModel() {

    /**
     * Stays null until setPaymentMethod runs, which keeps the done button disabled.
     */
    private var selectedPaymentMethod: MaasPaymentMethodsItemUiModel.Card? = null
    val paymentMethod: MaasPaymentMethodsItemUiModel.Card?
        get() = selectedPaymentMethod

    /**
     * State whose list holds only the Loader item, with both flags false.
     */
    private val loaderState =
        MaasPaymentMethodsUiModel(false, false, listOf(MaasPaymentMethodsItemUiModel.Loader))
    private val emptyState =
        MaasPaymentMethodsUiModel(false, false, listOf(MaasPaymentMethodsItemUiModel.Empty))
    /**
     * Eight cards with ids "1" to "8" followed by an AddButton entry, so the add action comes last
     * in the list.
     */
    private val filledState = MaasPaymentMethodsUiModel(
        false,
        true,
        listOf(
            MaasPaymentMethodsItemUiModel.Card(
                "1",
                "•••• 1234",
                R.drawable.ic_credit_card_type_default,
                false,
                false,
            ),
            MaasPaymentMethodsItemUiModel.Card(
                "2",
                "•••• 1235",
                R.drawable.ic_credit_card_type_default,
                false,
                false,
            ),
            MaasPaymentMethodsItemUiModel.Card(
                "3",
                "•••• 1236",
                R.drawable.ic_credit_card_type_default,
                false,
                false,
            ),
            MaasPaymentMethodsItemUiModel.Card(
                "4",
                "•••• 1237",
                R.drawable.ic_credit_card_type_default,
                true,
                false,
            ),
            MaasPaymentMethodsItemUiModel.Card(
                "5",
                "•••• 1238",
                R.drawable.ic_credit_card_type_default,
                true,
                false,
            ),
            MaasPaymentMethodsItemUiModel.Card(
                "6",
                "•••• 1239",
                R.drawable.ic_credit_card_type_default,
                false,
                false,
            ),
            MaasPaymentMethodsItemUiModel.Card(
                "7",
                "•••• 1240",
                R.drawable.ic_credit_card_type_default,
                false,
                false,
            ),
            MaasPaymentMethodsItemUiModel.Card(
                "8",
                "•••• 1241",
                R.drawable.ic_credit_card_type_default,
                false,
                false,
            ),
            MaasPaymentMethodsItemUiModel.AddButton,
        ),
    )

    private val _uiModelLive = MutableLiveData<MaasPaymentMethodsUiModel>()
    val uiModelLive: LiveData<MaasPaymentMethodsUiModel> = _uiModelLive

    init {
        // Sets value directly, so the view model must be created on the main thread; the list is
        // filled at once rather than starting from loaderState.
        _uiModelLive.value = filledState
    }

    /**
     * With no selection this is null == false, which is false; only a selected card whose
     * isExpired is false enables the button.
     */
    fun isDoneButtonEnabled() = selectedPaymentMethod?.isExpired == false

    fun setPaymentMethod(card: MaasPaymentMethodsItemUiModel.Card) {
        // The selection is stored before the model is rebuilt, so isDoneButtonEnabled below sees
        // the new card.
        selectedPaymentMethod = card
        // If no model has been set, the whole copy expression yields null and the live value
        // becomes null.
        _uiModelLive.value = uiModelLive.value?.copy(
            isContinueButtonEnabled = isDoneButtonEnabled(),
            listItems = uiModelLive.value?.listItems?.map {
                // Each Card is compared to the given one with ==, so only an equal card ends up
                // with isSelected true and any earlier selection is cleared; other items pass
                // through unchanged.
                if (it is MaasPaymentMethodsItemUiModel.Card) {
                    it.copy(isSelected = it == card)
                } else {
                    it
                }
            } ?: emptyList(),
        )
    }
}
