/*
 * Holds one composable lambda that draws the close icon of the event legend box and returns it
 * through a singleton getter. The lambda is built once by composableLambdaInstance under key
 * 969312811 and delegates to closeIcon. On each composition, closeIcon either draws a cross icon
 * sized by EventLegendBoxKt.iconSize or skips its group.
 */
package fr.galrotec.library.map.ui.event;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import fr.galrotec.library.map.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$EventLegendBoxKt {
  @NotNull
  public static final ComposableSingletons$EventLegendBoxKt INSTANCE = new ComposableSingletons$EventLegendBoxKt();

  /**
   * Close icon of the event legend box.
   */
  @NotNull
  private static Function2<Composer, Integer, Unit> closeIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(969312811, false,
      (Function2<Composer, Integer, Unit>) ($composer, $changed) -> closeIcon($composer, (int) $changed));

  @Composable
  @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
  )
  private static final Unit closeIcon(Composer $composer, int $changed) {
    // The low two bits of $changed, together with its lowest bit, let shouldExecute decide whether
    // to run the body. When they equal 2 and execution is not forced, the else branch skips the
    // group.
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      // Trace start and trace end sit behind the same check, so a started trace is always ended
      // within this call.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(969312811,$changed,-1,"fr.galrotec.library.map.ui.event.ComposableSingletons$EventLegendBoxKt.lambda$969312811.<anonymous> (EventLegendBox.kt:79)");
      }
      Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, EventLegendBoxKt.iconSize);
      // The painter and the content description are both read from this module's resources through
      // the current composer. The modifier fixes the icon's size.
      IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_cross, $composer, 0), StringResources_androidKt.stringResource(R.string.close_event_legend, $composer, 0), modifier, 0L, $composer, Painter.$stable | 384, 8);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // The skip path still moves the composer to the end of this group, so later groups stay
      // aligned with what was composed before.
      $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  @NotNull
  public final Function2<Composer, Integer, Unit> getLambda$969312811$map_release() {
    return closeIconLambda;
  }
}
