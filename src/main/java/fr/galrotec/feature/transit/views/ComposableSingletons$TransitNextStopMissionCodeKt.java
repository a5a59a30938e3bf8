/*
 * Exposes one cached composable lambda that renders TransitNextStopMissionCode for the fixed code
 * "BALI". The lambda is created when the class initializes and forwards to
 * TransitNextStopMissionCodeContent. That method runs the composable only when the change check or
 * the composer requires it, and otherwise skips the group. Trace start and end events bracket the
 * call only while a trace is in progress.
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

public final class ComposableSingletons$TransitNextStopMissionCodeKt {
   @NotNull
   public static final ComposableSingletons$TransitNextStopMissionCodeKt INSTANCE = new ComposableSingletons$TransitNextStopMissionCodeKt();
   /**
    * The key is negative here, and the getter name writes that sign as an underscore.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> transitNextStopMissionCodeLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1199613066, false, (Function2<Composer, Integer, Unit>) ($composer, $changed) -> TransitNextStopMissionCodeContent($composer, (int) $changed));

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit TransitNextStopMissionCodeContent(Composer $composer, int $changed) {
      // Bit 0 of $changed is passed separately as the second argument to shouldExecute. For
      // example, $changed 3 gives 3 & 3 = 3, which is not 2, so the body runs.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1199613066, $changed, -1, "fr.galrotec.feature.transit.views.ComposableSingletons$TransitNextStopMissionCodeKt.lambda$-1199613066.<anonymous> (TransitNextStopMissionCode.kt:43)");
         }

         // The $changed value 6 carries flag bits for the literal "BALI". The mask 6, binary 110,
         // sets bits 1 and 2, matching the null and false arguments after the code.
         TransitNextStopMissionCodeKt.TransitNextStopMissionCode("BALI", null, false, $composer, 6, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$_1199613066$transit_prodRelease() {
      return transitNextStopMissionCodeLambda;
   }
}
