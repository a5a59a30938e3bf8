/*
 * Turns autocompletion events into analytics calls on two channels. Selections and unsuccessful
 * searches go to the generic AnalyticsManager as events named "autocompletion". Impressions and
 * the schedules search page display go to PianoAnalyticsManager as generated tags. Suggestions
 * form a sealed hierarchy, so each private helper resolves an id, label or result type with an
 * exhaustive when, and unwraps History entries recursively to the suggestion they hold. The class
 * keeps no mutable state beyond its two injected managers.
 */
package fr.galrotec.data.autocomplete.analytics

import fr.galrotec.domain.autocomplete.analytics.AutocompletionTracker
import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin
import fr.galrotec.domain.autocomplete.models.AutocompletionSection
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.generated.models.PublisherImpressionInternalSearchResultType
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.tags.PublisherImpressionTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.generated.trackPublisherImpression
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.analytics.util.EventParameters
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds only the two injected managers, so one instance serves every injection site.
 */
@Singleton
class AutocompletionTrackerImpl @Inject constructor(
    private val analytics: AnalyticsManager,
    private val pianoAnalytics: PianoAnalyticsManager,
) : AutocompletionTracker {

    /**
     * Gate in front of trackUnsuccessfulSearch: it emits only when the search gave no results and
     * the trimmed input is longer than three characters.
     */
    override fun checkUnsuccessfulSearch(
        origin: AutocompletionOrigin,
        searchFieldString: String,
        hasResults: Boolean
    ) {
        // Example: "  abc  " trims to length 3 and is dropped, while "abcd" with hasResults false
        // is tracked. The trim only drives the check; the untrimmed string is what gets sent.
        if (hasResults || searchFieldString.trim().length <= 3) return
        trackUnsuccessfulSearch(origin, searchFieldString)
    }

    /**
     * Builds one Piano publisher impression. Brand, rubric and poi ids are resolved separately,
     * and for any suggestion at most one of them is non-null, because each lookup matches disjoint
     * kinds.
     */
    override fun trackAutocompletionImpressionSuggestionSelection(
        selectedSuggestion: AutocompletionSuggestion,
        internalSearchQuery: String?,
        internalSearchResultSection: AutocompletionSection,
        internalSearchResultPosition: Int,
    ) {
        // The position is sent as its decimal string, so 2 becomes "2"; a null internalSearchQuery
        // is passed through unchanged.
        pianoAnalytics.trackPublisherImpression(
            PublisherImpressionTag.BjrAppSearchPublisherPrintInternalSearchResultAutocomplete(
                poiBrand = findBrandPoiId(selectedSuggestion),
                poiRubric = findRubricId(selectedSuggestion),
                poiId = findPoiId(selectedSuggestion),
                internalSearchQuery = internalSearchQuery,
                internalSearchResultSection = internalSearchResultSection.toSectionLabel(),
                internalSearchResultPosition = internalSearchResultPosition.toString(),
                internalSearchResultType = selectedSuggestion.toSearchResultType()
            )
        )
    }

    /**
     * Records the schedules place search page display with a fixed tag and no parameters.
     */
    override fun trackSchedulesSearchScreen() {
        pianoAnalytics.trackPageDisplay(PageDisplayTag.BjrAppSearchPageLoadSearchResearchPlace)
    }

    /**
     * Sends the generic "autocompletion" event with screen, raw input, section, position and poi
     * id. Unlike the Piano impression, it carries no brand or rubric id and no result type.
     */
    override fun trackSuggestionSelection(
        origin: AutocompletionOrigin,
        rawSearchInput: String,
        section: AutocompletionSection,
        selectedSuggestion: AutocompletionSuggestion,
        position: Int
    ) {
        // The EventParameters lambda receives the holder as it, and fillSelectionParams writes
        // into that holder in place.
        analytics.trackEvent("autocompletion", EventParameters {
            fillSelectionParams(origin, rawSearchInput, section, position, selectedSuggestion, it)
        })
    }

    /**
     * Shares the event name with selection tracking, but sets only screen_name and adresse_saisie.
     */
    override fun trackUnsuccessfulSearch(origin: AutocompletionOrigin, rawSearchInput: String) {
        analytics.trackEvent("autocompletion", EventParameters {
            fillUnsuccessfulSearchParams(origin, rawSearchInput, it)
        })
    }

    private fun fillSelectionParams(
        origin: AutocompletionOrigin,
        rawSearchInput: String,
        section: AutocompletionSection,
        position: Int,
        suggestion: AutocompletionSuggestion,
        evt: EventParameters
    ) {
        evt.setParam("screen_name", origin.toScreenName())
        evt.setParam("adresse_saisie", rawSearchInput)
        evt.setParam("resultat_section", section.toSectionLabel())
        evt.setParam("resultat_position", position.toString())
        // findPoiId yields null for location, brand and rubric suggestions, and for a bookmark
        // without a value.
        evt.setParam("poi_id", findPoiId(suggestions = suggestion))
    }

    /**
     * Subset of fillSelectionParams: when nothing was chosen, only the origin screen and the raw
     * input are known.
     */
    private fun fillUnsuccessfulSearchParams(
        origin: AutocompletionOrigin,
        rawSearchInput: String,
        evt: EventParameters
    ) {
        evt.setParam("screen_name", origin.toScreenName())
        evt.setParam("adresse_saisie", rawSearchInput)
    }

    /**
     * Returns the id for the plain id-carrying kinds and recurses through History and Bookmark.
     * Nested wrappers, such as a History holding a Bookmark, resolve through both levels.
     */
    private fun findPoiId(suggestions: AutocompletionSuggestion): String? {
        return when (suggestions) {
            is AutocompletionSuggestion.BicycleStation -> suggestions.id
            is AutocompletionSuggestion.CarStation -> suggestions.id
            is AutocompletionSuggestion.Bookmark -> suggestions.value?.let { findPoiId(it) }
            is AutocompletionSuggestion.Place -> suggestions.id
            is AutocompletionSuggestion.EventPlace -> suggestions.id
            is AutocompletionSuggestion.StopArea -> suggestions.id
            is AutocompletionSuggestion.StopPlace -> suggestions.id
            is AutocompletionSuggestion.Address -> suggestions.id
            is AutocompletionSuggestion.StaticPoi -> suggestions.id
            is AutocompletionSuggestion.History -> findPoiId(suggestions.suggestion)
            // Locations, brands and rubrics give null here; brands and rubrics are reported
            // through their own lookups.
            AutocompletionSuggestion.MyLocation -> null
            is AutocompletionSuggestion.CurrentLocation -> null
            is AutocompletionSuggestion.BrandPoi -> null
            is AutocompletionSuggestion.RubricPoi -> null
        }
    }
    /**
     * Non-null only for a RubricPoi, directly or inside History. A Bookmark falls to else and
     * yields null even if its value is a rubric.
     */
    private fun findRubricId(suggestion: AutocompletionSuggestion): String? {
        return when (suggestion) {
            is AutocompletionSuggestion.RubricPoi -> suggestion.id
            is AutocompletionSuggestion.History -> findRubricId(suggestion.suggestion)
            else -> null
        }
    }

    /**
     * Non-null only for a BrandPoi, directly or inside History; Bookmark is not unwrapped here
     * either.
     */
    private fun findBrandPoiId(suggestion: AutocompletionSuggestion): String? {
        return when (suggestion) {
            is AutocompletionSuggestion.BrandPoi -> suggestion.id
            is AutocompletionSuggestion.History -> findBrandPoiId(suggestion.suggestion)
            else -> null
        }
    }

    /**
     * The when is exhaustive over the enum, so adding an origin breaks compilation until it gets a
     * screen name.
     */
    private fun AutocompletionOrigin.toScreenName(): String {
        return when (this) {
            AutocompletionOrigin.BOOKMARK_EDIT -> "recherche_edition_favori"
            AutocompletionOrigin.AROUND_ME_SEARCH -> "recherche_autour_de_moi"
            AutocompletionOrigin.SCHEDULES -> "recherche_horaires"
        }
    }

    /**
     * Places is reported as "other"; every other section has its own label.
     */
    private fun AutocompletionSection.toSectionLabel(): String {
        return when (this) {
            is AutocompletionSection.Bookmarks -> "bookmark"
            is AutocompletionSection.History -> "history"
            is AutocompletionSection.Places -> "other"
            is AutocompletionSection.Customization -> "personnalisation"
        }
    }

    /**
     * Returns null for kinds with no matching Piano type. StopArea and StopPlace both map to
     * TRANSPORT. A Bookmark without a value returns null from the whole function early.
     */
    private fun AutocompletionSuggestion.toSearchResultType(): PublisherImpressionInternalSearchResultType? {
        return when(this) {
            is AutocompletionSuggestion.Address -> PublisherImpressionInternalSearchResultType.ADDRESS
            is AutocompletionSuggestion.EventPlace -> PublisherImpressionInternalSearchResultType.EVENT
            is AutocompletionSuggestion.StaticPoi -> PublisherImpressionInternalSearchResultType.POI
            is AutocompletionSuggestion.RubricPoi -> PublisherImpressionInternalSearchResultType.RUBRIC
            is AutocompletionSuggestion.BrandPoi -> PublisherImpressionInternalSearchResultType.BRAND
            is AutocompletionSuggestion.History -> suggestion.toSearchResultType()
            is AutocompletionSuggestion.Bookmark -> (value ?: return null).toSearchResultType()
            is AutocompletionSuggestion.StopArea,
            is AutocompletionSuggestion.StopPlace -> PublisherImpressionInternalSearchResultType.TRANSPORT
            is AutocompletionSuggestion.MyLocation,
            is AutocompletionSuggestion.Place,
            is AutocompletionSuggestion.CurrentLocation,
            is AutocompletionSuggestion.CarStation,
            is AutocompletionSuggestion.BicycleStation -> null
        }
    }
}
