package fr.galrotec.designcompose.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

/**
 * Offline-state colors with one fixed value each, independent of the light or dark scheme.
 */
@StabilityInferred(
   parameters = 1
)
public final class NetworkStatusColor {
   public static final int $stable = 0;
   @NotNull
   public static final NetworkStatusColor INSTANCE = new NetworkStatusColor();
   private static final long offlineContainer;
   private static final long offlineStatusBar;

   private NetworkStatusColor() {
   }

   public final long getOfflineContainer_0d7_KjU() {
      return offlineContainer;
   }

   public final long getOfflineStatusBar_0d7_KjU() {
      return offlineStatusBar;
   }

   static {
      // The container and the status bar get separate literals, so each can change alone.
      long color = ColorKt.Color(4294950400L);
      offlineContainer = color;
      color = ColorKt.Color(4292452608L);
      offlineStatusBar = color;
   }
}
