/*
 * Three workflow states in declaration order; getEntries() returns a list built once from
 * values(), so callers do not get a new array on each call.
 */
package fr.galrotec.library.camera;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum WorkflowState {
   NOT_STARTED,
   DETECTING,
   DETECTED;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<WorkflowState> getEntries() {
      return $ENTRIES;
   }
}
