/*
 * Holds one composable lambda that renders TransitZoneTitleWithDistance for a fixed Labels value
 * and the distance text "2 km". The lambda is built once at class initialization and invokes
 * TransitZoneTitleWithDistanceContent. That method runs the draw only when shouldExecute allows it
 * and otherwise skips to the group end. Trace markers surround the draw while tracing is active,
 * and the getter exposes the shared lambda.
 */
package fr.galrotec.feature.transit.views;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fr.galrotec.library.core.domain.models.Labels;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$TransitZoneTitleWithDistanceKt {
   @NotNull
   public static final ComposableSingletons$TransitZoneTitleWithDistanceKt INSTANCE = new ComposableSingletons$TransitZoneTitleWithDistanceKt();
   /**
    * The same key appears in traceEventStart, linking trace output to this lambda.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> transitZoneTitleWithDistanceLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(778421488, false, (Function2<Composer, Integer, Unit>) ($composer, $changed) -> TransitZoneTitleWithDistanceContent($composer, (int) $changed));

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit TransitZoneTitleWithDistanceContent(Composer $composer, int $changed) {
      // For $changed 1, 1 & 3 is 1, so the test passes and bit 0, passed as the second argument,
      // is also set.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(778421488, $changed, -1, "fr.galrotec.feature.transit.views.ComposableSingletons$TransitZoneTitleWithDistanceKt.lambda$778421488.<anonymous> (TransitZoneTitleWithDistance.kt:78)");
         }

         // $changed 48 is binary 110000, setting bits 4 and 5. Those fall in the flag slot of the
         // second argument "2 km", not the freshly built Labels. The mask 4 sets bit 2, matching
         // the null third argument.
         TransitZoneTitleWithDistanceKt.TransitZoneTitleWithDistance(new Labels("Gare de Lyon", "Content Description"), "2 km", null, $composer, 48, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When skipped, the composer keeps the title and distance shown by the last run.
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$778421488$transit_prodRelease() {
      return transitZoneTitleWithDistanceLambda;
   }
}
