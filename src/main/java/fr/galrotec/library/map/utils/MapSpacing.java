package fr.galrotec.library.map.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import fr.galrotec.library.design.extension.ResourcesXtensionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Spacing values in pixels for map layouts.
 */
@StabilityInferred(parameters = 1)
public final class MapSpacing {
  static public final int $stable = 0;

  @NotNull
  public static final MapSpacing INSTANCE = new MapSpacing();
  /**
   * Converted once, when the class is initialised, and never recomputed afterwards.
   */
  private static final int SPACING_XXS = ResourcesXtensionsKt.getDpToPx(6);
  private static final int SPACING_XS = ResourcesXtensionsKt.getDpToPx(8);
  private static final int SPACING_S = ResourcesXtensionsKt.getDpToPx(16);
  private static final int SPACING_XL = ResourcesXtensionsKt.getDpToPx(38);

  private MapSpacing() {
    // Singleton holding spacing values converted from dp to pixels, only reachable through INSTANCE.
  }

  //region Helpers
  public final int getSPACING_XXS() {
    return MapSpacing.SPACING_XXS;
  }

  public final int getSPACING_XS() {
    return MapSpacing.SPACING_XS;
  }

  public final int getSPACING_S() {
    return MapSpacing.SPACING_S;
  }

  public final int getSPACING_XL() {
    return MapSpacing.SPACING_XL;
  }
  //endregion
}
