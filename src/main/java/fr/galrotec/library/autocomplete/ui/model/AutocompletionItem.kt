/*
 * Holds the data shown in one autocomplete result row: the icon, the name, an optional value and
 * sub-value text, and whether the actions menu is shown along with its description.
 */
package fr.galrotec.library.autocomplete.ui.model

import fr.galrotec.domain.autocomplete.models.AutoCompletionIcon
import fr.galrotec.library.core.model.IconContent

data class AutocompletionItem(
    val sourceKey: Int,
    val icon: IconContent,
    val name: CharSequence,
    val value: CharSequence? = null,
    val subValue: SubValue? = null,
    val isActionsMenuVisible: Boolean = false,
    val actionsDescription: CharSequence? = null,
    val otherName: CharSequence? = null,
    val events: Events? = null
) {

    data class SubValue(
        val values: Map<AutoCompletionIcon, List<AutoCompletionIcon>>,
        var text: CharSequence? = null
    )

    data class Events (
        val activitiesAssetsUrl: List<String>,
        val iconUrl: String? = null
    )
}
