/*
 * Callback for the start of a camera move, passing the controller and an int reason code. The four
 * reason constants appear twice with equal values, as interface fields and in the Companion, so
 * either set can be compared with reason.
 */
package fr.galrotec.library.map.sdk.api;

import org.jetbrains.annotations.NotNull;

public interface OnCameraMoveStartedListener {
   int REASON_GESTURE = 1;
   int REASON_API_ANIMATION = 2;
   int REASON_DEVELOPER_ANIMATION = 3;
   int REASON_API_CANCEL = 4;
   @NotNull
   Companion COMPANION = Companion.INSTANCE;

   void onCameraMoveStarted(@NotNull MapController mapController, int reason);

   public static final class Companion {
      public static final int REASON_GESTURE = 1;
      public static final int REASON_API_ANIMATION = 2;
      public static final int REASON_DEVELOPER_ANIMATION = 3;
      public static final int REASON_API_CANCEL = 4;
      @NotNull
      static final Companion INSTANCE;

		static {
            Companion companion = new Companion();
            INSTANCE = companion;
         }

      private Companion() {
      }
	}
}
