/*
 * Two tabs, ONGOING then COMING_WORK. getEntries returns an EnumEntries list built once from
 * values() in the static initializer, in that declaration order.
 */
package fr.galrotec.feature.traffic.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TrafficLinePerturbationTab {
   ONGOING,
   COMING_WORK;

   private static final EnumEntries $ENTRIES;

   static {
      TrafficLinePerturbationTab[] entries = values();
      $ENTRIES = EnumEntriesKt.enumEntries(entries);
   }

   @NotNull
   public static EnumEntries<TrafficLinePerturbationTab> getEntries() {
      return $ENTRIES;
   }
}
