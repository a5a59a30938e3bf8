/*
 * Describes publisher click analytics events as a closed family of tag types, each turning its
 * typed fields into a set of Piano Analytics properties when it is constructed. Every variant
 * passes a buildSet block to the parent constructor, which stores the result in the internal
 * properties field for code in the same module to read. Each set starts with a fixed tag_id string
 * and the publisher label for onsitead_type, then adds one property for each field that is not
 * null. Enum-typed fields contribute their label, while string fields are sent exactly as given.
 */
package fr.galrotec.library.analytics.generated.tags

import fr.galrotec.library.analytics.generated.models.DrawerDisplayState
import fr.galrotec.library.analytics.generated.models.OnsiteadType
import fr.galrotec.library.analytics.generated.models.PublisherClickClickCtaType
import fr.galrotec.library.analytics.generated.models.PublisherClickClickZone

import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName

/**
 * The properties set is computed once at construction and never changes afterwards; every variant
 * here passes its own set, so the empty default is not used by any of them.
 */
sealed class PublisherClickTag(internal val properties: Set<Property> = emptySet()) {
    /**
     * Because properties lives in the parent, the generated equals and hashCode compare only the
     * five constructor fields, which fully determine the set anyway.
     */
    data class BjrAppAroundMePublisherGoToCtaPoiList(
        val drawerDisplayState: DrawerDisplayState? = null,
        val clickText: String? = null,
        val clickCtaType: PublisherClickClickCtaType? = null,
        val poiFilter: String? = null,
        val poiId: String? = null,
    ) : PublisherClickTag(buildSet {
        add(Property(PropertyName("tag_id"), "BJR_APP_AROUND-ME_PUBLISHER_GO-TO_CTA-POI-LIST"))
        add(Property(PropertyName("onsitead_type"), OnsiteadType.PUBLISHER.label))
        /**
         * A null field leaves its key out entirely rather than sending an empty value; for
         * example, setting only clickText = "Open" yields three properties: tag_id, onsitead_type
         * and click_text.
         */
        drawerDisplayState?.let { add(Property(PropertyName("drawer_display_state"), it.label)) }
        clickText?.let { add(Property(PropertyName("click_text"), it)) }
        clickCtaType?.let { add(Property(PropertyName("click_cta_type"), it.label)) }
        poiFilter?.let { add(Property(PropertyName("poi_filter"), it)) }
        poiId?.let { add(Property(PropertyName("poi_id"), it)) }
    })

    data class BjrAppAroundMePublisherGoToCtaPoiSheet(
        val drawerDisplayState: DrawerDisplayState? = null,
        val clickText: String? = null,
        val clickCtaType: PublisherClickClickCtaType? = null,
        val poiId: String? = null,
    ) : PublisherClickTag(buildSet {
        add(Property(PropertyName("tag_id"), "BJR_APP_AROUND-ME_PUBLISHER_GO-TO_CTA-POI-SHEET"))
        add(Property(PropertyName("onsitead_type"), OnsiteadType.PUBLISHER.label))
        drawerDisplayState?.let { add(Property(PropertyName("drawer_display_state"), it.label)) }
        clickText?.let { add(Property(PropertyName("click_text"), it)) }
        clickCtaType?.let { add(Property(PropertyName("click_cta_type"), it.label)) }
        poiId?.let { add(Property(PropertyName("poi_id"), it)) }
    })

    /**
     * Unlike the two CTA variants, this one reports click_zone instead of click_text and
     * click_cta_type.
     */
    data class BjrAppAroundMePublisherGoToDrawerPoi(
        val drawerDisplayState: DrawerDisplayState? = null,
        val clickZone: PublisherClickClickZone? = null,
        val poiFilter: String? = null,
        val poiId: String? = null,
    ) : PublisherClickTag(buildSet {
        add(Property(PropertyName("tag_id"), "BJR_APP_AROUND-ME_PUBLISHER_GO-TO_DRAWER-POI"))
        add(Property(PropertyName("onsitead_type"), OnsiteadType.PUBLISHER.label))
        drawerDisplayState?.let { add(Property(PropertyName("drawer_display_state"), it.label)) }
        clickZone?.let { add(Property(PropertyName("click_zone"), it.label)) }
        poiFilter?.let { add(Property(PropertyName("poi_filter"), it)) }
        poiId?.let { add(Property(PropertyName("poi_id"), it)) }
    })

    data class BjrAppAroundMePublisherGoToDrawerThematics(
        val drawerDisplayState: DrawerDisplayState? = null,
        val clickText: String? = null,
        val poiFilter: String? = null,
    ) : PublisherClickTag(buildSet {
        add(Property(PropertyName("tag_id"), "BJR_APP_AROUND-ME_PUBLISHER_GO-TO_DRAWER-THEMATICS"))
        add(Property(PropertyName("onsitead_type"), OnsiteadType.PUBLISHER.label))
        drawerDisplayState?.let { add(Property(PropertyName("drawer_display_state"), it.label)) }
        clickText?.let { add(Property(PropertyName("click_text"), it)) }
        poiFilter?.let { add(Property(PropertyName("poi_filter"), it)) }
    })

    data class BjrAppAroundMePublisherGoToUnlockVehicle(
        val drawerDisplayState: DrawerDisplayState? = null,
        val clickText: String? = null,
    ) : PublisherClickTag(buildSet {
        add(Property(PropertyName("tag_id"), "BJR_APP_AROUND-ME_PUBLISHER_GO-TO_UNLOCK-VEHICLE"))
        add(Property(PropertyName("onsitead_type"), OnsiteadType.PUBLISHER.label))
        drawerDisplayState?.let { add(Property(PropertyName("drawer_display_state"), it.label)) }
        clickText?.let { add(Property(PropertyName("click_text"), it)) }
    })

    /**
     * With no fields, this singleton builds its two-property set a single time, when the object is
     * first initialized.
     */
    data object BjrAppItinerariesPublisherGoToRecommendedRoute : PublisherClickTag(buildSet {
        add(Property(PropertyName("tag_id"), "BJR_APP_ITINERARIES_PUBLISHER_GO-TO_RECOMMENDED-ROUTE"))
        add(Property(PropertyName("onsitead_type"), OnsiteadType.PUBLISHER.label))
    })
}
