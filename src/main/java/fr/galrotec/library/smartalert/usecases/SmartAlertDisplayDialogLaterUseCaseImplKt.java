/*
 * Defines MAX_NOT_DISPLAYING, a public int constant set to 2. An empty companion method holds the
 * annotations for it.
 */
package fr.galrotec.library.smartalert.usecases;

import androidx.annotation.VisibleForTesting;

public final class SmartAlertDisplayDialogLaterUseCaseImplKt {
   /**
    * Being a compile-time constant, this value is copied into each class that reads it, so
    * changing it requires recompiling them.
    */
   public static final int MAX_NOT_DISPLAYING = 2;

   // Holds the annotations of MAX_NOT_DISPLAYING
   @VisibleForTesting
   public static void getMAX_NOT_DISPLAYING$annotations() {}
}
