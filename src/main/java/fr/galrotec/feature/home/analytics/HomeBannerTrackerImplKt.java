/*
 * Declares the carousel name, the action labels and an ad-opened event name for home banner
 * tracking as private string constants, readable only inside this class.
 */
package fr.galrotec.feature.home.analytics;

import org.jetbrains.annotations.NotNull;

public final class HomeBannerTrackerImplKt {
   @NotNull
   private static final String CAROUSEL_HOME_NAME = "carrousel_home";
   @NotNull
   private static final String CLICK_ACTION = "clic";
   @NotNull
   private static final String CLOSE_ACTION = "fermer";
   @NotNull
   private static final String SWIPE_ACTION = "swipe";
   @NotNull
   private static final String IMPRESSION_ACTION = "impression";
   @NotNull
   private static final String AD_OPENED_EVENT = "ad_opened";
}
