/*
 * Eleven top-level page categories, declared alphabetically. Each has a label equal to its name in
 * lowercase, so AROUND_ME gives "around_me", and getLabel() returns it.
 */
package fr.galrotec.library.analytics.generated.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PageDisplayPageCustomcat1 {
   ACCOUNT("account"),
   AROUND_ME("around_me"),
   HOME("home"),
   ITINERARIES("itineraries"),
   NETWORK_MAPS("network_maps"),
   SCHEDULES("schedules"),
   SEARCH("search"),
   SHEET("sheet"),
   STATION("station"),
   TICKETS("tickets"),
   TRAFFIC("traffic");

   /**
    * A single list is built from values() at class load and returned by each getEntries() call.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String label;

   private PageDisplayPageCustomcat1(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public static EnumEntries<PageDisplayPageCustomcat1> getEntries() {
      return $ENTRIES;
   }
}
