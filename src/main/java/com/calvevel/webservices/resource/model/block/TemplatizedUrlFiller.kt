/*
 * Fills placeholder tokens in partner urls: getUrl picks the token map for the app id, replaces
 * each token with its fixed value, returns null if any brace remains, and for booking appends a
 * label chosen by isFda. Only constant maps are held, so calls share no mutable state.
 */
package com.calvevel.webservices.resource.model.block

object TemplatizedUrlFiller {
    private const val BOOKING_APP_ID = "booking"

    private val TEMPLATE_ACCOR: Map<String, String> = mapOf(
        "{accor-sourceid}" to "andr",
        "{accor-host}" to "all.accor.com",
        "{accor-merchantid}" to "ACCOR_MERCHANT_ID",
        "{accor-xtor}" to "[fr]-[FDH]-[andr]-0]"
    )

    private val TEMPLATE_BESTWESTERN: Map<String, String> = mapOf(
        "{bestwestern-iata}" to "BESTWESTERN_IATA",
        "{bestwestern-sob}" to "A18"
    )

    private val TEMPLATE_BOOKING: Map<String, String> = mapOf(
        "{booking-aid}" to "BOOKING_AFFILIATE_ID",
        "{booking-tab}" to "&activeTab=htReviews"
    )

    private val TEMPLATE_BBHOTEL: Map<String, String> = mapOf(
        "{epi}" to "andr",
        "{epi2}" to "andr"
    )

    private val TEMPLATE_LAFOURCHETTE: Map<String, String> = mapOf(
        "{lafourchette-sourceid}" to "LAFOURCHETTE_SOURCE_ID"
    )

    private val TEMPLATE_MCDONALDS: Map<String, String> = mapOf(
        "{mcdonalds-host}" to "https://m.restaurants.mcdonalds.fr",
        "{mcdonalds-esp-host}" to "https://m.restaurants.mcdonalds.fr"
    )

    private val TEMPLATE_PJ: Map<String, String> = mapOf(
        "{pjdoc-xtor}" to "372"
    )

    /**
     * Keys are app ids; an appId absent here, including null, leaves the url untouched.
     */
    private val TEMPLATES = mapOf(
        "accor" to TEMPLATE_ACCOR,
        "bestwestern" to TEMPLATE_BESTWESTERN,
        "booking" to TEMPLATE_BOOKING,
        "bbhotel" to TEMPLATE_BBHOTEL,
        "lafourchette" to TEMPLATE_LAFOURCHETTE,
        "mcdonalds" to TEMPLATE_MCDONALDS,
        "pj" to TEMPLATE_PJ
    )

    /**
     * Matches any single brace, so even one leftover { or } marks the url as unfilled.
     */
    private val REMAINING_TEMPLATE = Regex("[{}]")

    /**
     * The label suffix is FDA or FDNA, depending on isFda.
     */
    private fun consolidateBookingUrl(url: String, isFda: Boolean): String =
        if (isFda) {
            "$url&label=apphotel-link-BOOKING_AFFILIATE_ID-click_campaign-CTA-FDA"
        } else {
            "$url&label=apphotel-link-BOOKING_AFFILIATE_ID-click_campaign-CTA-FDNA"
        }

    fun getUrl(appId: String?, url: String?, isFda: Boolean): String? {
        // Return if there is no url
        if (url == null) {
            return null
        }

        // Return if there is no templates for the given appId
        val templates = TEMPLATES[appId] ?: return url

        // Fill templates in the url with predetermined value
        var urlWithFilledTemplate: String = url
        for ((key, value) in templates) {
            // Plain case-sensitive text replacement; e.g. for booking, {booking-tab} becomes
            // &activeTab=htReviews wherever it occurs.
            urlWithFilledTemplate = urlWithFilledTemplate.replace(key, value, ignoreCase = false)
        }

        // If one or more templates are still present in the url, this url is useless (it cannot be used)
        if (REMAINING_TEMPLATE.containsMatchIn(urlWithFilledTemplate)) {
            // A url with a token for another app, or a stray brace, ends here as null.
            return null
        }

        // Specific update for given applications
        return when (appId) {
            // BOOKING_APP_ID equals the booking key in TEMPLATES, so only booking urls that passed
            // the brace check get the label.
            BOOKING_APP_ID -> consolidateBookingUrl(urlWithFilledTemplate, isFda)
            else -> urlWithFilledTemplate
        }
    }
}
