/*
 * Injectable wrapper that exposes the screen width, delegated to an extension helper, and the
 * display density.
 */
package fr.galrotec.library.core.android.utils;

import android.content.res.Resources;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;

@StabilityInferred(
   parameters = 1
)
public final class DisplayMetricsProvider {
   public static final int $stable = 0;

   @Inject
   public DisplayMetricsProvider() {
      super();
   }

   public final int getScreenWidth() {
      return AndroidXtensionsKt.getScreenWidth();
   }

   /**
    * Reads the global system Resources, so no Context is required; a density of 2.0 means one dp
    * covers two pixels.
    */
   public final float getDensity() {
      return Resources.getSystem().getDisplayMetrics().density;
   }
}
