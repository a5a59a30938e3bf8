/*
 * Private string constants for home card analytics: a screen name, a card type and an impression
 * event name.
 */
package fr.galrotec.data.home.analytics;

import org.jetbrains.annotations.NotNull;

public final class HomeCardTrackerImplKt {
  @NotNull
  private static final String SCREEN_HOME = "card_home";

  @NotNull
  private static final String CARD_TYPE_HOME = "card_home";

  @NotNull
  private static final String EVENT_IMPRESSION = "impression";
}
