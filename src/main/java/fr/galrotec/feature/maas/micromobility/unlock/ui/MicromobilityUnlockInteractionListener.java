/*
 * Callbacks an unlock screen uses to ask its host to move to the manual-unlock, scan-unlock,
 * order-summary or permission-denied screen. Only the order-summary callback carries data, as
 * non-null extras.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui;

import fr.galrotec.library.navigation.extras.MicromobilityOrderSummaryExtras;

import org.jetbrains.annotations.NotNull;

public interface MicromobilityUnlockInteractionListener {
  void redirectToManualUnlock();

  void redirectToScanUnlock();

  /**
   * Extras are declared non-null, so callers must always build a MicromobilityOrderSummaryExtras
   * before redirecting.
   */
  void redirectToOrderSummary(@NotNull MicromobilityOrderSummaryExtras extras);

  void redirectToPermissionDenied();
}
