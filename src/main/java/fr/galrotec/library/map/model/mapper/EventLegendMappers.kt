/*
 * Maps a domain event legend to a localized legend, keeping the map zone and event title assets as
 * they are. The accessibility text, description and title come from the French fields when the
 * current language matches French.
 */
package fr.galrotec.library.map.model.mapper

import com.calvevel.map.base.domain.model.EventLegendDomain

import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.map.model.LocalizedEventLegend

import java.util.Locale

fun EventLegendDomain.toLocalizedEventLegend(): LocalizedEventLegend =
    LocalizedEventLegend(
        assetMapZone = assetMapZone,
        assetEventTitle = assetEventTitle,
        legendAccessibility = when {
            // Any current language other than French falls back to the English fields, not only
            // English itself.
            Locales.matchesCurrentLanguage(Locale.FRENCH) -> legendAccessibilityFr
            else -> legendAccessibilityEn
        },
        description = when {
            Locales.matchesCurrentLanguage(Locale.FRENCH) -> descriptionFr
            else -> descriptionEn
        },
        title = when {
            Locales.matchesCurrentLanguage(Locale.FRENCH) -> titleFr
            else -> titleEn
        },
    )
