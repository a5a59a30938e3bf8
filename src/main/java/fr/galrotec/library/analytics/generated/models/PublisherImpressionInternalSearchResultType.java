/*
 * Seven result kinds for an internal search impression, declared alphabetically. Each has a label
 * equal to its name lowercased, so RUBRIC yields "rubric", and getLabel() returns that label.
 */
package fr.galrotec.library.analytics.generated.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PublisherImpressionInternalSearchResultType {
   ADDRESS("address"),
   BRAND("brand"),
   EVENT("event"),
   OTHER("other"),
   POI("poi"),
   RUBRIC("rubric"),
   TRANSPORT("transport");

   /**
    * Created once from values(), so getEntries() returns the same list, in ordinal order, on each
    * call.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String label;

   private PublisherImpressionInternalSearchResultType(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public static EnumEntries<PublisherImpressionInternalSearchResultType> getEntries() {
      return $ENTRIES;
   }
}
