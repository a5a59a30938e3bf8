/*
 * Maps a domain event to the map EventMap. It uses the active icon URL, and the accessibility
 * label becomes the icon description. A null tooltip stays null; otherwise its label and
 * accessibility label are copied.
 */
package fr.galrotec.library.map.viewmodel

import com.calvevel.services.domain.fetchevents.model.EventDomain
import com.calvevel.services.domain.fetchevents.model.TooltipDomain
import fr.galrotec.library.map.model.EventMap
import fr.galrotec.library.map.model.ToolTip

fun EventDomain.toMapEvent() = EventMap(
    iconUrl = this.iconActive,
    iconDescription = this.accessibilityLabel,
    label = this.displayLabel,
    mode = this.mode,
    tooltip = this.tooltip?.toToolTip()
)

private fun TooltipDomain.toToolTip() : ToolTip {
    return ToolTip(
        label = this.label,
        accessibilityLabel = this.accessibilityLabel
    )
}
