/*
 * Holds one private string constant naming a navigation action; the class has no other members.
 */
package fr.galrotec.feature.tickets.common;

import org.jetbrains.annotations.NotNull;

public final class TicketsIntentsKt {
  @NotNull
  private static final String TICKETS_REDIRECT_EDIT_ACCOUNT = "rss.navigation.TICKETS_REDIRECT_EDIT_ACCOUNT";
}
