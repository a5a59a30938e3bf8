/*
 * Lists the three drawer display states, each carrying a lowercase label equal to its name, so
 * EXPAND yields "expand". getEntries() returns the constants in declaration order.
 */
package fr.galrotec.library.analytics.generated.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DrawerDisplayState {
   COLLAPSE("collapse"),
   EXPAND("expand"),
   NORMAL("normal");

   /**
    * Built once from values() when the class loads, so each call to getEntries() returns the same
    * list.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String label;

   private DrawerDisplayState(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public static EnumEntries<DrawerDisplayState> getEntries() {
      return $ENTRIES;
   }
}
