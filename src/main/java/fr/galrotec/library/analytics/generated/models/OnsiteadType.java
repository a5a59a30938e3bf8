/*
 * Single-constant enum whose PUBLISHER value carries the capitalised label "Publisher". That
 * differs from the lowercase labels in the sibling enums.
 */
package fr.galrotec.library.analytics.generated.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OnsiteadType {
   PUBLISHER("Publisher");

   /**
    * Computed once from values(), so getEntries() always returns a one-element list.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String label;

   private OnsiteadType(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public static EnumEntries<OnsiteadType> getEntries() {
      return $ENTRIES;
   }
}
