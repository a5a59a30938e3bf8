/*
 * Base for camera animation callbacks with four empty hooks, so a subclass overrides only the ones
 * it needs; being abstract, it must be subclassed.
 */
package fr.galrotec.library.map.sdk.api.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class CameraAnimationCallback {
   public static final int $stable = 0;

   public void onStart() {
   }

   public void onCancel() {
   }

   public void onFinish() {
   }

   public void onComplete() {
   }
}
