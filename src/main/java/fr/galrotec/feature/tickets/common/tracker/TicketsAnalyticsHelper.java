/*
 * Groups the fixed analytics strings for tickets tracking (category, content group, event action
 * and label), reachable as static fields or through the single INSTANCE.
 */
package fr.galrotec.feature.tickets.common.tracker;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 1
)
public final class TicketsAnalyticsHelper {
  public static final int $stable = 0;

  /**
   * These literals are compile-time constants inlined into callers, so changing one needs those
   * callers recompiled. Category and content group are separate fields despite equal values.
   */
  @NotNull
  public static final String TRACK_VALUE_CATEGORY_TICKETS = "canalmobile";

  @NotNull
  public static final String TRACK_VALUE_CONTENT_GROUP_TICKETS = "canalmobile";

  @NotNull
  public static final String TRACK_VALUE_EVENT_ACTION = "click";

  @NotNull
  public static final String TRACK_VALUE_LABEL_CLIC = "clic";

  @NotNull
  public static final TicketsAnalyticsHelper INSTANCE = new TicketsAnalyticsHelper();

  private TicketsAnalyticsHelper() {
  }
}
