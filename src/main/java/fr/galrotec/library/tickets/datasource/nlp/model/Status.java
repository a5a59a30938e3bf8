/*
 * Lists four status values in declaration order and exposes them through a cached entries list.
 */
package fr.galrotec.library.tickets.datasource.nlp.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Status {
   BLOCKED,
   AWAITING_VALIDATION,
   VERIFIED,
   CANCELLED;

   /**
    * Computed once at class load, so getEntries never rebuilds the list.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<Status> getEntries() {
      return $ENTRIES;
   }
}
