/*
 * Supplies one composable lambda that draws TransitNextStopAdditionNote with a fixed sample text
 * and its remaining settings as given below. The lambda is built once at class load and delegates
 * to TransitNextStopAdditionNoteContent. That method applies the Compose skip check and wraps the
 * call in trace events only while tracing is active. Nothing here holds mutable state apart from
 * the lambda field, which only the getter exposes.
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

public final class ComposableSingletons$TransitNextStopAdditionNoteKt {
   @NotNull
   public static final ComposableSingletons$TransitNextStopAdditionNoteKt INSTANCE = new ComposableSingletons$TransitNextStopAdditionNoteKt();
   /**
    * Created in the static initializer, so every call to the getter hands back this same instance.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> transitNextStopAdditionNoteLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1276119196, false, (Function2<Composer, Integer, Unit>) ($composer, $changed) -> TransitNextStopAdditionNoteContent($composer, (int) $changed));

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit TransitNextStopAdditionNoteContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         // traceEventStart and traceEventEnd are both guarded by isTraceInProgress, so without
         // tracing neither call runs.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1276119196, $changed, -1, "fr.galrotec.feature.transit.views.ComposableSingletons$TransitNextStopAdditionNoteKt.lambda$1276119196.<anonymous> (TransitNextStopAdditionNote.kt:42)");
         }

         // The 6 in the $changed slot sets flag bits for the literal first argument. The mask 14
         // is binary 1110, so bits 1 to 3 are set, matching the null, 0L and false arguments that
         // follow the text.
         TransitNextStopAdditionNoteKt.TransitNextStopAdditionNote_cf5BqRc("D\u00e9part voie 2", null, 0L, false, $composer, 6, 14);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When execution is not needed, the composer moves past this group and keeps what it
         // emitted last time.
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$1276119196$transit_prodRelease() {
      return transitNextStopAdditionNoteLambda;
   }
}
