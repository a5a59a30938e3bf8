/*
 * Defines one sealed hierarchy with one subclass per tracked screen load, and each subclass fixes
 * the page enum entry and the analytics Property set that describe that screen. Each subclass
 * fills its set with the same four keys in the same order: tag_id, page, page_customcat1 and
 * page_customcat2. Four data classes each also add one optional key, but only when their field is
 * non-null. Callers pick a subclass and call toScreenViewTracked, which hands the page label and
 * the prepared set to ScreenViewTracked. The data objects build their set once and keep it, while
 * the data classes build a fresh set for each instance.
 */
package fr.galrotec.library.analytics.generated.tags

import fr.galrotec.library.analytics.generated.models.PageDisplayPage
import fr.galrotec.library.analytics.generated.models.PageDisplayPageCustomcat1
import fr.galrotec.library.analytics.generated.models.PageDisplayPageCustomcat2
import fr.galrotec.library.analytics.model.ScreenViewTracked
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName

/**
 * Because the class is sealed, every subclass sits in this file, so a `when` over PageDisplayTag
 * can be exhaustive without an else branch, and adding a subclass makes such a `when` fail to
 * compile until it handles the new case. Both constructor fields are internal, so code outside
 * this module sees only toScreenViewTracked. Each subclass passes page and properties separately,
 * so nothing ties the `page` argument to the "page" entry inside properties except keeping the two
 * in step by hand.
 */
sealed class PageDisplayTag(
    internal val page: PageDisplayPage,
    internal val properties: Set<Property> = emptySet(),
) {
    /**
     * BJR_APP_ACCOUNT_PAGE_LOAD_VIEW-HOME-HOME-PAGE
     *
     * @see [PageDisplayPageCustomcat1.ACCOUNT]
     * @see [PageDisplayPageCustomcat2.VIEW_HOME]
     */
    data object BjrAppAccountPageLoadViewHomeHomePage : PageDisplayTag(
        page = PageDisplayPage.HOME_PAGE,
        properties = buildSet {
            /**
             * The tag_id string comes first in insertion order, and buildSet keeps that order when
             * the set is iterated. Six subclasses use PageDisplayPage.HOME_PAGE, so the page label
             * alone cannot tell them apart; this tag_id and the customcat1 value below are what
             * separate this account home view from the around-me, home, network-maps, schedules
             * and traffic variants.
             */
            add(Property(PropertyName("tag_id"), "BJR_APP_ACCOUNT_PAGE_LOAD_VIEW-HOME-HOME-PAGE"))
            /**
             * This entry repeats page.label from the `page` argument above, and
             * toScreenViewTracked also sends page.label as its first argument. The screen name
             * therefore appears twice in one event, so if you edit this line you must also edit
             * the `page` argument in the same subclass, or the two values will disagree.
             */
            add(Property(PropertyName("page"), PageDisplayPage.HOME_PAGE.label))
            /**
             * Seven subclasses put PageDisplayPageCustomcat1.ACCOUNT here, and they run from this
             * object down to the log-out tag. Grouping by page_customcat1 therefore groups these
             * seven screens together, and each keeps its own page and page_customcat2.
             */
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ACCOUNT.label))
            /**
             * For this object the finished set holds exactly four entries: tag_id, "page" with
             * HOME_PAGE.label, "page_customcat1" with ACCOUNT.label and "page_customcat2" with
             * VIEW_HOME.label. No optional key can be added, because a data object has no
             * constructor fields to supply one.
             */
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_HOME.label))
        },
    )
    /**
     * BJR_APP_ACCOUNT_PAGE_LOAD_LOGIN-CONNEXION-FAILED
     *
     * @see [PageDisplayPageCustomcat1.ACCOUNT]
     * @see [PageDisplayPageCustomcat2.LOGIN]
     */
    data object BjrAppAccountPageLoadLoginConnexionFailed : PageDisplayTag(
        page = PageDisplayPage.CONNEXION_FAILED,
        properties = buildSet {
            // This tag reports a page whose enum entry is CONNEXION_FAILED and whose
            // page_customcat2 is LOGIN, so the failure shows up as its own screen view and not as
            // an event parameter.
            add(Property(PropertyName("tag_id"), "BJR_APP_ACCOUNT_PAGE_LOAD_LOGIN-CONNEXION-FAILED"))
            add(Property(PropertyName("page"), PageDisplayPage.CONNEXION_FAILED.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ACCOUNT.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.LOGIN.label))
        },
    )
    /**
     * BJR_APP_ACCOUNT_PAGE_LOAD_MANAGE-MY-NOTIFICATIONS-MY-NOTIFICATIONS
     *
     * @see [PageDisplayPageCustomcat1.ACCOUNT]
     * @see [PageDisplayPageCustomcat2.MANAGE_MY_NOTIFICATIONS]
     */
    data object BjrAppAccountPageLoadManageMyNotificationsMyNotifications : PageDisplayTag(
        page = PageDisplayPage.MY_NOTIFICATIONS,
        properties = buildSet {
            // The tag_id repeats the notification wording twice because it joins the customcat2
            // part and the page part with hyphens. Changing the enum entries below does not update
            // this literal.
            add(Property(PropertyName("tag_id"), "BJR_APP_ACCOUNT_PAGE_LOAD_MANAGE-MY-NOTIFICATIONS-MY-NOTIFICATIONS"))
            add(Property(PropertyName("page"), PageDisplayPage.MY_NOTIFICATIONS.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ACCOUNT.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.MANAGE_MY_NOTIFICATIONS.label))
        },
    )
    /**
     * BJR_APP_ACCOUNT_PAGE_LOAD_VIEW-MY-ACCOUNT-MY-ACCOUNT
     *
     * @see [PageDisplayPageCustomcat1.ACCOUNT]
     * @see [PageDisplayPageCustomcat2.VIEW_MY_ACCOUNT]
     */
    data object BjrAppAccountPageLoadViewMyAccountMyAccount : PageDisplayTag(
        page = PageDisplayPage.MY_ACCOUNT,
        properties = buildSet {
            // The tag_id text is written by hand and is not built from the enum labels used on the
            // following lines. Renaming MY_ACCOUNT or VIEW_MY_ACCOUNT leaves this string as it is.
            add(Property(PropertyName("tag_id"), "BJR_APP_ACCOUNT_PAGE_LOAD_VIEW-MY-ACCOUNT-MY-ACCOUNT"))
            add(Property(PropertyName("page"), PageDisplayPage.MY_ACCOUNT.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ACCOUNT.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_MY_ACCOUNT.label))
        },
    )
    /**
     * BJR_APP_ACCOUNT_PAGE_LOAD_MANAGE-MY-PRIVACY-SETTINGS-PRIVACY-SETTINGS
     *
     * @see [PageDisplayPageCustomcat1.ACCOUNT]
     * @see [PageDisplayPageCustomcat2.VIEW_MY_PRIVACY_SETTINGS]
     */
    data object BjrAppAccountPageLoadManageMyPrivacySettingsPrivacySettings : PageDisplayTag(
        page = PageDisplayPage.PRIVACY_SETTINGS,
        properties = buildSet {
            add(Property(PropertyName("tag_id"), "BJR_APP_ACCOUNT_PAGE_LOAD_MANAGE-MY-PRIVACY-SETTINGS-PRIVACY-SETTINGS"))
            add(Property(PropertyName("page"), PageDisplayPage.PRIVACY_SETTINGS.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ACCOUNT.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_MY_PRIVACY_SETTINGS.label))
        },
    )
    /**
     * BJR_APP_ACCOUNT_PAGE_LOAD_CHECK-MY-TRIP-HISTORY-MY-TRIP-HISTORY
     *
     * @see [PageDisplayPageCustomcat1.ACCOUNT]
     * @see [PageDisplayPageCustomcat2.CHECK_MY_TRIP_HISTORY]
     */
    data object BjrAppAccountPageLoadCheckMyTripHistoryMyTripHistory : PageDisplayTag(
        page = PageDisplayPage.MY_TRIP_HISTORY,
        properties = buildSet {
            // This is the trip-history screen under ACCOUNT. Like the other account objects, it
            // sends four properties and has no optional key.
            add(Property(PropertyName("tag_id"), "BJR_APP_ACCOUNT_PAGE_LOAD_CHECK-MY-TRIP-HISTORY-MY-TRIP-HISTORY"))
            add(Property(PropertyName("page"), PageDisplayPage.MY_TRIP_HISTORY.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ACCOUNT.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.CHECK_MY_TRIP_HISTORY.label))
        },
    )
    /**
     * BJR_APP_ACCOUNT_PAGE_LOAD_MANAGE-MY-SESSION-ACCOUNT-LOG-OUT
     *
     * @see [PageDisplayPageCustomcat1.ACCOUNT]
     * @see [PageDisplayPageCustomcat2.MANAGE_MY_SESSION_ACCOUNT]
     */
    data object BjrAppAccountPageLoadManageMySessionAccountLogOut : PageDisplayTag(
        page = PageDisplayPage.LOG_OUT,
        properties = buildSet {
            // The page sent for this tag is LOG_OUT, with MANAGE_MY_SESSION_ACCOUNT as
            // page_customcat2. Any caller that wants to record the session screen should use this
            // object.
            add(Property(PropertyName("tag_id"), "BJR_APP_ACCOUNT_PAGE_LOAD_MANAGE-MY-SESSION-ACCOUNT-LOG-OUT"))
            add(Property(PropertyName("page"), PageDisplayPage.LOG_OUT.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ACCOUNT.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.MANAGE_MY_SESSION_ACCOUNT.label))
        },
    )
    /**
     * BJR_APP_AROUND-ME_PAGE_LOAD_VIEW-HOME-HOME-PAGE
     *
     * @see [PageDisplayPageCustomcat1.AROUND_ME]
     * @see [PageDisplayPageCustomcat2.VIEW_HOME]
     */
    data object BjrAppAroundMePageLoadViewHomeHomePage : PageDisplayTag(
        page = PageDisplayPage.HOME_PAGE,
        properties = buildSet {
            // This entry differs from BjrAppAccountPageLoadViewHomeHomePage only in its tag_id and
            // its page_customcat1 value. The page is HOME_PAGE and page_customcat2 is VIEW_HOME in
            // both, so the two ScreenViewTracked values start with the same page label.
            add(Property(PropertyName("tag_id"), "BJR_APP_AROUND-ME_PAGE_LOAD_VIEW-HOME-HOME-PAGE"))
            add(Property(PropertyName("page"), PageDisplayPage.HOME_PAGE.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.AROUND_ME.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_HOME.label))
        },
    )
    /**
     * BJR_APP_AROUND-ME_PAGE_LOAD_VIEW-SELF-SERVICE-VEHICLE-SELF-SERVICE-VEHICLE-SHEET
     *
     * @see [PageDisplayPageCustomcat1.AROUND_ME]
     * @see [PageDisplayPageCustomcat2.VIEW_SELF_SERVICE_VEHICLE]
     */
    data object BjrAppAroundMePageLoadViewSelfServiceVehicleSelfServiceVehicleSheet : PageDisplayTag(
        page = PageDisplayPage.SELF_SERVICE_VEHICLE_SHEET,
        properties = buildSet {
            // The around-me vehicle sheet is a data object, so it records no identifier for the
            // vehicle shown. Only the four fixed properties go out.
            add(Property(PropertyName("tag_id"), "BJR_APP_AROUND-ME_PAGE_LOAD_VIEW-SELF-SERVICE-VEHICLE-SELF-SERVICE-VEHICLE-SHEET"))
            add(Property(PropertyName("page"), PageDisplayPage.SELF_SERVICE_VEHICLE_SHEET.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.AROUND_ME.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_SELF_SERVICE_VEHICLE.label))
        },
    )
    /**
     * BJR_APP_AROUND-ME_PAGE_LOAD_VIEW-VELIB-VELIB-SHEET
     *
     * @see [PageDisplayPageCustomcat1.AROUND_ME]
     * @see [PageDisplayPageCustomcat2.VIEW_VELIB]
     */
    data object BjrAppAroundMePageLoadViewVelibVelibSheet : PageDisplayTag(
        page = PageDisplayPage.VELIB_SHEET,
        properties = buildSet {
            // This object is built once, on first access, like the other data objects in this
            // file. Its property set is then shared by every toScreenViewTracked call that uses
            // it.
            add(Property(PropertyName("tag_id"), "BJR_APP_AROUND-ME_PAGE_LOAD_VIEW-VELIB-VELIB-SHEET"))
            add(Property(PropertyName("page"), PageDisplayPage.VELIB_SHEET.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.AROUND_ME.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_VELIB.label))
        },
    )
    /**
     * BJR_APP_AROUND-ME_PAGE_LOAD_SEARCH-POI-POI-LIST
     *
     * @see [PageDisplayPageCustomcat1.AROUND_ME]
     * @see [PageDisplayPageCustomcat2.SEARCH_POI]
     *
     * @property [poiFilter]
     */
    data class BjrAppAroundMePageLoadSearchPoiPoiList(
        val poiFilter: String? = null,
    ) : PageDisplayTag(
        page = PageDisplayPage.POI_LIST,
        properties = buildSet {
            // Unlike the objects above, this data class runs buildSet every time an instance is
            // constructed, because the lambda reads the constructor parameter poiFilter. That
            // means each instance owns its own set.
            add(Property(PropertyName("tag_id"), "BJR_APP_AROUND-ME_PAGE_LOAD_SEARCH-POI-POI-LIST"))
            add(Property(PropertyName("page"), PageDisplayPage.POI_LIST.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.AROUND_ME.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.SEARCH_POI.label))
            // Only null leaves out the poi_filter key. For example,
            // BjrAppAroundMePageLoadSearchPoiPoiList() yields four properties, while
            // BjrAppAroundMePageLoadSearchPoiPoiList(poiFilter = "x") yields five, with poi_filter
            // added last.
            if (poiFilter != null) {
                // The String is passed to Property exactly as received, and no trimming or case
                // change is applied. Data-class equality compares only poiFilter, so two instances
                // with the same filter are equal and share a hashCode.
                add(Property(PropertyName("poi_filter"), poiFilter))
            }
        },
    )
    /**
     * BJR_APP_AROUND-ME_PAGE_LOAD_VIEW-POI-POI-SHEET
     *
     * @see [PageDisplayPageCustomcat1.AROUND_ME]
     * @see [PageDisplayPageCustomcat2.VIEW_POI]
     *
     * @property [poiId]
     */
    data class BjrAppAroundMePageLoadViewPoiPoiSheet(
        val poiId: String? = null,
    ) : PageDisplayTag(
        page = PageDisplayPage.POI_SHEET,
        properties = buildSet {
            // The POI sheet keeps the same four-key prefix as every other subclass, and only the
            // trailing poi_id entry depends on instance state.
            add(Property(PropertyName("tag_id"), "BJR_APP_AROUND-ME_PAGE_LOAD_VIEW-POI-POI-SHEET"))
            add(Property(PropertyName("page"), PageDisplayPage.POI_SHEET.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.AROUND_ME.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_POI.label))
            // The default null lets callers build this tag before the POI id is known. In that
            // case the event carries no poi_id key at all, rather than a null or empty value.
            if (poiId != null) {
                // The key here is poi_id, while the search tag above uses poi_filter. Both are
                // optional and both are appended after page_customcat2.
                add(Property(PropertyName("poi_id"), poiId))
            }
        },
    )
    /**
     * BJR_APP_AROUND-ME_PAGE_LOAD_VIEW-POI-POI-TRANSPORT
     *
     * @see [PageDisplayPageCustomcat1.AROUND_ME]
     * @see [PageDisplayPageCustomcat2.VIEW_POI]
     */
    data object BjrAppAroundMePageLoadViewPoiPoiTransport : PageDisplayTag(
        page = PageDisplayPage.POI_TRANSPORT,
        properties = buildSet {
            // This entry shares VIEW_POI as page_customcat2 with the POI sheet, but it is a data
            // object and takes no poi id. Its page, POI_TRANSPORT, is what separates it from the
            // sheet.
            add(Property(PropertyName("tag_id"), "BJR_APP_AROUND-ME_PAGE_LOAD_VIEW-POI-POI-TRANSPORT"))
            add(Property(PropertyName("page"), PageDisplayPage.POI_TRANSPORT.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.AROUND_ME.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_POI.label))
        },
    )
    /**
     * BJR_APP_HOME_PAGE_LOAD_VIEW-HOME-HOME-PAGE
     *
     * @see [PageDisplayPageCustomcat1.HOME]
     * @see [PageDisplayPageCustomcat2.VIEW_HOME]
     */
    data object BjrAppHomePageLoadViewHomeHomePage : PageDisplayTag(
        page = PageDisplayPage.HOME_PAGE,
        properties = buildSet {
            // The HOME customcat1 value is used by this single subclass. Its page and
            // page_customcat2 are the same HOME_PAGE and VIEW_HOME pairing that five other
            // home-page tags use.
            add(Property(PropertyName("tag_id"), "BJR_APP_HOME_PAGE_LOAD_VIEW-HOME-HOME-PAGE"))
            add(Property(PropertyName("page"), PageDisplayPage.HOME_PAGE.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.HOME.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_HOME.label))
        },
    )
    /**
     * BJR_APP_ITINERARIES_PAGE_LOAD_SEARCH-VOICE-ASSISTANT-RESEARCH
     *
     * @see [PageDisplayPageCustomcat1.ITINERARIES]
     * @see [PageDisplayPageCustomcat2.SEARCH]
     */
    data object BjrAppItinerariesPageLoadSearchVoiceAssistantResearch : PageDisplayTag(
        page = PageDisplayPage.VOICE_ASSISTANT_RESEARCH,
        properties = buildSet {
            // Three voice-assistant tags share ITINERARIES and SEARCH for the two custom
            // categories. Only their page entries and tag_ids tell the search, results and error
            // screens apart.
            add(Property(PropertyName("tag_id"), "BJR_APP_ITINERARIES_PAGE_LOAD_SEARCH-VOICE-ASSISTANT-RESEARCH"))
            add(Property(PropertyName("page"), PageDisplayPage.VOICE_ASSISTANT_RESEARCH.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ITINERARIES.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.SEARCH.label))
        },
    )
    /**
     * BJR_APP_ITINERARIES_PAGE_LOAD_SEARCH-VOICE-ASSISTANT-RESULTS-ERROR
     *
     * @see [PageDisplayPageCustomcat1.ITINERARIES]
     * @see [PageDisplayPageCustomcat2.SEARCH]
     */
    data object BjrAppItinerariesPageLoadSearchVoiceAssistantResultsError : PageDisplayTag(
        page = PageDisplayPage.VOICE_ASSISTANT_RESULTS_ERROR,
        properties = buildSet {
            // The error screen is tracked as its own page, VOICE_ASSISTANT_RESULTS_ERROR, and not
            // as a flag on the results tag below. That is why the results tag has no error
            // property.
            add(Property(PropertyName("tag_id"), "BJR_APP_ITINERARIES_PAGE_LOAD_SEARCH-VOICE-ASSISTANT-RESULTS-ERROR"))
            add(Property(PropertyName("page"), PageDisplayPage.VOICE_ASSISTANT_RESULTS_ERROR.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ITINERARIES.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.SEARCH.label))
        },
    )
    /**
     * BJR_APP_ITINERARIES_PAGE_LOAD_SEARCH-VOICE-ASSISTANT-RESULTS
     *
     * @see [PageDisplayPageCustomcat1.ITINERARIES]
     * @see [PageDisplayPageCustomcat2.SEARCH]
     */
    data object BjrAppItinerariesPageLoadSearchVoiceAssistantResults : PageDisplayTag(
        page = PageDisplayPage.VOICE_ASSISTANT_RESULTS,
        properties = buildSet {
            // This is the success counterpart of the previous object, with the same categories and
            // a different page and tag_id.
            add(Property(PropertyName("tag_id"), "BJR_APP_ITINERARIES_PAGE_LOAD_SEARCH-VOICE-ASSISTANT-RESULTS"))
            add(Property(PropertyName("page"), PageDisplayPage.VOICE_ASSISTANT_RESULTS.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ITINERARIES.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.SEARCH.label))
        },
    )
    /**
     * BJR_APP_ITINERARIES_PAGE_LOAD_FILTER-DATE-HOUR
     *
     * @see [PageDisplayPageCustomcat1.ITINERARIES]
     * @see [PageDisplayPageCustomcat2.FILTER]
     */
    data object BjrAppItinerariesPageLoadFilterDateHour : PageDisplayTag(
        page = PageDisplayPage.DATE_HOUR,
        properties = buildSet {
            // Four filter screens follow, and each uses ITINERARIES and FILTER for its categories.
            // Each one is a data object, so no filter values are recorded, only which filter
            // screen was opened.
            add(Property(PropertyName("tag_id"), "BJR_APP_ITINERARIES_PAGE_LOAD_FILTER-DATE-HOUR"))
            add(Property(PropertyName("page"), PageDisplayPage.DATE_HOUR.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ITINERARIES.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.FILTER.label))
        },
    )
    /**
     * BJR_APP_ITINERARIES_PAGE_LOAD_FILTER-TRANSPORT-MODE
     *
     * @see [PageDisplayPageCustomcat1.ITINERARIES]
     * @see [PageDisplayPageCustomcat2.FILTER]
     */
    data object BjrAppItinerariesPageLoadFilterTransportMode : PageDisplayTag(
        page = PageDisplayPage.TRANSPORT_MODE,
        properties = buildSet {
            // The transport-mode filter screen differs from its siblings only in page and tag_id.
            add(Property(PropertyName("tag_id"), "BJR_APP_ITINERARIES_PAGE_LOAD_FILTER-TRANSPORT-MODE"))
            add(Property(PropertyName("page"), PageDisplayPage.TRANSPORT_MODE.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ITINERARIES.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.FILTER.label))
        },
    )
    /**
     * BJR_APP_ITINERARIES_PAGE_LOAD_FILTER-LINE-AND-STATION
     *
     * @see [PageDisplayPageCustomcat1.ITINERARIES]
     * @see [PageDisplayPageCustomcat2.FILTER]
     */
    data object BjrAppItinerariesPageLoadFilterLineAndStation : PageDisplayTag(
        page = PageDisplayPage.LINE_AND_STATION,
        properties = buildSet {
            // The line-and-station filter screen follows the same four-entry pattern as the other
            // filter tags.
            add(Property(PropertyName("tag_id"), "BJR_APP_ITINERARIES_PAGE_LOAD_FILTER-LINE-AND-STATION"))
            add(Property(PropertyName("page"), PageDisplayPage.LINE_AND_STATION.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ITINERARIES.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.FILTER.label))
        },
    )
    /**
     * BJR_APP_ITINERARIES_PAGE_LOAD_FILTER-FILTER-MENU
     *
     * @see [PageDisplayPageCustomcat1.ITINERARIES]
     * @see [PageDisplayPageCustomcat2.FILTER]
     */
    data object BjrAppItinerariesPageLoadFilterFilterMenu : PageDisplayTag(
        page = PageDisplayPage.FILTER_MENU,
        properties = buildSet {
            // The filter menu is the fourth FILTER screen. Its page is FILTER_MENU.
            add(Property(PropertyName("tag_id"), "BJR_APP_ITINERARIES_PAGE_LOAD_FILTER-FILTER-MENU"))
            add(Property(PropertyName("page"), PageDisplayPage.FILTER_MENU.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ITINERARIES.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.FILTER.label))
        },
    )
    /**
     * BJR_APP_ITINERARIES_PAGE_LOAD_VIEW-ITINERARIES-ROADMAP
     *
     * @see [PageDisplayPageCustomcat1.ITINERARIES]
     * @see [PageDisplayPageCustomcat2.VIEW_ITINERARIES]
     *
     * @property [recommendedRoute]
     */
    data class BjrAppItinerariesPageLoadViewItinerariesRoadmap(
        val recommendedRoute: Boolean? = null,
    ) : PageDisplayTag(
        page = PageDisplayPage.ROADMAP,
        properties = buildSet {
            // The roadmap tag is a data class because of recommendedRoute. Its four fixed entries
            // are still built in the same order before the optional one.
            add(Property(PropertyName("tag_id"), "BJR_APP_ITINERARIES_PAGE_LOAD_VIEW-ITINERARIES-ROADMAP"))
            add(Property(PropertyName("page"), PageDisplayPage.ROADMAP.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ITINERARIES.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_ITINERARIES.label))
            // The Boolean? field has three states: null sends nothing, while true and false each
            // send a recommended_route entry. For example, recommendedRoute = false still yields
            // five properties, not four.
            if (recommendedRoute != null) {
                // The Boolean itself is handed to Property, not its text form, so this entry's
                // value is typed differently from the String values in the rest of the set.
                add(Property(PropertyName("recommended_route"), recommendedRoute))
            }
        },
    )
    /**
     * BJR_APP_ITINERARIES_PAGE_LOAD_VIEW-ITINERARIES-ROADMAP-PDF
     *
     * @see [PageDisplayPageCustomcat1.ITINERARIES]
     * @see [PageDisplayPageCustomcat2.VIEW_ITINERARIES]
     */
    data object BjrAppItinerariesPageLoadViewItinerariesRoadmapPdf : PageDisplayTag(
        page = PageDisplayPage.ROADMAP_PDF,
        properties = buildSet {
            // The PDF roadmap shares VIEW_ITINERARIES with the roadmap and the results tags. It is
            // a data object, so it never carries recommended_route.
            add(Property(PropertyName("tag_id"), "BJR_APP_ITINERARIES_PAGE_LOAD_VIEW-ITINERARIES-ROADMAP-PDF"))
            add(Property(PropertyName("page"), PageDisplayPage.ROADMAP_PDF.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ITINERARIES.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_ITINERARIES.label))
        },
    )
    /**
     * BJR_APP_ITINERARIES_PAGE_LOAD_VIEW-ITINERARIES-ITINERARIES-RESULTS
     *
     * @see [PageDisplayPageCustomcat1.ITINERARIES]
     * @see [PageDisplayPageCustomcat2.VIEW_ITINERARIES]
     *
     * @property [recommendedRoute]
     */
    data class BjrAppItinerariesPageLoadViewItinerariesItinerariesResults(
        val recommendedRoute: Boolean? = null,
    ) : PageDisplayTag(
        page = PageDisplayPage.ITINERARIES_RESULTS,
        properties = buildSet {
            // The results screen mirrors the roadmap data class, with the same optional
            // recommended_route key and the same null rule, but with page ITINERARIES_RESULTS.
            add(Property(PropertyName("tag_id"), "BJR_APP_ITINERARIES_PAGE_LOAD_VIEW-ITINERARIES-ITINERARIES-RESULTS"))
            add(Property(PropertyName("page"), PageDisplayPage.ITINERARIES_RESULTS.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.ITINERARIES.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_ITINERARIES.label))
            // As in the roadmap tag, a null recommendedRoute adds nothing, so a
            // default-constructed instance sends four properties and one with true or false sends
            // five.
            if (recommendedRoute != null) {
                add(Property(PropertyName("recommended_route"), recommendedRoute))
            }
        },
    )
    /**
     * BJR_APP_NETWORK-MAPS_PAGE_LOAD_VIEW-HOME-HOME-PAGE
     *
     * @see [PageDisplayPageCustomcat1.NETWORK_MAPS]
     * @see [PageDisplayPageCustomcat2.VIEW_HOME]
     */
    data object BjrAppNetworkMapsPageLoadViewHomeHomePage : PageDisplayTag(
        page = PageDisplayPage.HOME_PAGE,
        properties = buildSet {
            // This is another HOME_PAGE tag, told apart from the other five only by NETWORK_MAPS
            // in customcat1 and by its tag_id.
            add(Property(PropertyName("tag_id"), "BJR_APP_NETWORK-MAPS_PAGE_LOAD_VIEW-HOME-HOME-PAGE"))
            add(Property(PropertyName("page"), PageDisplayPage.HOME_PAGE.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.NETWORK_MAPS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_HOME.label))
        },
    )
    /**
     * BJR_APP_NETWORK-MAPS_PAGE_LOAD_VIEW-MAP-AIRPORTS-MAP
     *
     * @see [PageDisplayPageCustomcat1.NETWORK_MAPS]
     * @see [PageDisplayPageCustomcat2.VIEW_MAP]
     */
    data object BjrAppNetworkMapsPageLoadViewMapAirportsMap : PageDisplayTag(
        page = PageDisplayPage.AIRPORTS_MAP,
        properties = buildSet {
            // Three map screens share NETWORK_MAPS and VIEW_MAP. The airports map is identified by
            // its AIRPORTS_MAP page.
            add(Property(PropertyName("tag_id"), "BJR_APP_NETWORK-MAPS_PAGE_LOAD_VIEW-MAP-AIRPORTS-MAP"))
            add(Property(PropertyName("page"), PageDisplayPage.AIRPORTS_MAP.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.NETWORK_MAPS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_MAP.label))
        },
    )
    /**
     * BJR_APP_NETWORK-MAPS_PAGE_LOAD_VIEW-MAP-LINE-MAP
     *
     * @see [PageDisplayPageCustomcat1.NETWORK_MAPS]
     * @see [PageDisplayPageCustomcat2.VIEW_MAP]
     */
    data object BjrAppNetworkMapsPageLoadViewMapLineMap : PageDisplayTag(
        page = PageDisplayPage.LINE_MAP,
        properties = buildSet {
            // The line map carries no line identifier; only the fixed four entries are sent.
            add(Property(PropertyName("tag_id"), "BJR_APP_NETWORK-MAPS_PAGE_LOAD_VIEW-MAP-LINE-MAP"))
            add(Property(PropertyName("page"), PageDisplayPage.LINE_MAP.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.NETWORK_MAPS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_MAP.label))
        },
    )
    /**
     * BJR_APP_NETWORK-MAPS_PAGE_LOAD_VIEW-MAP-REGIONAL-TRANSPORT-NETWORK-MAP
     *
     * @see [PageDisplayPageCustomcat1.NETWORK_MAPS]
     * @see [PageDisplayPageCustomcat2.VIEW_MAP]
     */
    data object BjrAppNetworkMapsPageLoadViewMapRegionalTransportNetworkMap : PageDisplayTag(
        page = PageDisplayPage.REGIONAL_TRANSPORT_NETWORK_MAP,
        properties = buildSet {
            // The regional network map is the last VIEW_MAP tag, and it is identified by its
            // REGIONAL_TRANSPORT_NETWORK_MAP page.
            add(Property(PropertyName("tag_id"), "BJR_APP_NETWORK-MAPS_PAGE_LOAD_VIEW-MAP-REGIONAL-TRANSPORT-NETWORK-MAP"))
            add(Property(PropertyName("page"), PageDisplayPage.REGIONAL_TRANSPORT_NETWORK_MAP.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.NETWORK_MAPS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_MAP.label))
        },
    )
    /**
     * BJR_APP_SCHEDULES_PAGE_LOAD_VIEW-HOME-HOME-PAGE
     *
     * @see [PageDisplayPageCustomcat1.SCHEDULES]
     * @see [PageDisplayPageCustomcat2.VIEW_HOME]
     */
    data object BjrAppSchedulesPageLoadViewHomeHomePage : PageDisplayTag(
        page = PageDisplayPage.HOME_PAGE,
        properties = buildSet {
            // The schedules home view follows the shared HOME_PAGE pattern, with SCHEDULES as
            // customcat1.
            add(Property(PropertyName("tag_id"), "BJR_APP_SCHEDULES_PAGE_LOAD_VIEW-HOME-HOME-PAGE"))
            add(Property(PropertyName("page"), PageDisplayPage.HOME_PAGE.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.SCHEDULES.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_HOME.label))
        },
    )
    /**
     * BJR_APP_SCHEDULES_PAGE_LOAD_ADD-TO-FAVORITE-LINE
     *
     * @see [PageDisplayPageCustomcat1.SCHEDULES]
     * @see [PageDisplayPageCustomcat2.ADD_TO_FAVORITE]
     */
    data object BjrAppSchedulesPageLoadAddToFavoriteLine : PageDisplayTag(
        page = PageDisplayPage.LINE,
        properties = buildSet {
            // The page sent here is LINE, with ADD_TO_FAVORITE as page_customcat2. No line
            // identifier is attached.
            add(Property(PropertyName("tag_id"), "BJR_APP_SCHEDULES_PAGE_LOAD_ADD-TO-FAVORITE-LINE"))
            add(Property(PropertyName("page"), PageDisplayPage.LINE.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.SCHEDULES.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.ADD_TO_FAVORITE.label))
        },
    )
    /**
     * BJR_APP_SEARCH_PAGE_LOAD_SEARCH-RESEARCH-PLACE
     *
     * @see [PageDisplayPageCustomcat1.SEARCH]
     * @see [PageDisplayPageCustomcat2.RESEARCH_LINE_OR_STATION]
     */
    data object BjrAppSearchPageLoadSearchResearchPlace : PageDisplayTag(
        page = PageDisplayPage.RESEARCH_PLACE,
        properties = buildSet {
            // Both SEARCH subclasses set page_customcat2 to RESEARCH_LINE_OR_STATION. The page
            // entry, RESEARCH_PLACE here, is what tells them apart.
            add(Property(PropertyName("tag_id"), "BJR_APP_SEARCH_PAGE_LOAD_SEARCH-RESEARCH-PLACE"))
            add(Property(PropertyName("page"), PageDisplayPage.RESEARCH_PLACE.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.SEARCH.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.RESEARCH_LINE_OR_STATION.label))
        },
    )
    /**
     * BJR_APP_SEARCH_PAGE_LOAD_RESEARCH-LINE-OR-STATION-RESEARCH-LINE
     *
     * @see [PageDisplayPageCustomcat1.SEARCH]
     * @see [PageDisplayPageCustomcat2.RESEARCH_LINE_OR_STATION]
     */
    data object BjrAppSearchPageLoadResearchLineOrStationResearchLine : PageDisplayTag(
        page = PageDisplayPage.RESEARCH_LINE,
        properties = buildSet {
            // This is the line-search counterpart of the previous object, with page RESEARCH_LINE
            // and the same two categories.
            add(Property(PropertyName("tag_id"), "BJR_APP_SEARCH_PAGE_LOAD_RESEARCH-LINE-OR-STATION-RESEARCH-LINE"))
            add(Property(PropertyName("page"), PageDisplayPage.RESEARCH_LINE.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.SEARCH.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.RESEARCH_LINE_OR_STATION.label))
        },
    )
    /**
     * BJR_APP_SHEET_PAGE_LOAD_VIEW-ADDRESS-ADDRESS-SHEET
     *
     * @see [PageDisplayPageCustomcat1.SHEET]
     * @see [PageDisplayPageCustomcat2.VIEW_ADDRESS]
     */
    data object BjrAppSheetPageLoadViewAddressAddressSheet : PageDisplayTag(
        page = PageDisplayPage.ADDRESS_SHEET,
        properties = buildSet {
            // The two SHEET tags both use SHEET as customcat1 and differ in both page and
            // page_customcat2. Here they are ADDRESS_SHEET and VIEW_ADDRESS.
            add(Property(PropertyName("tag_id"), "BJR_APP_SHEET_PAGE_LOAD_VIEW-ADDRESS-ADDRESS-SHEET"))
            add(Property(PropertyName("page"), PageDisplayPage.ADDRESS_SHEET.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.SHEET.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_ADDRESS.label))
        },
    )
    /**
     * BJR_APP_SHEET_PAGE_LOAD_VIEW-AREA-AREA-SHEET
     *
     * @see [PageDisplayPageCustomcat1.SHEET]
     * @see [PageDisplayPageCustomcat2.VIEW_AREA]
     */
    data object BjrAppSheetPageLoadViewAreaAreaSheet : PageDisplayTag(
        page = PageDisplayPage.AREA_SHEET,
        properties = buildSet {
            // For the area sheet, the page is AREA_SHEET and page_customcat2 is VIEW_AREA.
            add(Property(PropertyName("tag_id"), "BJR_APP_SHEET_PAGE_LOAD_VIEW-AREA-AREA-SHEET"))
            add(Property(PropertyName("page"), PageDisplayPage.AREA_SHEET.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.SHEET.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_AREA.label))
        },
    )
    /**
     * BJR_APP_STATION_PAGE_LOAD_VIEW-STATION-STATION-DETAILS
     *
     * @see [PageDisplayPageCustomcat1.STATION]
     * @see [PageDisplayPageCustomcat2.VIEW_STATION]
     */
    data object BjrAppStationPageLoadViewStationStationDetails : PageDisplayTag(
        page = PageDisplayPage.STATION_DETAILS,
        properties = buildSet {
            // The two STATION tags share VIEW_STATION as page_customcat2. STATION_DETAILS and
            // STATION_SHEET are the only fields that separate them, besides tag_id.
            add(Property(PropertyName("tag_id"), "BJR_APP_STATION_PAGE_LOAD_VIEW-STATION-STATION-DETAILS"))
            add(Property(PropertyName("page"), PageDisplayPage.STATION_DETAILS.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.STATION.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_STATION.label))
        },
    )
    /**
     * BJR_APP_STATION_PAGE_LOAD_VIEW-STATION-STATION-SHEET
     *
     * @see [PageDisplayPageCustomcat1.STATION]
     * @see [PageDisplayPageCustomcat2.VIEW_STATION]
     */
    data object BjrAppStationPageLoadViewStationStationSheet : PageDisplayTag(
        page = PageDisplayPage.STATION_SHEET,
        properties = buildSet {
            // This is the sheet counterpart of the station details object. It carries no station
            // identifier.
            add(Property(PropertyName("tag_id"), "BJR_APP_STATION_PAGE_LOAD_VIEW-STATION-STATION-SHEET"))
            add(Property(PropertyName("page"), PageDisplayPage.STATION_SHEET.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.STATION.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_STATION.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_BUY-A-TICKET-ORDER-SUMMARY
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.BUY_A_TICKET]
     */
    data object BjrAppTicketsPageLoadBuyATicketOrderSummary : PageDisplayTag(
        page = PageDisplayPage.ORDER_SUMMARY,
        properties = buildSet {
            // Seventeen subclasses use TICKETS as customcat1. Six of them, starting here, share
            // BUY_A_TICKET as page_customcat2 and are identified only by page and tag_id.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_BUY-A-TICKET-ORDER-SUMMARY"))
            add(Property(PropertyName("page"), PageDisplayPage.ORDER_SUMMARY.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.BUY_A_TICKET.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_BUY-A-TICKET-PASS-LOADED-SUCCESSFULLY
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.BUY_A_TICKET]
     */
    data object BjrAppTicketsPageLoadBuyATicketPassLoadedSuccessfully : PageDisplayTag(
        page = PageDisplayPage.PASS_LOADED_SUCCESSFULLY,
        properties = buildSet {
            // This is the pass success screen. The pass loading, loading failed and loaded states
            // each have their own data object and are not parameters of a single tag.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_BUY-A-TICKET-PASS-LOADED-SUCCESSFULLY"))
            add(Property(PropertyName("page"), PageDisplayPage.PASS_LOADED_SUCCESSFULLY.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.BUY_A_TICKET.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_BUY-A-TICKET-PASS-LOADING
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.BUY_A_TICKET]
     */
    data object BjrAppTicketsPageLoadBuyATicketPassLoading : PageDisplayTag(
        page = PageDisplayPage.PASS_LOADING,
        properties = buildSet {
            // This tag reports the in-progress pass loading screen, with page PASS_LOADING.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_BUY-A-TICKET-PASS-LOADING"))
            add(Property(PropertyName("page"), PageDisplayPage.PASS_LOADING.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.BUY_A_TICKET.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_BUY-A-TICKET-PASS-LOADING-FAILED
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.BUY_A_TICKET]
     */
    data object BjrAppTicketsPageLoadBuyATicketPassLoadingFailed : PageDisplayTag(
        page = PageDisplayPage.PASS_LOADING_FAILED,
        properties = buildSet {
            // This is the failure state of pass loading. It sends no error detail, only the four
            // fixed entries.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_BUY-A-TICKET-PASS-LOADING-FAILED"))
            add(Property(PropertyName("page"), PageDisplayPage.PASS_LOADING_FAILED.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.BUY_A_TICKET.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_BUY-A-TICKET-QUANTITY
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.BUY_A_TICKET]
     */
    data object BjrAppTicketsPageLoadBuyATicketQuantity : PageDisplayTag(
        page = PageDisplayPage.QUANTITY,
        properties = buildSet {
            // The quantity screen records no quantity value. A count would need a data class with
            // an optional field, like the POI and itinerary tags.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_BUY-A-TICKET-QUANTITY"))
            add(Property(PropertyName("page"), PageDisplayPage.QUANTITY.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.BUY_A_TICKET.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_BUY-A-TICKET-TICKET-LOADED-SUCCESSFULLY
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.BUY_A_TICKET]
     */
    data object BjrAppTicketsPageLoadBuyATicketTicketLoadedSuccessfully : PageDisplayTag(
        page = PageDisplayPage.TICKET_LOADED_SUCCESSFULLY,
        properties = buildSet {
            // This is the ticket success screen, separate from the pass success screen above, with
            // page TICKET_LOADED_SUCCESSFULLY.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_BUY-A-TICKET-TICKET-LOADED-SUCCESSFULLY"))
            add(Property(PropertyName("page"), PageDisplayPage.TICKET_LOADED_SUCCESSFULLY.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.BUY_A_TICKET.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_EXPLORE-TICKET-CATALOG-CATALOG-NAVIGO-PLAN
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.EXPLORE_TICKET_CATALOG]
     */
    data object BjrAppTicketsPageLoadExploreTicketCatalogCatalogNavigoPlan : PageDisplayTag(
        page = PageDisplayPage.CATALOG_NAVIGO_PLAN,
        properties = buildSet {
            // Five catalog tags, starting here, share EXPLORE_TICKET_CATALOG as page_customcat2,
            // and each catalog view is its own page entry.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_EXPLORE-TICKET-CATALOG-CATALOG-NAVIGO-PLAN"))
            add(Property(PropertyName("page"), PageDisplayPage.CATALOG_NAVIGO_PLAN.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.EXPLORE_TICKET_CATALOG.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_EXPLORE-TICKET-CATALOG-CATALOG-PARIS-VISIT-PLAN
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.EXPLORE_TICKET_CATALOG]
     */
    data object BjrAppTicketsPageLoadExploreTicketCatalogCatalogParisVisitPlan : PageDisplayTag(
        page = PageDisplayPage.CATALOG_PARIS_VISIT_PLAN,
        properties = buildSet {
            // This follows the same catalog pattern, with its own page and tag_id.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_EXPLORE-TICKET-CATALOG-CATALOG-PARIS-VISIT-PLAN"))
            add(Property(PropertyName("page"), PageDisplayPage.CATALOG_PARIS_VISIT_PLAN.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.EXPLORE_TICKET_CATALOG.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_EXPLORE-TICKET-CATALOG-CATALOG-TICKETS
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.EXPLORE_TICKET_CATALOG]
     */
    data object BjrAppTicketsPageLoadExploreTicketCatalogCatalogTickets : PageDisplayTag(
        page = PageDisplayPage.CATALOG_TICKETS,
        properties = buildSet {
            // This is the tickets catalog page. The tag_id repeats "CATALOG" because the
            // customcat2 part and the page part are joined with hyphens.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_EXPLORE-TICKET-CATALOG-CATALOG-TICKETS"))
            add(Property(PropertyName("page"), PageDisplayPage.CATALOG_TICKETS.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.EXPLORE_TICKET_CATALOG.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_EXPLORE-TICKET-CATALOG-CATALOG-TRANSPORT-TICKETS
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.EXPLORE_TICKET_CATALOG]
     */
    data object BjrAppTicketsPageLoadExploreTicketCatalogCatalogTransportTickets : PageDisplayTag(
        page = PageDisplayPage.CATALOG_TRANSPORT_TICKETS,
        properties = buildSet {
            // This is the transport tickets catalog page. It uses the same two categories as the
            // other four catalog tags.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_EXPLORE-TICKET-CATALOG-CATALOG-TRANSPORT-TICKETS"))
            add(Property(PropertyName("page"), PageDisplayPage.CATALOG_TRANSPORT_TICKETS.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.EXPLORE_TICKET_CATALOG.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_EXPLORE-TICKET-CATALOG-PRODUCT-SCREEN
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.EXPLORE_TICKET_CATALOG]
     */
    data object BjrAppTicketsPageLoadExploreTicketCatalogProductScreen : PageDisplayTag(
        page = PageDisplayPage.PRODUCT_SCREEN,
        properties = buildSet {
            // The product screen is the last EXPLORE_TICKET_CATALOG tag, and it records no product
            // identifier.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_EXPLORE-TICKET-CATALOG-PRODUCT-SCREEN"))
            add(Property(PropertyName("page"), PageDisplayPage.PRODUCT_SCREEN.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.EXPLORE_TICKET_CATALOG.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_ON-MY-NAVIGO-PASS-BUY-A-TICKET
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.ON_MY_NAVIGO_PASS]
     */
    data object BjrAppTicketsPageLoadOnMyNavigoPassBuyATicket : PageDisplayTag(
        page = PageDisplayPage.BUY_A_TICKET,
        properties = buildSet {
            // PageDisplayPage.BUY_A_TICKET is the page for both this object and
            // BjrAppTicketsPageLoadOnMyPhoneBuyATicket. Only page_customcat2, ON_MY_NAVIGO_PASS
            // here and ON_MY_PHONE there, and the tag_id tell them apart.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_ON-MY-NAVIGO-PASS-BUY-A-TICKET"))
            add(Property(PropertyName("page"), PageDisplayPage.BUY_A_TICKET.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.ON_MY_NAVIGO_PASS.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_ON-MY-NAVIGO-PASS-READ-MY-PASS
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.ON_MY_NAVIGO_PASS]
     */
    data object BjrAppTicketsPageLoadOnMyNavigoPassReadMyPass : PageDisplayTag(
        page = PageDisplayPage.READ_MY_PASS,
        properties = buildSet {
            // This is the pass-reading screen, which shares ON_MY_NAVIGO_PASS as page_customcat2
            // with the previous object.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_ON-MY-NAVIGO-PASS-READ-MY-PASS"))
            add(Property(PropertyName("page"), PageDisplayPage.READ_MY_PASS.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.ON_MY_NAVIGO_PASS.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_ON-MY-PHONE-BUY-A-TICKET
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.ON_MY_PHONE]
     */
    data object BjrAppTicketsPageLoadOnMyPhoneBuyATicket : PageDisplayTag(
        page = PageDisplayPage.BUY_A_TICKET,
        properties = buildSet {
            // This is the phone variant of the buy screen. It has the same page label as the
            // previous pass variant, so the page label sent by toScreenViewTracked is identical
            // for both.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_ON-MY-PHONE-BUY-A-TICKET"))
            add(Property(PropertyName("page"), PageDisplayPage.BUY_A_TICKET.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.ON_MY_PHONE.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_ON-MY-PHONE-INSTALL-THE-SERVICE
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.ON_MY_PHONE]
     */
    data object BjrAppTicketsPageLoadOnMyPhoneInstallTheService : PageDisplayTag(
        page = PageDisplayPage.INSTALL_THE_SERVICE,
        properties = buildSet {
            // The install-the-service screen is grouped with the phone buy screen through
            // ON_MY_PHONE.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_ON-MY-PHONE-INSTALL-THE-SERVICE"))
            add(Property(PropertyName("page"), PageDisplayPage.INSTALL_THE_SERVICE.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.ON_MY_PHONE.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_SEEK-HELP-HELP-MENU
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.SEEK_HELP]
     */
    data object BjrAppTicketsPageLoadSeekHelpHelpMenu : PageDisplayTag(
        page = PageDisplayPage.HELP_MENU,
        properties = buildSet {
            // The help menu lives under TICKETS with SEEK_HELP, and it is the only subclass here
            // that uses that customcat2.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_SEEK-HELP-HELP-MENU"))
            add(Property(PropertyName("page"), PageDisplayPage.HELP_MENU.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.SEEK_HELP.label))
        },
    )
    /**
     * BJR_APP_TICKETS_PAGE_LOAD_VIEW-CARDS-NAVIGO-CARD-DETAILS
     *
     * @see [PageDisplayPageCustomcat1.TICKETS]
     * @see [PageDisplayPageCustomcat2.VIEW_CARDS]
     */
    data object BjrAppTicketsPageLoadViewCardsNavigoCardDetails : PageDisplayTag(
        page = PageDisplayPage.NAVIGO_CARD_DETAILS,
        properties = buildSet {
            // The card details page is the only subclass with VIEW_CARDS as page_customcat2.
            add(Property(PropertyName("tag_id"), "BJR_APP_TICKETS_PAGE_LOAD_VIEW-CARDS-NAVIGO-CARD-DETAILS"))
            add(Property(PropertyName("page"), PageDisplayPage.NAVIGO_CARD_DETAILS.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TICKETS.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_CARDS.label))
        },
    )
    /**
     * BJR_APP_TRAFFIC_PAGE_LOAD_CHECK-MY-ALERTS-MY-ALERTS
     *
     * @see [PageDisplayPageCustomcat1.TRAFFIC]
     * @see [PageDisplayPageCustomcat2.CHECK_MY_ALERTS]
     */
    data object BjrAppTrafficPageLoadCheckMyAlertsMyAlerts : PageDisplayTag(
        page = PageDisplayPage.MY_ALERTS,
        properties = buildSet {
            // Five subclasses, starting here, use TRAFFIC as customcat1. This one, the alerts
            // list, pairs it with CHECK_MY_ALERTS.
            add(Property(PropertyName("tag_id"), "BJR_APP_TRAFFIC_PAGE_LOAD_CHECK-MY-ALERTS-MY-ALERTS"))
            add(Property(PropertyName("page"), PageDisplayPage.MY_ALERTS.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TRAFFIC.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.CHECK_MY_ALERTS.label))
        },
    )
    /**
     * BJR_APP_TRAFFIC_PAGE_LOAD_MANAGE-MY-ALERTS-ACTIVATE-MY-ALERTS
     *
     * @see [PageDisplayPageCustomcat1.TRAFFIC]
     * @see [PageDisplayPageCustomcat2.MANAGE_MY_ALERTS]
     */
    data object BjrAppTrafficPageLoadManageMyAlertsActivateMyAlerts : PageDisplayTag(
        page = PageDisplayPage.ACTIVATE_MY_ALERTS,
        properties = buildSet {
            // This object and the configure tag below share MANAGE_MY_ALERTS as page_customcat2,
            // and their page entries tell them apart.
            add(Property(PropertyName("tag_id"), "BJR_APP_TRAFFIC_PAGE_LOAD_MANAGE-MY-ALERTS-ACTIVATE-MY-ALERTS"))
            add(Property(PropertyName("page"), PageDisplayPage.ACTIVATE_MY_ALERTS.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TRAFFIC.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.MANAGE_MY_ALERTS.label))
        },
    )
    /**
     * BJR_APP_TRAFFIC_PAGE_LOAD_MANAGE-MY-ALERTS-CONFIGURE-MY-ALERT
     *
     * @see [PageDisplayPageCustomcat1.TRAFFIC]
     * @see [PageDisplayPageCustomcat2.MANAGE_MY_ALERTS]
     */
    data object BjrAppTrafficPageLoadManageMyAlertsConfigureMyAlert : PageDisplayTag(
        page = PageDisplayPage.CONFIGURE_MY_ALERT,
        properties = buildSet {
            // This is the alert configuration screen. It does not send which alert is being
            // configured.
            add(Property(PropertyName("tag_id"), "BJR_APP_TRAFFIC_PAGE_LOAD_MANAGE-MY-ALERTS-CONFIGURE-MY-ALERT"))
            add(Property(PropertyName("page"), PageDisplayPage.CONFIGURE_MY_ALERT.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TRAFFIC.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.MANAGE_MY_ALERTS.label))
        },
    )
    /**
     * BJR_APP_TRAFFIC_PAGE_LOAD_VIEW-HOME-HOME-PAGE
     *
     * @see [PageDisplayPageCustomcat1.TRAFFIC]
     * @see [PageDisplayPageCustomcat2.VIEW_HOME]
     */
    data object BjrAppTrafficPageLoadViewHomeHomePage : PageDisplayTag(
        page = PageDisplayPage.HOME_PAGE,
        properties = buildSet {
            // This is the sixth HOME_PAGE tag, distinguished by TRAFFIC in customcat1 and by its
            // tag_id.
            add(Property(PropertyName("tag_id"), "BJR_APP_TRAFFIC_PAGE_LOAD_VIEW-HOME-HOME-PAGE"))
            add(Property(PropertyName("page"), PageDisplayPage.HOME_PAGE.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TRAFFIC.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_HOME.label))
        },
    )
    /**
     * BJR_APP_TRAFFIC_PAGE_LOAD_VIEW-LINE-DISRUPTION-LINE-DETAIL
     *
     * @see [PageDisplayPageCustomcat1.TRAFFIC]
     * @see [PageDisplayPageCustomcat2.VIEW_LINE_DISRUPTION]
     */
    data object BjrAppTrafficPageLoadViewLineDisruptionLineDetail : PageDisplayTag(
        page = PageDisplayPage.LINE_DETAIL,
        properties = buildSet {
            // The line detail page is sent under VIEW_LINE_DISRUPTION, and it carries no line
            // identifier.
            add(Property(PropertyName("tag_id"), "BJR_APP_TRAFFIC_PAGE_LOAD_VIEW-LINE-DISRUPTION-LINE-DETAIL"))
            add(Property(PropertyName("page"), PageDisplayPage.LINE_DETAIL.label))
            add(Property(PropertyName("page_customcat1"), PageDisplayPageCustomcat1.TRAFFIC.label))
            add(Property(PropertyName("page_customcat2"), PageDisplayPageCustomcat2.VIEW_LINE_DISRUPTION.label))
        },
    )

    /**
     * The method only reads fields fixed at construction, so calling it several times on the same
     * tag passes the same page label and the same set instance each time. For a data object, that
     * set instance is shared by all calls across the app.
     */
    fun toScreenViewTracked(): ScreenViewTracked {
        // The page label travels twice, once as the first argument and once inside the properties
        // set under "page". For example, BjrAppHomePageLoadViewHomeHomePage passes HOME_PAGE.label
        // first and a four-entry set that also holds HOME_PAGE.label.
        return ScreenViewTracked(page.label, properties)
    }
}
