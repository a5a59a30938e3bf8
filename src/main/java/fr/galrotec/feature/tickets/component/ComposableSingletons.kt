/*
 * Holds composable lambdas that call the ticket radio-button and discount-table components with
 * fixed sample data, each stored in a val so every access reuses one lambda.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    internal object RadioButtonSingleSelectionKt {
        /**
         * Each option pairs a label with an empty click lambda, so selecting one triggers no
         * action.
         */
        val radioSingleSelectionVerticalDemo: @Composable () -> Unit = {
            RadioButtonSingleSelectionVertical(
                listOf(
                    "option A" to {},
                    "option B" to {},
                ),
            )
        }

        /**
         * Same two options as the vertical variant, passed to the non-vertical component.
         */
        val radioSingleSelectionDemo: @Composable () -> Unit = {
            RadioButtonSingleSelection(
                listOf(
                    "option A" to {},
                    "option B" to {},
                ),
            )
        }
    }

    internal object TabComponent {
        /**
         * The header row and each data row hold three strings, keeping columns aligned; the third
         * row's label embeds a newline.
         */
        val tabComponentDiscountDemo: @Composable () -> Unit = {
            DiscountTable(
                TableUiModel(
                    "R\u00e9ductions sur les tarifs",
                    RowUiModel(listOf("Titre", "Sans Libert\u00e9 +", "Avec Libert\u00e9 +")),
                    listOf(
                        RowUiModel(listOf("Metro - Train - RER", "2,55 \u20ac", "2,04 \u20ac")),
                        RowUiModel(listOf("Bus - Tram", "2,05 \u20ac", "1,64 \u20ac")),
                        RowUiModel(listOf("Paris R\u00e9gion\n<> A\u00e9roports", "14 \u20ac", "14 \u20ac")),
                    ),
                ),
            )
        }
    }
}
