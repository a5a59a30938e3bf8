package fr.galrotec.feature.tickets.menu.tracker;

/**
 * Tracks analytics events of the tickets menu screen.
 */
public interface TicketsMenuTracker {

  /**
   * Sent on screen display, separately from the click events below.
   */
  void trackTicketsMenuScreenView();

  void trackFaqClick();

  void trackCsClick();

  void trackHistoryClick();

  void trackNlpContractsClick();

  void trackAccountClick();
}
