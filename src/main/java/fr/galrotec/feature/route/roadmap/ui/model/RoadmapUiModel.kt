/*
 * Contract for roadmap list rows: a string id and a redeclared equals.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import fr.galrotec.library.design.model.ListItemUiModel

interface RoadmapUiModel : ListItemUiModel {
    val itemId: String

    override fun equals(other: Any?): Boolean
}
