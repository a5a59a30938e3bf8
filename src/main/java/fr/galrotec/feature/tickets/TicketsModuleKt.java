/*
 * Holds a public constant log tag for tickets logging.
 */
package fr.galrotec.feature.tickets;

import org.jetbrains.annotations.NotNull;

public final class TicketsModuleKt {
  @NotNull
  public static final String LOG_TAG = "[Tickets]";
}
