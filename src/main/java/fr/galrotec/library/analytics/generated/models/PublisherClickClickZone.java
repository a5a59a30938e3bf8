/*
 * Three click zones, CTA, LIST and MAP, whose labels are their names in lowercase, for example MAP
 * gives "map". getEntries() returns them in declaration order.
 */
package fr.galrotec.library.analytics.generated.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PublisherClickClickZone {
   CTA("cta"),
   LIST("list"),
   MAP("map");

   /**
    * Built once at class load from values() and shared by every getEntries() call.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String label;

   private PublisherClickClickZone(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public static EnumEntries<PublisherClickClickZone> getEntries() {
      return $ENTRIES;
   }
}
