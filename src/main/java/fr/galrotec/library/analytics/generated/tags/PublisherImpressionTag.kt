/*
 * Each subclass builds, at construction, a set of Piano Analytics properties for one
 * publisher-print event and hands it to the sealed parent, which keeps it as the internal
 * properties. Every set begins with a fixed tag_id and an onsitead_type set to the PUBLISHER
 * label. It then gains one property per non-null constructor argument, while null arguments are
 * left out rather than sent as empty values. The data-class arguments drive equality and copy, and
 * copy rebuilds the set from the new values.
 */
package fr.galrotec.library.analytics.generated.tags

import fr.galrotec.library.analytics.generated.models.DrawerDisplayState
import fr.galrotec.library.analytics.generated.models.OnsiteadType
import fr.galrotec.library.analytics.generated.models.PublisherImpressionInternalSearchResultType
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName

/**
 * The sealed class and protected constructor confine tags to the nested subclasses. The empty
 * default is never used, since each subclass passes its own built set.
 */
sealed class PublisherImpressionTag protected constructor(
    internal val properties: Set<Property> = emptySet()
) {
    /**
     * Tag ID: `BJR_APP_AROUND-ME_PUBLISHER_PRINT_DRAWER-EXPANSION`
     */
    data class BjrAppAroundMePublisherPrintDrawerExpansion(
        val drawerDisplayState: DrawerDisplayState? = null
    ) : PublisherImpressionTag(buildSet {
        add(Property(PropertyName("tag_id"), "BJR_APP_AROUND-ME_PUBLISHER_PRINT_DRAWER-EXPANSION"))
        add(Property(PropertyName("onsitead_type"), OnsiteadType.PUBLISHER.label))
        /**
         * Enum-typed values are sent as their label string. A null state adds nothing, leaving
         * only the two fixed properties.
         */
        drawerDisplayState?.let { add(Property(PropertyName("drawer_display_state"), it.label)) }
    })

    /**
     * Tag ID: `BJR_APP_ITINERARIES_PUBLISHER_PRINT_ITINERARIES-RESULTS_GO-TO_ROADMAP`
     */
    data class BjrAppItinerariesPublisherPrintItinerariesResultsGoToRoadmap(
        val recommendedRoute: Boolean? = null,
        val internalSearchResultPosition: String? = null
    ) : PublisherImpressionTag(buildSet {
        add(Property(PropertyName("tag_id"), "BJR_APP_ITINERARIES_PUBLISHER_PRINT_ITINERARIES-RESULTS_GO-TO_ROADMAP"))
        add(Property(PropertyName("onsitead_type"), OnsiteadType.PUBLISHER.label))
        // The Boolean is passed through as a Boolean, unlike the string values elsewhere in this
        // class.
        recommendedRoute?.let { add(Property(PropertyName("recommended_route"), it)) }
        // The position is typed as a String, so callers format the number themselves.
        internalSearchResultPosition?.let { add(Property(PropertyName("internal_search_result_position"), it)) }
    })

    /**
     * Tag ID: `BJR_APP_SEARCH_PUBLISHER_PRINT_INTERNAL-SEARCH-RESULT-AUTOCOMPLETE`
     */
    data class BjrAppSearchPublisherPrintInternalSearchResultAutocomplete(
        val poiBrand: String? = null,
        val poiRubric: String? = null,
        val poiId: String? = null,
        val internalSearchQuery: String? = null,
        val internalSearchResultSection: String? = null,
        val internalSearchResultPosition: String? = null,
        val internalSearchResultType: PublisherImpressionInternalSearchResultType? = null
    ) : PublisherImpressionTag(buildSet {
        // With all seven arguments null the set holds 2 properties, and with all of them given it
        // holds 9.
        add(Property(PropertyName("tag_id"), "BJR_APP_SEARCH_PUBLISHER_PRINT_INTERNAL-SEARCH-RESULT-AUTOCOMPLETE"))
        add(Property(PropertyName("onsitead_type"), OnsiteadType.PUBLISHER.label))
        poiBrand?.let { add(Property(PropertyName("poi_brand"), it)) }
        poiRubric?.let { add(Property(PropertyName("poi_rubric"), it)) }
        poiId?.let { add(Property(PropertyName("poi_id"), it)) }
        internalSearchQuery?.let { add(Property(PropertyName("internal_search_query"), it)) }
        internalSearchResultSection?.let { add(Property(PropertyName("internal_search_result_section"), it)) }
        internalSearchResultPosition?.let { add(Property(PropertyName("internal_search_result_position"), it)) }
        // As with the drawer state, the result type is sent as its label.
        internalSearchResultType?.let { add(Property(PropertyName("internal_search_result_type"), it.label)) }
    })
}
