/*
 * Enumerates two payment mean kinds, IBAN and CB, and exposes them through a cached entries list.
 */
package fr.galrotec.library.tickets.datasource.nlp.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentMeanType {
   IBAN,
   CB;

   /**
    * Built once from values(), so getEntries returns the same list on every call.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<PaymentMeanType> getEntries() {
      return $ENTRIES;
   }
}
