/*
 * Sends an "autocompletion" analytics event through the injected AnalyticsManager, either when the
 * user picks a suggestion or when a search ends without one. A selection goes through
 * trackSuggestionSelection, which fills the event from a set of private extractor functions. Each
 * extractor is an exhaustive when over the suggestion's subtypes and yields null where that field
 * does not apply. A failed search goes from checkUnsuccessfulSearch, which filters it, to
 * trackUnsuccessfulSearch, which sends only the status, screen and input. The class holds no state
 * apart from the manager, so its calls need no particular order.
 */
package fr.galrotec.library.autocomplete.analytics

import fr.galrotec.domain.autocomplete.analytics.AutocompletionTracker
import fr.galrotec.domain.autocomplete.models.AutocompletionEventIcon
import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin
import fr.galrotec.domain.autocomplete.models.AutocompletionSection
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.util.EventParameters

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Both kinds of event share this name, and only the STATUS_KEY value tells a successful selection
 * apart from an abandoned search.
 */
private const val AUTOCOMPLETION_EVENT_NAME = "autocompletion"

/**
 * Parameter keys for the event. An unsuccessful search sets only the first three, and a selection
 * sets all of them.
 */
private const val STATUS_KEY = "statut"
private const val SCREEN_NAME_KEY = "screen_name"
private const val SEARCH_INPUT_KEY = "adresse_saisie"
private const val RESULT_NAME_KEY = "resultat_nom"
private const val RESULT_ADDRESS_KEY = "resultat_adresse"
private const val RESULT_POSTAL_CODE_KEY = "resultat_code_postal"
private const val RESULT_CITY_KEY = "resultat_ville"
private const val RESULT_SECTION_KEY = "resultat_section"
private const val RESULT_POSITION_KEY = "resultat_position"
private const val RESULT_TYPE_KEY = "resultat_type"
private const val RESULT_CATEGORY_ID_KEY = "resultat_category_id"
private const val RESULT_CATEGORY_LABEL_KEY = "resultat_category_label"
private const val RESULT_EVENT_LABELS_KEY = "resultat_event_labels"

@Singleton
class AutocompletionTrackerImpl @Inject constructor(
    private val analyticsManager: AnalyticsManager,
) : AutocompletionTracker {
    /**
     * Reports an abandoned search only when no suggestion was chosen and the trimmed input is
     * longer than three characters. The raw untrimmed string is what gets sent.
     */
    override fun checkUnsuccessfulSearch(
        origin: AutocompletionOrigin,
        searchFieldString: String,
        suggestionSelected: Boolean,
    ) {
        // The length test uses the trimmed text. For example, "  abc " trims to "abc", which has
        // length 3, so nothing is tracked, while "abcd" has length 4 and is tracked.
        if (!suggestionSelected && searchFieldString.trim().length > 3) {
            trackUnsuccessfulSearch(
                origin = origin,
                rawSearchInput = searchFieldString,
            )
        }
    }

    /**
     * Sends status "reussie" together with every descriptive field. Any extractor that returns
     * null passes that null straight to setParam.
     */
    override fun trackSuggestionSelection(
        origin: AutocompletionOrigin,
        rawSearchInput: String,
        section: AutocompletionSection,
        selectedSuggestion: AutocompletionSuggestion,
        position: Int,
    ) {
        analyticsManager.trackEvent(AUTOCOMPLETION_EVENT_NAME, EventParameters { event ->
            event.setParam(STATUS_KEY, "reussie")
            event.setParam(SCREEN_NAME_KEY, originScreenName(origin))
            event.setParam(SEARCH_INPUT_KEY, rawSearchInput)
            event.setParam(RESULT_NAME_KEY, extractName(selectedSuggestion))
            event.setParam(RESULT_ADDRESS_KEY, extractAddress(selectedSuggestion))
            event.setParam(RESULT_POSTAL_CODE_KEY, extractPostalCode(selectedSuggestion))
            event.setParam(RESULT_CITY_KEY, extractCity(selectedSuggestion))
            event.setParam(RESULT_SECTION_KEY, sectionName(section))
            // The position is sent exactly as the caller gives it, converted to text, with no
            // offset applied.
            event.setParam(RESULT_POSITION_KEY, position.toString())
            event.setParam(RESULT_TYPE_KEY, suggestionType(selectedSuggestion))
            event.setParam(RESULT_CATEGORY_ID_KEY, extractCategoryId(selectedSuggestion))
            event.setParam(RESULT_CATEGORY_LABEL_KEY, extractCategoryLabel(selectedSuggestion))
            event.setParam(RESULT_EVENT_LABELS_KEY, extractEventLabels(selectedSuggestion))
        })
    }

    /**
     * Sends only the status, screen and input, so none of the result keys are set for this event.
     */
    override fun trackUnsuccessfulSearch(origin: AutocompletionOrigin, rawSearchInput: String) {
        analyticsManager.trackEvent(AUTOCOMPLETION_EVENT_NAME, EventParameters { event ->
            event.setParam(STATUS_KEY, "recherche_infructueuse_retour")
            event.setParam(SCREEN_NAME_KEY, originScreenName(origin))
            event.setParam(SEARCH_INPUT_KEY, rawSearchInput)
        })
    }

    /**
     * This is an exhaustive when over the enum with no else branch. Adding an origin will not
     * compile until it is mapped to a screen name here, and the same holds for the sealed-type
     * whens below.
     */
    private fun originScreenName(origin: AutocompletionOrigin): String = when (origin) {
        AutocompletionOrigin.ROUTE_SEARCH -> "recherche_itineraire"
        AutocompletionOrigin.AROUND_ME_SEARCH -> "recherche_autour_de_moi"
        AutocompletionOrigin.SCHEDULES -> "recherche_horaires"
        AutocompletionOrigin.BOOKMARK_EDIT -> "recherche_edition_favori"
    }

    /**
     * Places is reported under the generic label "autre", not a section name of its own.
     */
    private fun sectionName(section: AutocompletionSection): String = when (section) {
        is AutocompletionSection.Bookmarks -> "favoris"
        is AutocompletionSection.Customization -> "personnalisation"
        is AutocompletionSection.History -> "historique"
        is AutocompletionSection.Places -> "autre"
    }

    /**
     * Bookmark returns null here instead of reporting the type of the suggestion it wraps. The
     * address, postal code and city extractors do unwrap it.
     */
    private fun suggestionType(selectedSuggestion: AutocompletionSuggestion): String? {
        return when (selectedSuggestion) {
            is AutocompletionSuggestion.Address -> "adresse"
            is AutocompletionSuggestion.Bookmark -> null

            is AutocompletionSuggestion.Place,
            -> "poi"

            is AutocompletionSuggestion.EventPlace,
            -> "event"

            is AutocompletionSuggestion.StopArea,
            -> "stoparea"

            is AutocompletionSuggestion.StopPlace,
            -> "stopplace"

            // MyLocation is matched without "is", so it is a singleton object and not a class.
            AutocompletionSuggestion.MyLocation,
            is AutocompletionSuggestion.History,
            is AutocompletionSuggestion.CarStation,
            is AutocompletionSuggestion.BicycleStation,
            -> null
        }
    }

    /**
     * A Bookmark reports its own name, while Address has no name and yields null.
     */
    private fun extractName(suggestion: AutocompletionSuggestion): String? = when (suggestion) {
        is AutocompletionSuggestion.Bookmark -> suggestion.name
        is AutocompletionSuggestion.Place -> suggestion.name
        is AutocompletionSuggestion.EventPlace -> suggestion.name
        is AutocompletionSuggestion.StopArea -> suggestion.name
        is AutocompletionSuggestion.StopPlace -> suggestion.name
        is AutocompletionSuggestion.Address,
        is AutocompletionSuggestion.CarStation,
        is AutocompletionSuggestion.BicycleStation,
        AutocompletionSuggestion.MyLocation,
        is AutocompletionSuggestion.History,
        -> null
    }

    /**
     * A Bookmark delegates to the suggestion it holds in value by calling this function again. If
     * value is null, the result is null.
     */
    private fun extractAddress(suggestion: AutocompletionSuggestion): String? = when (suggestion) {
        is AutocompletionSuggestion.Address -> suggestion.address
        is AutocompletionSuggestion.Place -> suggestion.address
        is AutocompletionSuggestion.Bookmark -> suggestion.value?.let { extractAddress(it) }
        // Event places and stops yield null for the street address, even though the postal code
        // and city extractors do return values for them.
        AutocompletionSuggestion.MyLocation,
        is AutocompletionSuggestion.History,
        is AutocompletionSuggestion.CarStation,
        is AutocompletionSuggestion.BicycleStation,
        is AutocompletionSuggestion.EventPlace,
        is AutocompletionSuggestion.StopArea,
        is AutocompletionSuggestion.StopPlace,
        -> null
    }

    /**
     * This extractor covers more subtypes than extractAddress: EventPlace, StopArea and StopPlace
     * also supply a postal code. Bookmark unwraps value in the same way as extractAddress.
     */
    private fun extractPostalCode(suggestion: AutocompletionSuggestion): String? = when (suggestion) {
        is AutocompletionSuggestion.Address -> suggestion.addressPostalCode
        is AutocompletionSuggestion.Place -> suggestion.addressPostalCode
        is AutocompletionSuggestion.Bookmark -> suggestion.value?.let { extractPostalCode(it) }
        is AutocompletionSuggestion.EventPlace -> suggestion.addressPostalCode
        is AutocompletionSuggestion.StopArea -> suggestion.addressPostalCode
        is AutocompletionSuggestion.StopPlace -> suggestion.addressPostalCode
        is AutocompletionSuggestion.CarStation,
        is AutocompletionSuggestion.BicycleStation,
        AutocompletionSuggestion.MyLocation,
        is AutocompletionSuggestion.History,
        -> null
    }

    /**
     * Follows the same subtype split as extractPostalCode, including the Bookmark unwrapping.
     */
    private fun extractCity(suggestion: AutocompletionSuggestion): String? = when (suggestion) {
        is AutocompletionSuggestion.Address -> suggestion.addressCity
        is AutocompletionSuggestion.Place -> suggestion.addressCity
        is AutocompletionSuggestion.Bookmark -> suggestion.value?.let { extractCity(it) }
        is AutocompletionSuggestion.EventPlace -> suggestion.addressCity
        is AutocompletionSuggestion.StopArea -> suggestion.addressCity
        is AutocompletionSuggestion.StopPlace -> suggestion.addressCity
        is AutocompletionSuggestion.CarStation,
        is AutocompletionSuggestion.BicycleStation,
        AutocompletionSuggestion.MyLocation,
        is AutocompletionSuggestion.History,
        -> null
    }

    /**
     * Only Place carries a category id. Address yields an empty string, not null, so it is told
     * apart from the other subtypes, which yield null.
     */
    private fun extractCategoryId(suggestion: AutocompletionSuggestion): String? = when (suggestion) {
        is AutocompletionSuggestion.Place -> suggestion.category.id
        is AutocompletionSuggestion.Address -> ""
        // Bookmark is not unwrapped here, so a bookmarked place reports no category id.
        AutocompletionSuggestion.MyLocation,
        is AutocompletionSuggestion.History,
        is AutocompletionSuggestion.Bookmark,
        is AutocompletionSuggestion.CarStation,
        is AutocompletionSuggestion.BicycleStation,
        is AutocompletionSuggestion.EventPlace,
        is AutocompletionSuggestion.StopArea,
        is AutocompletionSuggestion.StopPlace,
        -> null
    }

    /**
     * Place uses its category label. StopArea, StopPlace and Address yield an empty string.
     * EventPlace uses its event's displayName, or null when the event is absent.
     */
    private fun extractCategoryLabel(suggestion: AutocompletionSuggestion): String? = when (suggestion) {
        is AutocompletionSuggestion.Place -> suggestion.category.label
        is AutocompletionSuggestion.StopArea,
        is AutocompletionSuggestion.StopPlace,
        is AutocompletionSuggestion.Address -> ""
        is AutocompletionSuggestion.EventPlace -> suggestion.event?.displayName
        AutocompletionSuggestion.MyLocation,
        is AutocompletionSuggestion.History,
        is AutocompletionSuggestion.Bookmark,
        is AutocompletionSuggestion.CarStation,
        is AutocompletionSuggestion.BicycleStation,
        -> null
    }

    /**
     * Joins the asset names of the event's activity icons with joinToString's default ", "
     * separator. Two icons named a and b give "a, b", and an empty list gives an empty string, not
     * null.
     */
    private fun extractEventLabels(suggestion: AutocompletionSuggestion): String? = when (suggestion) {
        is AutocompletionSuggestion.EventPlace -> suggestion.activitiesAssets.joinToString(transform = AutocompletionEventIcon::assetName)
        is AutocompletionSuggestion.Address,
        is AutocompletionSuggestion.Place,
        is AutocompletionSuggestion.CarStation,
        is AutocompletionSuggestion.BicycleStation,
        is AutocompletionSuggestion.StopArea,
        is AutocompletionSuggestion.StopPlace,
        AutocompletionSuggestion.MyLocation,
        is AutocompletionSuggestion.History,
        is AutocompletionSuggestion.Bookmark,
        -> null
    }
}
