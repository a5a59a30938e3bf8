/*
 * Maps domain autocompletion sections, together with their configuration, into UI item sections.
 * doConversion destructures the source, keeps the variant of the incoming sections, and sends each
 * non-null section through convertSection. That helper pairs every suggestion with the shared
 * configuration and converts it through the injected suggestion converter. It then rewraps the
 * surviving items in the UI section class that matches the domain section's kind.
 */
package fr.galrotec.feature.autocomplete.viewmodel

import fr.galrotec.domain.autocomplete.models.AutocompletionSection
import fr.galrotec.library.autocomplete.model.AutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.AutocompletionSections
import fr.galrotec.library.autocomplete.model.AutocompletionSectionsWithConfig
import fr.galrotec.library.autocomplete.model.AutocompletionSuggestionWithConfig
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItem
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemSection
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemSections
import fr.galrotec.library.core.converter.BaseConverter
import javax.inject.Inject

internal class AutocompletionSectionsWithConfigToItemSectionsConverter @Inject constructor(
    private val suggestionWithConfigToItemConverter: AutocompletionSuggestionWithConfigToItemConverter,
) : BaseConverter<AutocompletionSectionsWithConfig, AutocompletionItemSections>() {

    /**
     * mapNotNull drops suggestions whose conversion yields null, so three suggestions with one
     * failure give a section with two points, and empty content still gives a section with no
     * points. The output kind follows the runtime type of the section, not the slot it was read
     * from, so whatever type sits in stationSection carries over as that same type.
     */
    private fun convertSection(
        section: AutocompletionSection,
        configuration: AutocompletionConfiguration,
    ): AutocompletionItemSection =
        section.content
            .mapNotNull { suggestion ->
                val input = AutocompletionSuggestionWithConfig(
                    autocompletionSuggestion = suggestion,
                    autocompletionConfiguration = configuration,
                )

                // Every suggestion in the section is paired with the same configuration object.
                suggestionWithConfigToItemConverter.convertOrNull(input)
            }
            .let { items: List<AutocompletionItem> ->
                when (section) {
                    is AutocompletionSection.Customization -> AutocompletionItemSection.Customization(
                        points = items,
                    )

                    is AutocompletionSection.Bookmarks -> AutocompletionItemSection.Bookmarks(
                        points = items,
                    )

                    is AutocompletionSection.History -> AutocompletionItemSection.History(
                        points = items,
                    )

                    is AutocompletionSection.Places -> AutocompletionItemSection.Places(
                        points = items,
                    )
                }
            }

    override fun doConversion(source: AutocompletionSectionsWithConfig): AutocompletionItemSections {
        // Destructuring relies on the component order of AutocompletionSectionsWithConfig:
        // sections first, configuration second.
        val (sections: AutocompletionSections, configuration: AutocompletionConfiguration) = source

        // Null slots stay null in the output. Suggestions carries bookmark, customization and
        // history sections. AutocompletionResults carries the raw search input unchanged, plus
        // bookmark, POI and address, station and history sections. Customization content therefore
        // appears only in the first variant, and station and POI content only in the second.
        return when (sections) {
            is AutocompletionSections.Suggestions -> AutocompletionItemSections.Suggestions(
                bookmarkSection = sections.bookmarkSection?.let { section ->
                    convertSection(
                        section = section,
                        configuration = configuration,
                    )
                },
                customizationSection = sections.customizationSection?.let { section ->
                    convertSection(
                        section = section,
                        configuration = configuration,
                    )
                },
                historySection = sections.historySection?.let { section ->
                    convertSection(
                        section = section,
                        configuration = configuration,
                    )
                },
            )

            is AutocompletionSections.AutocompletionResults -> AutocompletionItemSections.AutocompletionResults(
                rawSearchInput = sections.rawSearchInput,
                bookmarkSection = sections.bookmarkSection?.let { section ->
                    convertSection(
                        section = section,
                        configuration = configuration,
                    )
                },
                poiAndAddressSection = sections.poiAndAddressSection?.let { section ->
                    convertSection(
                        section = section,
                        configuration = configuration,
                    )
                },
                stationSection = sections.stationSection?.let { section ->
                    convertSection(
                        section = section,
                        configuration = configuration,
                    )
                },
                historySection = sections.historySection?.let { section ->
                    convertSection(
                        section = section,
                        configuration = configuration,
                    )
                },
            )
        }
    }
}
