/*
 * Holds one selectable option's display state and its click callback, plus the quantity values
 * that can be highlighted.
 */
package fr.galrotec.feature.tickets.catalog.model

data class ProductDetailSelectionOptionUiState(
    val id: String,
    val quantity: Int,
    val title: String,
    val trailingText: String,
    val isSelected: Boolean,
    val action: () -> Unit
) {
    enum class HighLighted(val value: Int) {
        ONE(1), FOUR(4), TEN(10);

        companion object {
            fun fromInt(value: Int): HighLighted {
                // Throws NoSuchElementException for any value other than 1, 4 or 10; for example,
                // 2 fails.
                return entries.first { it.value == value }
            }
        }
    }
}
