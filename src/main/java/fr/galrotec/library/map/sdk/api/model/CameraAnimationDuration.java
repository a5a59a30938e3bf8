/*
 * Fixed animation durations in milliseconds: SHORT is 200 and LONG 500. getMillis returns
 * DEFAULT's -1 unchanged, so callers must check for it before using the value as a time.
 */
package fr.galrotec.library.map.sdk.api.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CameraAnimationDuration {
   @NotNull
   DEFAULT(-1),
   @NotNull
   SHORT(200),
   @NotNull
   LONG(500);

   private final int millis;
   @NotNull
   private static final EnumEntries<CameraAnimationDuration> $ENTRIES;

   private CameraAnimationDuration(int millis) {
      this.millis = millis;
   }

   public final int getMillis() {
      return this.millis;
   }

   @NotNull
   public static EnumEntries<CameraAnimationDuration> getEntries() {
      return $ENTRIES;
   }

   static {
      // Built once from values() during class initialisation and shared by every getEntries()
      // call.
      $ENTRIES = EnumEntriesKt.enumEntries(values());
   }
}
