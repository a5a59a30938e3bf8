/*
 * Sends home-card analytics events through the injected AnalyticsManager, each as a category,
 * action and label triple. The per-card label joins the campaign id or name to the card's order
 * with an underscore, so a null campaignId with order 3 gives "null_3". Card events share the
 * "card_home" category, while the expand and last-card events use "home" as category and
 * "card_home" as action.
 */
package fr.galrotec.app.android.home.card.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import javax.inject.Inject

class CardTracker @Inject constructor(
  private val analyticsManager: AnalyticsManager,
) {

  fun trackHomeCardActionClicked(campaignId: String?, order: Int) {
    analyticsManager.trackEvent(
      CARD_HOME_CATEGORY,
      "en_savoir_plus",
      "${campaignId}_$order"
    )
  }

  fun trackHomeCardDisplayed(campaignName: String, order: Int) {
    analyticsManager.trackEvent(
      CARD_HOME_CATEGORY,
      IMPRESSION_ACTION,
      "${campaignName}_$order"
    )
  }

  fun trackHomeCarouselCardDisplayed(campaignName: String, order: Int) {
    analyticsManager.trackEvent(
      "carrousel_home",
      IMPRESSION_ACTION,
      "${campaignName}_$order"
    )
  }

  fun trackHomeCardExpanded() {
    analyticsManager.trackEvent(
      "home",
      CARD_HOME_NAME,
      "scroll"
    )
  }

  fun trackHomeCardHidden(campaignId: String?, order: Int) {
    analyticsManager.trackEvent(
      CARD_HOME_CATEGORY,
      "ne_plus_afficher",
      "${campaignId}_$order"
    )
  }

  fun trackLastHomeCardReached() {
    analyticsManager.trackEvent(
      "home",
      CARD_HOME_NAME,
      "vu_cartes"
    )
  }

  companion object {
    private const val IMPRESSION_ACTION = "impression"

    private const val CARD_HOME_CATEGORY = "card_home"
    /**
     * It has the same value as the category, but it is used as the action of the "home" events.
     */
    private const val CARD_HOME_NAME = "card_home"
  }
}
