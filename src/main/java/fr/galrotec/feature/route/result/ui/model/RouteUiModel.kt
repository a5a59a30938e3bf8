/*
 * Adds a row id, a type code and an explicit equals to list rows.
 */
package fr.galrotec.feature.route.result.ui.model

import fr.galrotec.library.design.model.ListItemUiModel

interface RouteUiModel : ListItemUiModel {

    val itemId: Int

    val itemType: Int

    override fun equals(other: Any?): Boolean
}
