/*
 * Holds the one Compose preview lambda for the alert slot section. It sits in a static field
 * created once through composableLambdaInstance, with the same key the body uses for tracing, and
 * getLambda$_959713800$traffic_prodRelease returns it. When invoked, the body renders
 * AlertSlotSection for Monday and Tuesday from 07:00 to 09:00, with a null fourth argument.
 */
package fr.galrotec.feature.traffic.ui.alerts;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.datetime.DayOfWeek;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AlertSlotSectionKt {
   @NotNull
   public static final ComposableSingletons$AlertSlotSectionKt INSTANCE = new ComposableSingletons$AlertSlotSectionKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> alertSlotSectionLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-959713800,
         false, (Function2<Composer, Integer, Unit>) (composer, changed) -> renderAlertSlotSection$lambda$2(composer, (int) changed));

   // Preview content: a weekday slot section.
   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit renderAlertSlotSection$lambda$2(Composer composer, int changed) {
      // The body runs only when shouldExecute accepts the changed flags. Otherwise skipToGroupEnd
      // keeps the content emitted before. Unit is returned either way.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         // Trace start and end are paired under the same isTraceInProgress check, so nothing is
         // recorded when no trace is active.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-959713800, changed, -1, "fr.galrotec.feature.traffic.ui.alerts.ComposableSingletons$AlertSlotSectionKt.lambda$-959713800.<anonymous> (AlertSlotSection.kt:103)");
         }

         AlertSlotSectionKt.AlertSlotSection(CollectionsKt.listOf(new DayOfWeek[]{DayOfWeek.MONDAY, DayOfWeek.TUESDAY}), "07:00", "09:00", null, composer, 438, 8);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda$_959713800$traffic_prodRelease() {
      return alertSlotSectionLambda;
   }
}
