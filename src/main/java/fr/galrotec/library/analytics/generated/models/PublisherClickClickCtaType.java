/*
 * Seven call-to-action kinds for a publisher click. Each label is the constant name lowercased, so
 * WEB_SITE_OFFER yields "web_site_offer". getEntries() lists them in declaration order.
 */
package fr.galrotec.library.analytics.generated.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PublisherClickClickCtaType {
   CALL("call"),
   ITINERARY("itinerary"),
   MORE_INFOS("more_infos"),
   PROVIDER_UPDATE("provider_update"),
   REVIEWS("reviews"),
   WEB_SITE_HEADER("web_site_header"),
   WEB_SITE_OFFER("web_site_offer");

   /**
    * Created once from values(), so each getEntries() call returns the same list.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String label;

   private PublisherClickClickCtaType(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public static EnumEntries<PublisherClickClickCtaType> getEntries() {
      return $ENTRIES;
   }
}
