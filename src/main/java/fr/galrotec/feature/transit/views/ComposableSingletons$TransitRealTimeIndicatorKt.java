/*
 * Keeps a single composable lambda that renders TransitRealTimeIndicator with no explicit argument
 * beyond null. The lambda is made once during static initialization and calls
 * TransitRealTimeIndicatorContent. On each recomposition that method either draws the indicator,
 * with optional trace events, or tells the composer to skip the group. The getter is the only way
 * to obtain the lambda.
 */
package fr.galrotec.feature.transit.views;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$TransitRealTimeIndicatorKt {
   @NotNull
   public static final ComposableSingletons$TransitRealTimeIndicatorKt INSTANCE = new ComposableSingletons$TransitRealTimeIndicatorKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> transitRealTimeIndicatorLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(8383926, false, (Function2<Composer, Integer, Unit>) ($composer, $changed) -> TransitRealTimeIndicatorContent($composer, (int) $changed));

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit TransitRealTimeIndicatorContent(Composer $composer, int $changed) {
      // With $changed 2, 2 & 3 equals 2, so the first argument is false and the body runs only if
      // shouldExecute still requires it.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(8383926, $changed, -1, "fr.galrotec.feature.transit.views.ComposableSingletons$TransitRealTimeIndicatorKt.lambda$8383926.<anonymous> (TransitRealTimeIndicator.kt:36)");
         }

         // The mask 1 sets bit 0, the position of the single null argument, while $changed 0
         // carries no flags for it.
         TransitRealTimeIndicatorKt.TransitRealTimeIndicator(null, $composer, 0, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping keeps the previously emitted indicator in place instead of redrawing it.
         $composer.skipToGroupEnd();
      }

      // Unit.INSTANCE satisfies the Function2 return type. Composer calls ignore the value.
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$8383926$transit_prodRelease() {
      return transitRealTimeIndicatorLambda;
   }
}
