/*
 * Loads discounted product prices through the use case and turns them into a screen state: a price
 * table, a daily-cap sentence and a subscribe button. The screen sends actions through sendIntent,
 * so Init must come first to leave Loading. Success fills the table and cap. Failure still yields
 * Content, with no table and an empty cap. The button's click goes back through sendIntent, which
 * emits a one-shot navigation event on uiEvent.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.nlp.NlpProductsDiscountDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpProductDiscountsUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.RowUiModel
import fr.galrotec.feature.tickets.component.TableUiModel
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.utils.toPriceFormat
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
internal class NlpProductDetailViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val nlpProductDiscountsUseCase: NlpProductDiscountsUseCase,
) : ViewModel() {

    /**
     * Only this class writes the state. uiState is a read-only view of it that starts sharing on
     * its first collector.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    internal val uiState: StateFlow<UiState> = _uiState.stateIn(viewModelScope, SharingStarted.Lazily, UiState.Loading)

    /**
     * One-shot navigation events, kept apart from the state so that they are not shown again when
     * a collector re-subscribes.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    internal sealed interface UiState {
        data object Loading : UiState
        data class Content(
            val priceTable: TableUiModel?,
            val dailyCapPriceDescription: String,
            val button: RssButtonUiModel,
        ) : UiState
    }

    internal sealed interface UiEvent {
        data object ToNlpAccess : UiEvent
        data object ToConsult : UiEvent
    }

    sealed interface UiAction {
        data object Init : UiAction
        data object SubscriptionClicked : UiAction
    }

    /**
     * Resets to Loading first, so a repeated Init shows the spinner again before the new result
     * replaces it.
     */
    private suspend fun initData() {
        _uiState.update { UiState.Loading }
        nlpProductDiscountsUseCase()
            .onRight { onSuccessUiState(it) }
            .onLeft { onNoInformationUiState() }
    }

    /**
     * Both the table and the cap text are empty, but the description and the button still render.
     */
    private fun onNoInformationUiState() = onUpdateUiState(null, "")

    private fun onSuccessUiState(response: NlpProductsDiscountDomain) {
        val priceTableTitle = TableUiModel(
            title = context.getString(R.string.tickets_nlp_product_table_title),
            header = RowUiModel(
                text = listOf(
                    context.getString(R.string.tickets_nlp_product_table_col1),
                    context.getString(R.string.tickets_nlp_product_table_col2),
                    context.getString(R.string.tickets_nlp_product_table_col3),
                ),
            ),
            rows = response.productsDiscount.map {
                // Columns follow the three header strings; the last uses the discount price, or
                // the standard price when it is null. A product with standard 2.00 and no discount
                // shows 2.00 twice.
                RowUiModel(
                    text = listOf(
                        it.displayName,
                        it.standardPrice.toPriceFormat().toString(),
                        (it.discountPrice ?: it.standardPrice).toPriceFormat().toString(),
                    ),
                )
            },
        )
        // A cap of 5.00 gives " (" + formatted price + ")", filled into the description string.
        onUpdateUiState(
            priceTableTitle,
            " (" + response.dailyCap.toPriceFormat() + ")",
        )
    }

    /**
     * Both the success and failure paths build Content here, so the button and description stay
     * the same in either case.
     */
    private fun onUpdateUiState(priceTable: TableUiModel?, dailyCap: String) {
        _uiState.update {
            UiState.Content(
                priceTable = priceTable,
                dailyCapPriceDescription = context.getString(
                    R.string.tickets_nlp_product_first_argument_second_paragraph_description,
                    dailyCap,
                ),
                button = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.tickets_nl_plus_product_detail_subscribe_btn),
                    ),
                    onClick = { sendIntent(UiAction.SubscriptionClicked) },
                ),
            )
        }
    }

    /**
     * Each call starts its own coroutine in viewModelScope, so calls do not wait for one another
     * and are cancelled when the ViewModel is cleared.
     */
    internal fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.Init -> initData()
                is UiAction.SubscriptionClicked -> _uiEvent.emit(UiEvent.ToNlpAccess)
            }
        }
    }
}
