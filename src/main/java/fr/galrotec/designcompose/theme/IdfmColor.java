package fr.galrotec.designcompose.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

/**
 * Light and dark color tokens stored as packed Compose Color values, with one getter per field.
 * Every field is static final and set exactly once in the static block below, so all callers share
 * the same values.
 */
@StabilityInferred(
   parameters = 1
)
public final class IdfmColor {
   /**
    * Compose reads this stability marker. 0 declares the class stable, which holds because no
    * field can change after class initialization.
    */
   public static final int $stable = 0;
   /**
    * Built before the static block runs, because static initializers execute in textual order.
    */
   @NotNull
   public static final IdfmColor INSTANCE = new IdfmColor();
   private static final long lightPrimary;
   private static final long lightOnPrimary;
   private static final long lightPrimaryContainer;
   private static final long lightOnPrimaryContainer;
   private static final long lightSecondary;
   private static final long lightOnSecondary;
   private static final long lightSecondaryContainer;
   private static final long lightOnSecondaryContainer;
   private static final long lightTertiary;
   private static final long lightOnTertiary;
   private static final long lightTertiaryContainer;
   private static final long lightOnTertiaryContainer;
   private static final long lightError;
   private static final long lightErrorContainer;
   private static final long lightOnError;
   private static final long lightOnErrorContainer;
   private static final long lightBackground;
   private static final long lightOnBackground;
   private static final long lightSurface;
   private static final long lightOnSurface;
   private static final long lightSurfaceVariant;
   private static final long lightOnSurfaceVariant;
   private static final long lightOutline;
   private static final long lightInverseOnSurface;
   private static final long lightInverseSurface;
   private static final long lightInversePrimary;
   private static final long lightShadow;
   private static final long lightSurfaceTint;
   private static final long lightOutlineVariant;
   private static final long lightScrim;
   private static final long lightSurfaceBright;
   private static final long lightSurfaceDim;
   private static final long lightSurfaceContainer;
   private static final long lightSurfaceContainerHigh;
   private static final long lightSurfaceContainerHighest;
   private static final long lightSurfaceContainerLow;
   private static final long lightSurfaceContainerLowest;
   private static final long darkPrimary;
   private static final long darkOnPrimary;
   private static final long darkPrimaryContainer;
   private static final long darkOnPrimaryContainer;
   private static final long darkSecondary;
   private static final long darkOnSecondary;
   private static final long darkSecondaryContainer;
   private static final long darkOnSecondaryContainer;
   private static final long darkTertiary;
   private static final long darkOnTertiary;
   private static final long darkTertiaryContainer;
   private static final long darkOnTertiaryContainer;
   private static final long darkError;
   private static final long darkErrorContainer;
   private static final long darkOnError;
   private static final long darkOnErrorContainer;
   private static final long darkBackground;
   private static final long darkOnBackground;
   private static final long darkSurface;
   private static final long darkOnSurface;
   private static final long darkSurfaceVariant;
   private static final long darkOnSurfaceVariant;
   private static final long darkOutline;
   private static final long darkInverseOnSurface;
   private static final long darkInverseSurface;
   private static final long darkInversePrimary;
   private static final long darkShadow;
   private static final long darkSurfaceTint;
   private static final long darkOutlineVariant;
   private static final long darkScrim;
   private static final long darkSurfaceBright;
   private static final long darkSurfaceDim;
   private static final long darkSurfaceContainer;
   private static final long darkSurfaceContainerHigh;
   private static final long darkSurfaceContainerHighest;
   private static final long darkSurfaceContainerLow;
   private static final long darkSurfaceContainerLowest;
   private static final long black50;

   /**
    * Must not read any color field. While INSTANCE is being constructed, every color is still 0L.
    */
   private IdfmColor() {
   }

   /**
    * Getters return the packed Color value, not the literal passed to Color(). ColorKt.Color(long)
    * takes the low 32 bits as ARGB and shifts them into the high bits, so a getter result never
    * equals its decimal literal. Treat it as a Color, not as an ARGB int.
    */
   public final long getMd_theme_light_primary_0d7_KjU() {
      return lightPrimary;
   }

   public final long getMd_theme_light_onPrimary_0d7_KjU() {
      return lightOnPrimary;
   }

   public final long getMd_theme_light_primaryContainer_0d7_KjU() {
      return lightPrimaryContainer;
   }

   public final long getMd_theme_light_onPrimaryContainer_0d7_KjU() {
      return lightOnPrimaryContainer;
   }

   public final long getMd_theme_light_secondary_0d7_KjU() {
      return lightSecondary;
   }

   public final long getMd_theme_light_onSecondary_0d7_KjU() {
      return lightOnSecondary;
   }

   public final long getMd_theme_light_secondaryContainer_0d7_KjU() {
      return lightSecondaryContainer;
   }

   public final long getMd_theme_light_onSecondaryContainer_0d7_KjU() {
      return lightOnSecondaryContainer;
   }

   public final long getMd_theme_light_tertiary_0d7_KjU() {
      return lightTertiary;
   }

   public final long getMd_theme_light_onTertiary_0d7_KjU() {
      return lightOnTertiary;
   }

   public final long getMd_theme_light_tertiaryContainer_0d7_KjU() {
      return lightTertiaryContainer;
   }

   public final long getMd_theme_light_onTertiaryContainer_0d7_KjU() {
      return lightOnTertiaryContainer;
   }

   public final long getMd_theme_light_error_0d7_KjU() {
      return lightError;
   }

   public final long getMd_theme_light_errorContainer_0d7_KjU() {
      return lightErrorContainer;
   }

   public final long getMd_theme_light_onError_0d7_KjU() {
      return lightOnError;
   }

   public final long getMd_theme_light_onErrorContainer_0d7_KjU() {
      return lightOnErrorContainer;
   }

   public final long getMd_theme_light_background_0d7_KjU() {
      return lightBackground;
   }

   public final long getMd_theme_light_onBackground_0d7_KjU() {
      return lightOnBackground;
   }

   public final long getMd_theme_light_surface_0d7_KjU() {
      return lightSurface;
   }

   public final long getMd_theme_light_onSurface_0d7_KjU() {
      return lightOnSurface;
   }

   public final long getMd_theme_light_surfaceVariant_0d7_KjU() {
      return lightSurfaceVariant;
   }

   public final long getMd_theme_light_onSurfaceVariant_0d7_KjU() {
      return lightOnSurfaceVariant;
   }

   public final long getMd_theme_light_outline_0d7_KjU() {
      return lightOutline;
   }

   public final long getMd_theme_light_inverseOnSurface_0d7_KjU() {
      return lightInverseOnSurface;
   }

   public final long getMd_theme_light_inverseSurface_0d7_KjU() {
      return lightInverseSurface;
   }

   public final long getMd_theme_light_inversePrimary_0d7_KjU() {
      return lightInversePrimary;
   }

   public final long getMd_theme_light_shadow_0d7_KjU() {
      return lightShadow;
   }

   public final long getMd_theme_light_surfaceTint_0d7_KjU() {
      return lightSurfaceTint;
   }

   public final long getMd_theme_light_outlineVariant_0d7_KjU() {
      return lightOutlineVariant;
   }

   public final long getMd_theme_light_scrim_0d7_KjU() {
      return lightScrim;
   }

   public final long getMd_theme_light_surfaceBright_0d7_KjU() {
      return lightSurfaceBright;
   }

   public final long getMd_theme_light_surfaceDim_0d7_KjU() {
      return lightSurfaceDim;
   }

   public final long getMd_theme_light_surfaceContainer_0d7_KjU() {
      return lightSurfaceContainer;
   }

   public final long getMd_theme_light_surfaceContainerHigh_0d7_KjU() {
      return lightSurfaceContainerHigh;
   }

   public final long getMd_theme_light_surfaceContainerHighest_0d7_KjU() {
      return lightSurfaceContainerHighest;
   }

   public final long getMd_theme_light_surfaceContainerLow_0d7_KjU() {
      return lightSurfaceContainerLow;
   }

   public final long getMd_theme_light_surfaceContainerLowest_0d7_KjU() {
      return lightSurfaceContainerLowest;
   }

   public final long getMd_theme_dark_primary_0d7_KjU() {
      return darkPrimary;
   }

   public final long getMd_theme_dark_onPrimary_0d7_KjU() {
      return darkOnPrimary;
   }

   public final long getMd_theme_dark_primaryContainer_0d7_KjU() {
      return darkPrimaryContainer;
   }

   public final long getMd_theme_dark_onPrimaryContainer_0d7_KjU() {
      return darkOnPrimaryContainer;
   }

   public final long getMd_theme_dark_secondary_0d7_KjU() {
      return darkSecondary;
   }

   public final long getMd_theme_dark_onSecondary_0d7_KjU() {
      return darkOnSecondary;
   }

   public final long getMd_theme_dark_secondaryContainer_0d7_KjU() {
      return darkSecondaryContainer;
   }

   public final long getMd_theme_dark_onSecondaryContainer_0d7_KjU() {
      return darkOnSecondaryContainer;
   }

   public final long getMd_theme_dark_tertiary_0d7_KjU() {
      return darkTertiary;
   }

   public final long getMd_theme_dark_onTertiary_0d7_KjU() {
      return darkOnTertiary;
   }

   public final long getMd_theme_dark_tertiaryContainer_0d7_KjU() {
      return darkTertiaryContainer;
   }

   public final long getMd_theme_dark_onTertiaryContainer_0d7_KjU() {
      return darkOnTertiaryContainer;
   }

   public final long getMd_theme_dark_error_0d7_KjU() {
      return darkError;
   }

   public final long getMd_theme_dark_errorContainer_0d7_KjU() {
      return darkErrorContainer;
   }

   public final long getMd_theme_dark_onError_0d7_KjU() {
      return darkOnError;
   }

   public final long getMd_theme_dark_onErrorContainer_0d7_KjU() {
      return darkOnErrorContainer;
   }

   public final long getMd_theme_dark_background_0d7_KjU() {
      return darkBackground;
   }

   public final long getMd_theme_dark_onBackground_0d7_KjU() {
      return darkOnBackground;
   }

   public final long getMd_theme_dark_surface_0d7_KjU() {
      return darkSurface;
   }

   public final long getMd_theme_dark_onSurface_0d7_KjU() {
      return darkOnSurface;
   }

   public final long getMd_theme_dark_surfaceVariant_0d7_KjU() {
      return darkSurfaceVariant;
   }

   public final long getMd_theme_dark_onSurfaceVariant_0d7_KjU() {
      return darkOnSurfaceVariant;
   }

   public final long getMd_theme_dark_outline_0d7_KjU() {
      return darkOutline;
   }

   public final long getMd_theme_dark_inverseOnSurface_0d7_KjU() {
      return darkInverseOnSurface;
   }

   public final long getMd_theme_dark_inverseSurface_0d7_KjU() {
      return darkInverseSurface;
   }

   public final long getMd_theme_dark_inversePrimary_0d7_KjU() {
      return darkInversePrimary;
   }

   public final long getMd_theme_dark_shadow_0d7_KjU() {
      return darkShadow;
   }

   public final long getMd_theme_dark_surfaceTint_0d7_KjU() {
      return darkSurfaceTint;
   }

   public final long getMd_theme_dark_outlineVariant_0d7_KjU() {
      return darkOutlineVariant;
   }

   public final long getMd_theme_dark_scrim_0d7_KjU() {
      return darkScrim;
   }

   public final long getMd_theme_dark_surfaceBright_0d7_KjU() {
      return darkSurfaceBright;
   }

   public final long getMd_theme_dark_surfaceDim_0d7_KjU() {
      return darkSurfaceDim;
   }

   public final long getMd_theme_dark_surfaceContainer_0d7_KjU() {
      return darkSurfaceContainer;
   }

   public final long getMd_theme_dark_surfaceContainerHigh_0d7_KjU() {
      return darkSurfaceContainerHigh;
   }

   public final long getMd_theme_dark_surfaceContainerHighest_0d7_KjU() {
      return darkSurfaceContainerHighest;
   }

   public final long getMd_theme_dark_surfaceContainerLow_0d7_KjU() {
      return darkSurfaceContainerLow;
   }

   public final long getMd_theme_dark_surfaceContainerLowest_0d7_KjU() {
      return darkSurfaceContainerLowest;
   }

   /**
    * Only token without a light/dark pair, so callers get the same value in either mode.
    */
   public final long getBlack50_0d7_KjU() {
      return black50;
   }

   static {
      // Literals are ARGB values written in decimal. The local is only a temporary. Many fields
      // repeat the same literal, so changing a shared color means editing every copy.
      long color = ColorKt.Color(4284790245L);
      lightPrimary = color;
      color = ColorKt.Color(4280627259L);
      lightOnPrimary = color;
      color = ColorKt.Color(4292207615L);
      lightPrimaryContainer = color;
      // The same literal is used for lightOnPrimary, lightOnPrimaryContainer, lightTertiary,
      // lightOnBackground and lightOnSurface.
      color = ColorKt.Color(4280627259L);
      lightOnPrimaryContainer = color;
      color = ColorKt.Color(4278216077L);
      lightSecondary = color;
      color = ColorKt.Color(4294967295L);
      lightOnSecondary = color;
      color = ColorKt.Color(4291225599L);
      lightSecondaryContainer = color;
      color = ColorKt.Color(4278197805L);
      lightOnSecondaryContainer = color;
      color = ColorKt.Color(4280627259L);
      lightTertiary = color;
      color = ColorKt.Color(4294967295L);
      lightOnTertiary = color;
      color = ColorKt.Color(4292142079L);
      lightTertiaryContainer = color;
      color = ColorKt.Color(4278197306L);
      lightOnTertiaryContainer = color;
      color = ColorKt.Color(4293077030L);
      lightError = color;
      color = ColorKt.Color(4294765031L);
      lightErrorContainer = color;
      // This literal is reused for onError, onErrorContainer, shadow and scrim in both schemes,
      // and for PhoneNumberFee unknown.
      color = ColorKt.Color(4278190080L);
      lightOnError = color;
      color = ColorKt.Color(4278190080L);
      lightOnErrorContainer = color;
      // Same literal as lightPrimary, but it is a separate field, so editing one leaves the other
      // unchanged.
      color = ColorKt.Color(4284790245L);
      lightBackground = color;
      color = ColorKt.Color(4280627259L);
      lightOnBackground = color;
      color = ColorKt.Color(4294967295L);
      lightSurface = color;
      color = ColorKt.Color(4280627259L);
      lightOnSurface = color;
      color = ColorKt.Color(4294243572L);
      lightSurfaceVariant = color;
      color = ColorKt.Color(4282599246L);
      lightOnSurfaceVariant = color;
      color = ColorKt.Color(4285822847L);
      lightOutline = color;
      color = ColorKt.Color(4294045940L);
      lightInverseOnSurface = color;
      color = ColorKt.Color(4281282611L);
      lightInverseSurface = color;
      // lightInversePrimary equals darkPrimary, and lightSurfaceTint equals darkInversePrimary.
      color = ColorKt.Color(4289120511L);
      lightInversePrimary = color;
      color = ColorKt.Color(4278190080L);
      lightShadow = color;
      color = ColorKt.Color(4278214576L);
      lightSurfaceTint = color;
      color = ColorKt.Color(4291086031L);
      lightOutlineVariant = color;
      color = ColorKt.Color(4278190080L);
      lightScrim = color;
      // lightSurface and all seven light surface-container slots, including bright and dim, share
      // one literal. No surface level differs visually.
      color = ColorKt.Color(4294967295L);
      lightSurfaceBright = color;
      color = ColorKt.Color(4294967295L);
      lightSurfaceDim = color;
      color = ColorKt.Color(4294967295L);
      lightSurfaceContainer = color;
      color = ColorKt.Color(4294967295L);
      lightSurfaceContainerHigh = color;
      color = ColorKt.Color(4294967295L);
      lightSurfaceContainerHighest = color;
      color = ColorKt.Color(4294967295L);
      lightSurfaceContainerLow = color;
      color = ColorKt.Color(4294967295L);
      lightSurfaceContainerLowest = color;
      // Dark literals repeat light ones. darkPrimary equals lightInversePrimary. Each dark
      // onContainer equals the matching light container for primary, secondary and tertiary.
      color = ColorKt.Color(4289120511L);
      darkPrimary = color;
      color = ColorKt.Color(4278202719L);
      darkOnPrimary = color;
      color = ColorKt.Color(4278208390L);
      darkPrimaryContainer = color;
      color = ColorKt.Color(4292207615L);
      darkOnPrimaryContainer = color;
      color = ColorKt.Color(4286763007L);
      darkSecondary = color;
      color = ColorKt.Color(4278203467L);
      darkOnSecondary = color;
      color = ColorKt.Color(4278209643L);
      darkSecondaryContainer = color;
      color = ColorKt.Color(4291225599L);
      darkOnSecondaryContainer = color;
      // darkTertiary, darkOnTertiary and darkTertiaryContainer repeat the dark primary literals.
      // Only onTertiaryContainer differs from onPrimaryContainer.
      color = ColorKt.Color(4289120511L);
      darkTertiary = color;
      color = ColorKt.Color(4278202719L);
      darkOnTertiary = color;
      color = ColorKt.Color(4278208390L);
      darkTertiaryContainer = color;
      color = ColorKt.Color(4292142079L);
      darkOnTertiaryContainer = color;
      color = ColorKt.Color(4294948011L);
      darkError = color;
      color = ColorKt.Color(4287823882L);
      darkErrorContainer = color;
      color = ColorKt.Color(4285071365L);
      darkOnError = color;
      color = ColorKt.Color(4294957782L);
      darkOnErrorContainer = color;
      // One literal fills background, surface, inverseOnSurface and every dark surface-container
      // slot, so dark surfaces look alike at all levels.
      color = ColorKt.Color(4279901214L);
      darkBackground = color;
      // darkOnBackground, darkOnSurface and darkInverseSurface share one literal.
      color = ColorKt.Color(4293124838L);
      darkOnBackground = color;
      color = ColorKt.Color(4279901214L);
      darkSurface = color;
      color = ColorKt.Color(4293124838L);
      darkOnSurface = color;
      // darkSurfaceVariant and darkOutlineVariant reuse lightOnSurfaceVariant.
      // darkOnSurfaceVariant reuses lightOutlineVariant.
      color = ColorKt.Color(4282599246L);
      darkSurfaceVariant = color;
      color = ColorKt.Color(4291086031L);
      darkOnSurfaceVariant = color;
      color = ColorKt.Color(4287467929L);
      darkOutline = color;
      color = ColorKt.Color(4279901214L);
      darkInverseOnSurface = color;
      color = ColorKt.Color(4293124838L);
      darkInverseSurface = color;
      color = ColorKt.Color(4278214576L);
      darkInversePrimary = color;
      color = ColorKt.Color(4278190080L);
      darkShadow = color;
      color = ColorKt.Color(4289120511L);
      darkSurfaceTint = color;
      color = ColorKt.Color(4282599246L);
      darkOutlineVariant = color;
      color = ColorKt.Color(4278190080L);
      darkScrim = color;
      color = ColorKt.Color(4279901214L);
      darkSurfaceBright = color;
      color = ColorKt.Color(4279901214L);
      darkSurfaceDim = color;
      color = ColorKt.Color(4279901214L);
      darkSurfaceContainer = color;
      color = ColorKt.Color(4279901214L);
      darkSurfaceContainerHigh = color;
      color = ColorKt.Color(4279901214L);
      darkSurfaceContainerHighest = color;
      color = ColorKt.Color(4279901214L);
      darkSurfaceContainerLow = color;
      color = ColorKt.Color(4279901214L);
      darkSurfaceContainerLowest = color;
      color = ColorKt.Color(4286545791L);
      black50 = color;
   }
}
