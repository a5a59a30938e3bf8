/*
 * Lists five ticket validity states in declaration order.
 */
package fr.galrotec.feature.tickets.common.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Validity {
  ACTIVE, ACTIVE_WHEN_READY, FUTURE, EXPIRED, EXPIRED_BUT_TO_DISPLAY;

  /**
   * Built once from values(), so getEntries() returns one shared list instead of a new array per
   * call.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<Validity> getEntries() {
    return $ENTRIES;
  }
}
