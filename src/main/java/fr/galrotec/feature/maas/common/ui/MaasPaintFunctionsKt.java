/*
 * Angle constants in degrees, and a test of whether a label drawn at a given angle goes below its
 * anchor.
 */
package fr.galrotec.feature.maas.common.ui;

public final class MaasPaintFunctionsKt {
   public static final double RIGHT_ANGLE = 90.0D;
   public static final double LEFT_ANGLE = 270.0D;
   public static final double LIMIT_ANGLE = 30.0D;

   /**
    * True only for 60 to 90 or 270 to 300 inclusive; 75 gives true, 180 and 300.5 give false.
    */
   public static final boolean isLabelOnBottom(double angle) {
      if (60.0D <= angle && angle <= RIGHT_ANGLE) {
         return true;
      } else {
         return LEFT_ANGLE <= angle && angle <= 270.0D + LIMIT_ANGLE;
      }
   }
}
