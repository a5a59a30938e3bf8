/*
 * Sends three kinds of analytics hits through PianoAnalyticsManager and widens Piano's EXEMPT
 * privacy mode to let them through. Page display goes out as a screen view built from its tag.
 * Publisher click and impression go out as named events carrying their tag's properties. The two
 * allow functions mutate the shared PrivacyMode.EXEMPT lists, so their additions apply to every
 * later hit checked against that mode.
 */
package fr.galrotec.library.analytics.generated

import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.tags.PublisherClickTag
import fr.galrotec.library.analytics.generated.tags.PublisherImpressionTag
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import io.piano.android.analytics.model.PrivacyMode
import io.piano.android.analytics.model.PropertyName

fun PianoAnalyticsManager.trackPageDisplay(tag: PageDisplayTag) {
    // Page display is sent as a screen view, not as a named event, yet "page.display" is still
    // listed in allowExemptEvents.
    trackScreenView(tag.toScreenViewTracked())
}

fun PianoAnalyticsManager.trackPublisherClick(tag: PublisherClickTag) {
    // This event name must match the literal added in allowExemptEvents, or it would fall outside
    // the exempt list.
    trackEvent("publisher.click", tag.properties)
}

fun PianoAnalyticsManager.trackPublisherImpression(tag: PublisherImpressionTag) {
    trackEvent("publisher.impression", tag.properties)
}

fun allowExemptEvents() {
    // These names mirror the literals used by the tracking functions above.
    PrivacyMode.EXEMPT.allowedEventNames.add("page.display")
    PrivacyMode.EXEMPT.allowedEventNames.add("publisher.click")
    PrivacyMode.EXEMPT.allowedEventNames.add("publisher.impression")
}

fun allowExemptProperties() {
    // The "*" entry holds keys allowed for every event; if the map has no "*" entry, the safe call
    // makes each add here silently do nothing.
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("click_cta_type"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("click_text"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("click_zone"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("drawer_display_state"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("internal_search_query"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("internal_search_result_position"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("internal_search_result_section"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("internal_search_result_type"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("onsitead_type"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("page"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("page_customcat1"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("page_customcat2"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("poi_brand"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("poi_filter"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("poi_id"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("poi_rubric"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("recommended_route"))
    PrivacyMode.EXEMPT.allowedPropertyKeys["*"]?.add(PropertyName("tag_id"))
}
