package fr.galrotec.designcompose.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

/**
 * Button colors kept outside the IdfmColor light/dark schemes, so they never switch with the
 * theme.
 */
@StabilityInferred(
   parameters = 1
)
public final class IdfmRawColor {
   public static final int $stable = 0;
   @NotNull
   public static final IdfmRawColor INSTANCE = new IdfmRawColor();
   private static final long buttonPrimary;
   private static final long buttonOnPrimary;
   private static final long buttonOnPrimaryDisable;

   private IdfmRawColor() {
   }

   public final long getButtonOnPrimary_0d7_KjU() {
      return buttonOnPrimary;
   }

   public final long getButtonOnPrimaryDisable_0d7_KjU() {
      return buttonOnPrimaryDisable;
   }

   public final long getButtonPrimary_0d7_KjU() {
      return buttonPrimary;
   }

   static {
      long color = ColorKt.Color(4278876121L);
      buttonPrimary = color;
      color = ColorKt.Color(4294967295L);
      buttonOnPrimary = color;
      // Only the disabled label gets its own literal. buttonOnPrimary reuses the literal of
      // IdfmColor lightSurface.
      color = ColorKt.Color(4289118974L);
      buttonOnPrimaryDisable = color;
   }
}
