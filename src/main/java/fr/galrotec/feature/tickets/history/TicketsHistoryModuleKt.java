/*
 * Holds the shared log tag string that marks this feature's log lines.
 */
package fr.galrotec.feature.tickets.history;

import org.jetbrains.annotations.NotNull;

public final class TicketsHistoryModuleKt {
   @NotNull
   public static final String LOG_TAG = "[TicketsHistory]";
}
