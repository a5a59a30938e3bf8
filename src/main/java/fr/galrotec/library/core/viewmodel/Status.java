/*
 * Three load outcomes; $ENTRIES builds a Kotlin EnumEntries list once from values(), and
 * getEntries() returns that same list each time.
 */
package fr.galrotec.library.core.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Status {
   SUCCESS,
   LOADING,
   ERROR;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<Status> getEntries() {
      return $ENTRIES;
   }
}
