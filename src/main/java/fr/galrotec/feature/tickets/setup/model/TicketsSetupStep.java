/*
 * Enumerates the five tickets setup steps; ordinals follow declaration order, from
 * STEP_REQUIREMENT_BASICS at 0 to STEP_SUMMARY at 4.
 */
package fr.galrotec.feature.tickets.setup.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TicketsSetupStep {
  STEP_REQUIREMENT_BASICS,

  STEP_REQUIREMENT_INSTALL_AGENT,

  STEP_REQUIREMENT_UPDATE_AGENT,

  STEP_INSTALL_SERVICE,

  STEP_SUMMARY;

  /**
   * Built once from values(), so getEntries returns the same list object on every call.
   */
  private static final EnumEntries<TicketsSetupStep> $ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<TicketsSetupStep> getEntries() {
    return $ENTRIES;
  }
}
