/*
 * Holds one shared composable lambda that renders ShimmerTransit with fixed arguments and builds
 * it once, when the class loads. Each time the lambda is invoked it forwards to
 * ShimmerTransitContent. That method either draws ShimmerTransit between optional trace markers or
 * skips its group. Callers reach the lambda only through the getter.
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

public final class ComposableSingletons$ShimmerTransitKt {
   @NotNull
   public static final ComposableSingletons$ShimmerTransitKt INSTANCE = new ComposableSingletons$ShimmerTransitKt();
   /**
    * The number given to composableLambdaInstance is the same one passed to traceEventStart below,
    * so trace events line up with this lambda.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> shimmerTransitLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1239851444, false, (Function2<Composer, Integer, Unit>) ($composer, $changed) -> ShimmerTransitContent($composer, (int) $changed));

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit ShimmerTransitContent(Composer $composer, int $changed) {
      // With $changed 0, 0 & 3 is 0, not 2, so the first argument is true and the body runs. With
      // $changed 2 the test is false, and shouldExecute decides whether the previous output can
      // stand.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1239851444, $changed, -1, "fr.galrotec.feature.transit.views.ComposableSingletons$ShimmerTransitKt.lambda$1239851444.<anonymous> (ShimmerTransit.kt:81)");
         }

         // The trailing 0 is the $changed value and 1 is the defaults mask, with only bit 0 set,
         // which covers the single non-composer argument.
         ShimmerTransitKt.ShimmerTransit(false, $composer, 0, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      // Function2 must return a value, so the body ends with Unit.INSTANCE whichever branch ran.
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$1239851444$transit_prodRelease() {
      return shimmerTransitLambda;
   }
}
