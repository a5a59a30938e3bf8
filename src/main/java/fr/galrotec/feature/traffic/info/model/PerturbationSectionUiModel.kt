/*
 * Section title list item whose id is its title resource number as text, so equal titles share an
 * id.
 */
package fr.galrotec.feature.traffic.info.model

import androidx.annotation.StringRes

// Section title item model
data class PerturbationSectionUiModel(
    @StringRes val title: Int
) : PerturbationUiModel {
    override val id: String
        get() = title.toString()
}
