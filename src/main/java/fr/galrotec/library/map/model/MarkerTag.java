package fr.galrotec.library.map.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class MarkerTag {
   public static final int $stable = 0;

   private boolean clickable;
   /**
    * Final and fixed at Float.MAX_VALUE; no instance can lower this upper bound.
    */
   private final float maxZoomLevelVisibility = Float.MAX_VALUE;
   private float minZoomLevelVisibility;

   public boolean getClickable() {
      return this.clickable;
   }

   public float getMaxZoomLevelVisibility() {
      return this.maxZoomLevelVisibility;
   }

   public float getMinZoomLevelVisibility() {
      return this.minZoomLevelVisibility;
   }
}
