/*
 * Provides one composable lambda that draws TransitZoneTitle for a fixed Labels value holding
 * "Gare de Lyon" and "Content Description". The lambda is created once when the class loads and
 * routes each call to TransitZoneTitleContent. That method checks through shouldExecute whether to
 * draw or to skip its group, and emits trace events around the draw only when tracing is on.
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

public final class ComposableSingletons$TransitZoneTitleKt {
   @NotNull
   public static final ComposableSingletons$TransitZoneTitleKt INSTANCE = new ComposableSingletons$TransitZoneTitleKt();
   /**
    * composableLambdaInstance receives false as its second argument and the same key later used
    * for tracing.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> transitZoneTitleLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(646090278, false, (Function2<Composer, Integer, Unit>) ($composer, $changed) -> TransitZoneTitleContent($composer, (int) $changed));

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit TransitZoneTitleContent(Composer $composer, int $changed) {
      // A $changed of 0 makes the first test true, so the body always runs on a first composition
      // with no flags.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(646090278, $changed, -1, "fr.galrotec.feature.transit.views.ComposableSingletons$TransitZoneTitleKt.lambda$646090278.<anonymous> (TransitZoneTitle.kt:40)");
         }

         // A new Labels object is built every time this body runs. The mask 2 sets bit 1, matching
         // the null second argument, and $changed 0 sets no flags for the labels.
         TransitZoneTitleKt.TransitZoneTitle(new Labels("Gare de Lyon", "Content Description"), null, $composer, 0, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping reuses the title emitted by the previous run of this group.
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$646090278$transit_prodRelease() {
      return transitZoneTitleLambda;
   }
}
