package fr.galrotec.designcompose.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

/**
 * One fixed color per fee category (free, increased, unknown). None switches with the theme.
 */
@StabilityInferred(
   parameters = 1
)
public final class PhoneNumberFee {
   public static final int $stable = 0;
   @NotNull
   public static final PhoneNumberFee INSTANCE = new PhoneNumberFee();
   private static final long free;
   private static final long increased;
   private static final long unknown;

   private PhoneNumberFee() {
   }

   public final long getFree_0d7_KjU() {
      return free;
   }

   public final long getIncreased_0d7_KjU() {
      return increased;
   }

   public final long getUnknown_0d7_KjU() {
      return unknown;
   }

   static {
      long color = ColorKt.Color(4288134925L);
      free = color;
      color = ColorKt.Color(4289204089L);
      increased = color;
      // unknown reuses the literal IdfmColor uses for shadow and scrim.
      color = ColorKt.Color(4278190080L);
      unknown = color;
   }
}
