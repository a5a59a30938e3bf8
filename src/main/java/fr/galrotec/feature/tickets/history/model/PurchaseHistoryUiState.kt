/*
 * Describes each state the purchase history screen can show as one sealed hierarchy, so an
 * exhaustive when over PurchaseHistoryUiState covers loading, a loaded list, empty and error
 * cases. The Cs variants sit beside the plain ones with their own default texts and, for the list,
 * two extra buttons. Most fields default to string, drawable or raw resource ids, so callers
 * usually supply only the buttons and the click actions.
 */
package fr.galrotec.feature.tickets.history.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R

sealed interface PurchaseHistoryUiState {

    /**
     * Five left/right pairs of raw resource ids that alternate between the a and b sets, ending on
     * a. Every field has a default, so Loading() needs no arguments.
     */
    @Immutable
    data class Loading(
        val lottieItems: List<Pair<Int, Int>> = listOf(
            Pair(R.raw.history_skeleton_left_a, R.raw.history_skeleton_right_a),
            Pair(R.raw.history_skeleton_left_b, R.raw.history_skeleton_right_b),
            Pair(R.raw.history_skeleton_left_a, R.raw.history_skeleton_right_a),
            Pair(R.raw.history_skeleton_left_b, R.raw.history_skeleton_right_b),
            Pair(R.raw.history_skeleton_left_a, R.raw.history_skeleton_right_a),
        ),
    ) : PurchaseHistoryUiState

    @Stable
    data class History(
        val purchases: List<TicketsPurchaseHistoryUiModel>,
    ) : PurchaseHistoryUiState {
        /**
         * Pairs each row's display data with its click callback. Kotlin compares lambdas by
         * reference, so two rows with equal items but different lambda instances are not equal.
         */
        data class TicketsPurchaseHistoryUiModel(
            val item: TicketsHistoryItemUiModel,
            val action: () -> Unit,
        )
    }

    @Stable
    data class CsHistory(
        val purchases: List<TicketsPurchaseHistoryUiModel>,
        val primaryButton: RssButtonUiModel,
        val secondaryButton: RssButtonUiModel,
    ) : PurchaseHistoryUiState {
        /**
         * Same shape as the nested type in History but a distinct type, so rows from one state
         * cannot be passed to the other.
         */
        data class TicketsPurchaseHistoryUiModel(
            val item: TicketsHistoryItemUiModel,
            val action: () -> Unit,
        )
    }

    /**
     * Holds only a title and a description resource, with no animation list as in Loading.
     */
    @Stable
    data class CsLoading(
        @StringRes val title: Int =
            R.string.tickets_cs_missing_contracts_history_loader_title,
        @StringRes val description: Int =
            R.string.tickets_cs_missing_contracts_history_loader_description,
    ) : PurchaseHistoryUiState

    /**
     * Shared contract for empty screens: one icon, title and description, and a single required
     * button with no secondary action.
     */
    sealed interface EmptyUiState : PurchaseHistoryUiState {
        @get:DrawableRes
        val icon: Int

        @get:StringRes
        val title: Int

        @get:StringRes
        val description: Int

        val primaryButton: RssButtonUiModel

        companion object {
            /**
             * With the default false it returns the history empty button label; with true it
             * returns the shared continue label.
             */
            fun buttonLabelResId(isContinue: Boolean = false): Int {
                return when {
                    isContinue -> R.string.common_continue
                    else -> R.string.tickets_history_empty_button
                }
            }
        }

        @Immutable
        data class Menu(
            @DrawableRes override val icon: Int = R.drawable.ic_tickets_placeholder_gray,
            @StringRes override val title: Int = R.string.tickets_history_empty_title,
            @StringRes override val description: Int = R.string.tickets_history_empty_description,
            override val primaryButton: RssButtonUiModel,
        ) : EmptyUiState

        @Immutable
        data class Cs(
            @DrawableRes override val icon: Int = R.drawable.ic_tickets_placeholder_gray,
            @StringRes override val title: Int =
                R.string.tickets_cs_missing_contracts_history_empty_title,
            @StringRes override val description: Int =
                R.string.tickets_cs_missing_contracts_history_error_description,
            override val primaryButton: RssButtonUiModel,
        ) : EmptyUiState
    }

    /**
     * Adds an optional secondary button to the same fields as the empty states.
     */
    sealed interface ErrorUiState : PurchaseHistoryUiState {
        @get:DrawableRes
        val icon: Int

        @get:StringRes
        val title: Int

        @get:StringRes
        val description: Int

        val primaryButton: RssButtonUiModel

        val secondaryButton: RssButtonUiModel?

        @Immutable
        data class Generic(
            @DrawableRes override val icon: Int = R.drawable.img_magnifier,
            @StringRes override val title: Int = R.string.template_error_title,
            @StringRes override val description: Int = R.string.template_error_description,
            override val primaryButton: RssButtonUiModel,
            override val secondaryButton: RssButtonUiModel?,
        ) : ErrorUiState

        /**
         * Overrides secondaryButton with a non-null type, which Kotlin allows because a non-null
         * type is a subtype of the nullable one, so a network error always carries two buttons.
         */
        @Immutable
        data class NetWork(
            @DrawableRes override val icon: Int = R.drawable.img_sad_cloud,
            @StringRes override val title: Int = R.string.template_network_error_title,
            @StringRes override val description: Int = R.string.tickets_history_network_error_description,
            override val primaryButton: RssButtonUiModel,
            override val secondaryButton: RssButtonUiModel,
        ) : ErrorUiState

        /**
         * Uses the same gray placeholder icon and description resource as EmptyUiState.Cs but a
         * general error title.
         */
        @Immutable
        data class CsGeneric(
            @DrawableRes override val icon: Int = R.drawable.ic_tickets_placeholder_gray,
            @StringRes override val title: Int = R.string.common_error_happened,
            @StringRes override val description: Int =
                R.string.tickets_cs_missing_contracts_history_error_description,
            override val primaryButton: RssButtonUiModel,
            override val secondaryButton: RssButtonUiModel?,
        ) : ErrorUiState

    }
}
