/*
 * Pairs a visibility flag with optional options data, hidden and null by default.
 */
package fr.galrotec.feature.aroundme.ui.search

internal data class SearchOptions(
    val show: Boolean = false,
    val data: OptionsData? = null
) {
    override fun toString(): String = "Options(show=$show, data=$data)"
}
