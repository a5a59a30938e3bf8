/*
 * Holds private string labels for analytics tracking: the brand, the page name and the click
 * action name.
 */
package fr.galrotec.feature.tickets.history.ui.tracker;

import org.jetbrains.annotations.NotNull;

public final class TicketsHistoryTrackerKt {
   @NotNull
   private static final String TRACKING_BRAND = "demoapp";
   @NotNull
   private static final String TRACKING_PAGE = "historique_achat";
   @NotNull
   private static final String TRACKING_ACTION = "clic";
}
