/*
 * Holds top-level string constants for home data: a public preference key for the communication
 * card version and a private key for a ticketing reminder timestamp.
 */
package fr.galrotec.data.home;

import org.jetbrains.annotations.NotNull;

public final class HomeDataModuleKt {
  @NotNull
  public static final String COMMUNICATION_CARD_VERSION = "communication_card_version";

  @NotNull
  private static final String HIDE_TICKETING_REMINDER_UNTIL_TIMESTAMP_KEY = "hide_ticketing_reminder_until_timestamp";

  @kotlin.Deprecated(
      message = "Clean up only"
  )
  private static void cleanUpLegacy() {
  }
}
